package unnamed;

/** Turns a value into its text. */
public interface ValueFormatter {
    String asString(Object value);
}
