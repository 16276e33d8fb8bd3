/*
 * Serializes a map-backed multimap by writing the collection factory and then the map after the
 * default fields, and reads them back in that same order. On reading, it recounts totalSize from
 * the restored collections and rejects any key with an empty collection. createMapView wraps the
 * backing map in a view matching its richest sorted interface.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class SerializableMultimap extends
        MapMultimapBase {

    private static final long serialVersionUID = 0L;

    /**
     * Transient, so writeObject and readObject store it explicitly.
     */
    public transient CollectionFactory collectionFactory;

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        collectionFactory = (CollectionFactory) stream.readObject();
        Map restored = map = (Map) stream.readObject();
        // Rebuilt by summation: {a=[1,2], b=[3]} gives 0 + 2 + 1 = 3.
        this.totalSize = 0;
        // Every key must hold at least one value; the total size is rebuilt from the collections
        for (Collection collection : (Collection<Collection>) restored.values()) {
            if (collection.isEmpty()) {
                throw new IllegalArgumentException();
            }
            int size = this.totalSize;
            this.totalSize = collection.size() + size;
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(collectionFactory);
        stream.writeObject(map);
    }

    @Override
    public final Map createMapView() {
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap.
        return map instanceof NavigableMap
                ? new NavigableMapView(this, (NavigableMap) map)
                : map instanceof SortedMap
                ? new SortedMapView(this, (SortedMap) map)
                : new MapView(this, map);
    }
}
