package unnamed;

/** The base of ReceiverListener. */
public interface PD {
}
