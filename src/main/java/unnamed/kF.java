package unnamed;

/** String building helper: prefix followed by the number. */
public final class kF {
    public static String q(int value, String prefix) {
        return prefix + value;
    }
}
