/*
 * Key/value entry of a doubly linked list, whose next and prev links MapIterator follows. Key and
 * value are final, so setValue always throws. Equality and hash come from the key and value only,
 * never from the links.
 */
package unnamed;

import java.util.Map;

/** androidx.arch.core SafeIterableMap.Entry: one key/value node of the linked list. */
public class MapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public MapNode next;
    public MapNode prev;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapNode)) {
            return false;
        }
        MapNode other = (MapNode) obj;
        // Calls equals on this node's key and value, so a node with a null key or value throws
        // NullPointerException here.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // XORs the key and value hashes, the same formula as the Map.Entry contract, so equal
        // nodes hash alike.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
