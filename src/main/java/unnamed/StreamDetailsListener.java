package unnamed;

/** Screen that hosts a MultiTypeAdapter programme list (it must be a BaseActivity). */
public interface StreamDetailsListener {
}
