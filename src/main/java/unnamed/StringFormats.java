package unnamed;

/** String joining helpers. */
public final class StringFormats {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix + id, e.g. join(42, "stream_id=") = "stream_id=42". */
    public static String join(int id, String prefix) {
        return prefix + id;
    }

    // protobuf map hashing: adds one entry's hash to the running sum (the seed and copy are unused).
    public static int combine(int entryHash, int copy, int seed, int sum) {
        return sum + entryHash;
    }
}
