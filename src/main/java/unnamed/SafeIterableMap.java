/*
 * Insertion-ordered map kept as a doubly linked list of nodes from head to tail, with lookup done
 * by walking the list and comparing keys with equals. Every iterator handed out is registered in a
 * weak map, so removal can notify the live iterators of the node being unlinked. Iterators that
 * callers drop can then be garbage collected. equals, hashCode and toString all walk the entries
 * through iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    /**
     * Used as a weak set: the keys are iterators and the Boolean.FALSE values carry no meaning.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public MapNode head;
    public int size = 0;
    public MapNode tail;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        // The sizes match at this point, so both lists are walked in step and compared entry by
        // entry in order; the same entries in a different order make the maps unequal.
        Iterator it = iterator();
        Iterator otherIt = safeIterableMap.iterator();
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (mapIterator.hasNext()) {
                MapIterator otherIterator = (MapIterator) otherIt;
                if (otherIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) mapIterator.next();
                    Object next = otherIterator.next();
                    if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                        return false;
                    }
                } else {
                    break;
                }
            } else {
                if (mapIterator.hasNext() || ((MapIterator) otherIt).hasNext()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public MapNode findEntry(Object obj) {
        MapNode mapNode = this.head;
        // Linear scan that returns null when no key matches, including on an empty map.
        while (mapNode != null && !mapNode.key.equals(obj)) {
            mapNode = mapNode.next;
        }
        return mapNode;
    }

    public Object removeEntry(Object obj) {
        MapNode foundEntry = findEntry(obj);
        if (foundEntry == null) {
            return null;
        }
        // Iterators are told about the node while its prev and next links are still intact.
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            for (IteratorListener listener : (Set<IteratorListener>) weakHashMap.keySet()) {
                listener.onNodeRemoved(foundEntry);
            }
        }
        MapNode previous = foundEntry.prev;
        if (previous != null) {
            previous.next = foundEntry.next;
        } else {
            this.head = foundEntry.next;
        }
        MapNode following = foundEntry.next;
        if (following != null) {
            following.prev = previous;
        } else {
            this.tail = previous;
        }
        // Clearing the removed node's links keeps it from pointing back into the list.
        foundEntry.next = null;
        foundEntry.prev = null;
        return foundEntry.value;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                return i;
            }
            // Sum of the entry hashes, so equal maps give equal results and an empty map hashes to
            // 0.
            i += ((Map.Entry) mapIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        // Only iterators registered here are notified by removeEntry.
        MapIterator mapIterator = new MapIterator(this.head, this.tail, 0);
        this.iterators.put(mapIterator, Boolean.FALSE);
        return mapIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) mapIterator.next()).toString());
            if (mapIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
