package unnamed;

/** Status of a key in a keyset. */
public enum yC {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
