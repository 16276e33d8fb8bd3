package unnamed;

/** One of the two listener halves of ListenerBase. */
public interface ViewStateListener {
}
