package unnamed;

/** Fetch2 EnqueueAction: what enqueueing a request for an existing file does. */
public enum mp {
    UPDATE_ACCORDINGLY
}
