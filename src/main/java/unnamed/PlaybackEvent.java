package unnamed;

/** An event relayed to an API client. */
public class PlaybackEvent {
}
