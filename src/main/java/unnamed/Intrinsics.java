/*
 * Throws NullPointerException when the value is null, naming the parameter or the expression in
 * the message; when the value is not null, nothing happens.
 */
package unnamed;

/** Kotlin-style parameter null check. */
public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
