package unnamed;

/** The message an event is handed to the client's handler in. */
public class PlaybackMessage {
    public final GoogleApiClientOwner owner;
    public final Object target;
    public final PlaybackEvent event;

    public PlaybackMessage(GoogleApiClientOwner owner, Object target, PlaybackEvent event) {
        this.owner = owner;
        this.target = target;
        this.event = event;
    }
}
