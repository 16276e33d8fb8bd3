/*
 * Kotlin-style helpers that copy any Iterable into a new list: a stable sort, an order-keeping
 * removal of duplicates, and the first element or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/** Kotlin sortedWith and distinct. */
public final class mf {
    public static List o0(Iterable iterable, Comparator comparator) {
        List list = new ArrayList();
        for (Object o : iterable) {
            list.add(o);
        }
        // Collections.sort is stable, so equal elements keep their input order.
        Collections.sort(list, comparator);
        return list;
    }

    public static List p0(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object o : iterable) {
            set.add(o);
        }
        // LinkedHashSet keeps first occurrences in order, so [b, a, b] becomes [b, a].
        return new ArrayList(set);
    }

    // firstOrNull
    public static Object l0(List list) {
        // A null first element gives the same result as an empty list.
        return list.isEmpty() ? null : list.get(0);
    }
}
