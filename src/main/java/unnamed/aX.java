/*
 * Two static helpers: u counts how often each element occurs, and k returns its argument or throws
 * NullPointerException with the given message when it is null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts equal elements of a grouping (Kotlin Grouping.eachCount), in first-seen order. */
public final class aX {
    public static Map<Object, Integer> u(Iterable grouping) {
        Map<Object, Integer> counts = new LinkedHashMap<>();
        for (Object key : grouping) {
            Integer count = counts.get(key);
            // Keys compare by equals, and the first occurrence fixes the order: [x, y, x] gives
            // {x=2, y=1}.
            counts.put(key, count == null ? 1 : count + 1);
        }
        return counts;
    }

    // Play-services Preconditions.checkNotNull.
    public static Object k(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
