package unnamed;

/** Play-services connection callbacks of an API client. */
public interface ConnectionCallbacks {
}
