package unnamed;

/** Fetch2 sort order of queued downloads. */
public enum yR {
    ASC
}
