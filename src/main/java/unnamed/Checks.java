package unnamed;

/** GMS Preconditions' null check as the Tasks code calls it. */
public final class Checks {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
