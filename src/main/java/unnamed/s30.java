package unnamed;

/** Fetch2 network type a download may run on. */
public enum s30 {
    NONE
}
