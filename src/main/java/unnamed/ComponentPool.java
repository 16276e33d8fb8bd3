package unnamed;

/** Glide: the pool a component takes its buffers from. */
public interface ComponentPool {
}
