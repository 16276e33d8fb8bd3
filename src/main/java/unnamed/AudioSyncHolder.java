package unnamed;

/** The audio delay (lip-sync offset) the player's audio output applies, in microseconds. */
public class AudioSyncHolder {
    public long offsetUs;
}
