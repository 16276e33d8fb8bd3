package unnamed;

/** The observer an ActivatableHandler delivers to. */
public interface Callback {
}
