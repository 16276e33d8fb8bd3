package unnamed;

/** A stream was picked (startPlayback) or a player's state changed. */
public interface StreamCallback extends ItemListener {
    void startPlayback(int streamId);

    void onPlaybackStateChanged(int state);
}
