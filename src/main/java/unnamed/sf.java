/*
 * Adds each element of an Iterable to a collection.
 */
package unnamed;

import java.util.Collection;

/** Kotlin addAll(Iterable). */
public final class sf {
    public static boolean i0(Collection collection, Iterable elements) {
        boolean changed = false;
        for (Object element : elements) {
            // The |= keeps looping after a false add, so every element is still offered.
            changed |= collection.add(element);
        }
        return changed;
    }
}
