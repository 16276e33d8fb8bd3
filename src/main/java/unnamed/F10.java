/*
 * Small string joiners: k puts middle between two ints after prefix, so k(3, 7, "S", "E") gives
 * "S3E7", and r appends to the given builder.
 */
package unnamed;

/** String building helpers. */
public final class F10 {
    public static String k(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String r(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String z(String prefix, String value) {
        return prefix + value;
    }
}
