package unnamed;

/** How a key's output is prefixed. */
public enum MO {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
