package unnamed;

/** Glide: a source a component reads from. */
public interface PoolSource {
}
