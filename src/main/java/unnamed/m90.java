package unnamed;

/** Tells whether work was interrupted. */
public interface m90 {
    boolean isInterrupted();
}
