package unnamed;

/** Glide: the parts a decode/encode component works with. */
public interface ComponentScope {
    StreamWritable getWritable();

    PoolConfig getConfig();

    PoolSource getPrimarySource();

    PoolSource getSecondarySource();

    ScopeContext getContext();

    ComponentPool getPool();
}
