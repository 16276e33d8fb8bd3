/*
 * Flattens a MultiValueMap's backingMap: keys come from the entry iterator, and each key's value
 * iterator is drained in turn, each value returned as a KeyValuePair. currentKey stays fixed until
 * its values run out.
 */
package unnamed;

import java.util.Map;

/**
 * Walks every key's values in turn, pairing each value with its key.
 */
public final class FlatteningMapIterator extends ReadOnlyIterator {
    public final ReadOnlyIterator entryIterator;
    public Object currentKey;
    public ReadOnlyIterator valueIterator;

    public FlatteningMapIterator(MultiValueMap map) {
        this.entryIterator = map.backingMap.entrySet().readOnlyIterator();
        currentKey = null;
        // Starting with an empty iterator makes the first next() pull the first entry.
        valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return valueIterator.hasNext() || entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        // The next entry is read only once the current key's values are exhausted.
        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            currentKey = entry.getKey();
            valueIterator = ((ValueCollection)entry.getValue()).readOnlyIterator();
        }
        return new KeyValuePair(currentKey, valueIterator.next());
    }

}
