package unnamed;

/** A channel picked for a multi-screen box, by stream id; as a channel list's ItemListener it plays through onStreamSelected. */
public interface StreamSelectionListener extends ItemListener {
    void onStreamSelected(int streamId);

    default void startPlayback(int streamId) {
        onStreamSelected(streamId);
    }
}
