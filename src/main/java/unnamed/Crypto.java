package unnamed;

/**
 * Called on the app's hidden strings. No decoder is part of this build: decode/decrypt give the
 * value back as it is, so the checks that compare it see a mismatch. failure() wraps an exception
 * as a failed coroutine result.
 */
public class Crypto {
    public static String decrypt(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    /** A failed result. */
    public static final class Failure implements java.io.Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
