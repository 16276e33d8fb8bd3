package unnamed;

/** Holds one instance (here, the context events are stored for). */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
