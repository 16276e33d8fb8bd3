package unnamed;

/** Glide: makes the writable, configuration and sources of a component. */
public interface ComponentFactory {
    StreamWritable getWritable();

    PoolConfig getConfig();

    PoolSource getPrimarySource();

    PoolSource getSecondarySource();
}
