package unnamed;

import java.util.Collection;

/** Collection size hint (Kotlin collectionSizeOrDefault). */
public final class of {
    public static int h0(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
