package unnamed;

/** The other listener half of ListenerBase. */
public interface LayoutChangeListener {
}
