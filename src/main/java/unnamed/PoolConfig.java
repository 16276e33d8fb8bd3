package unnamed;

/** Glide: a component's configuration. */
public interface PoolConfig {
}
