package unnamed;

/** Told which channel was picked in the multi-screen channel list, by stream id. */
public interface ItemListener {
    void startPlayback(int streamId);
}
