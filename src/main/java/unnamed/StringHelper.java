package unnamed;

public final class StringHelper {
    /** prefix + id + infix + number, e.g. join(42, 1, "ep_season_", "_s") = "ep_season_42_s1". */
    public static String join(int id, int number, String prefix, String infix) {
        return prefix + id + infix + number;
    }
}
