/*
 * Holds a collection and hands out iterators typed as ReadOnlyIterator, with each call forwarding
 * to the collection's own iterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/** Guava ImmutableCollection: a collection read through a read-only iterator. */
public class ValueCollection {
    public final Collection values;

    public ValueCollection(Collection values) {
        this.values = values;
    }

    public ReadOnlyIterator readOnlyIterator() {
        // A new underlying iterator is taken for each call, so every returned iterator starts at
        // the beginning.
        Iterator iterator = values.iterator();
        return new ReadOnlyIterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                return iterator.next();
            }
        };
    }
}
