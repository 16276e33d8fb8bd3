package unnamed;

/** A stream was picked by id; as a channel list's ItemListener it plays through o. */
public interface P0 extends ItemListener {
    void o(int streamId);

    default void startPlayback(int streamId) {
        o(streamId);
    }
}
