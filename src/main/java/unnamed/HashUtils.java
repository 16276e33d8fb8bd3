package unnamed;

/** protobuf Internal: hashing helpers of map fields. */
public final class HashUtils {
    public static int hashSeed(int seed) {
        return seed;
    }

    // The hash of a key or value: byte arrays by content, the rest by hashCode.
    public static int hashObject(Object value) {
        if (value instanceof byte[]) {
            return java.util.Arrays.hashCode((byte[]) value);
        }
        return value.hashCode();
    }
}
