package unnamed;

/** Result and precondition helpers. */
public final class p70 {
    // A failed result holding the exception (read back by CW.a)
    public static Object p(Throwable exception) {
        return new CW(exception);
    }

    public static void m(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void d(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
