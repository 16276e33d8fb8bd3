package unnamed;

/** Supplies an instance on demand. */
public interface InstanceFactory {
    Object get();
}
