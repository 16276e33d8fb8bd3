/*
 * Throws a NullPointerException naming the value when it is null.
 */
package unnamed;

/** Kotlin-style null check. */
public final class NullChecks {
    public static void checkNotNullValue(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }
}
