package unnamed;

/** Play-services: receives the events of an API client. */
public abstract class EventCallback {
    public abstract void onEvent(PlaybackEvent event);
}
