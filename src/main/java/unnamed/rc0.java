/*
 * Copies an array into a new insertion-ordered set, and duplicates keep their first position.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Kotlin mutableSetOf. */
public final class rc0 {
    public static Set E(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
