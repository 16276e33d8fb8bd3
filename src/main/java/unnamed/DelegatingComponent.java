/*
 * Serves a fixed ScopeContext and ComponentPool given at construction, and forwards the writable,
 * config and both pool sources to the ComponentFactory, asking it again on each call so nothing is
 * cached here.
 */
package unnamed;

public final class DelegatingComponent implements ComponentScope {
    public final ScopeContext context;
    public final ComponentFactory factoryComponent;
    public final ComponentPool pool;

    /**
     * All three collaborators are kept as given without null checks, so a null factory fails only
     * when a forwarded getter runs.
     */
    public DelegatingComponent(ScopeContext context, ComponentPool pool, ComponentFactory factoryComponent) {
        this.context = context;
        this.pool = pool;
        this.factoryComponent = factoryComponent;
    }

    @Override
    public final StreamWritable getWritable() {
        return this.factoryComponent.getWritable();
    }

    @Override
    public final PoolConfig getConfig() {
        return this.factoryComponent.getConfig();
    }

    @Override
    public final PoolSource getPrimarySource() {
        return this.factoryComponent.getPrimarySource();
    }

    @Override
    public final PoolSource getSecondarySource() {
        return this.factoryComponent.getSecondarySource();
    }

    @Override
    public final ScopeContext getContext() {
        return this.context;
    }

    @Override
    public final ComponentPool getPool() {
        return this.pool;
    }
}
