package unnamed;

/** How a file is downloaded. */
public enum Jm {
    SEQUENTIAL, PARALLEL
}
