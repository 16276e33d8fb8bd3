package unnamed;

/** A failed result; a(result) is its exception, or null for a plain value. */
public final class CW {
    public final Throwable exception;

    public CW(Throwable exception) {
        this.exception = exception;
    }

    public static Throwable a(Object result) {
        return result instanceof CW ? ((CW) result).exception : null;
    }
}
