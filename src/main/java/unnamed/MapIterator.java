/*
 * Walks the MapNode linked list in either direction and stays usable while nodes are removed.
 * Removal code calls onNodeRemoved, which moves the end marker and the next node off the removed
 * node. next() steps with forward() until it has returned expectedEnd, then the walk ends.
 */
package unnamed;

import java.util.Iterator;

/** androidx.arch.core SafeIterableMap's iterator: kind 0 walks forward, other kinds backward; survives removals. */
public class MapIterator implements Iterator, IteratorListener {
    public MapNode next;
    public MapNode expectedEnd;
    public final int kind;

    public MapIterator(MapNode start, MapNode expectedEnd, int kind) {
        this.kind = kind;
        // For a backward walk (kind not 0) the roles swap: the walk starts at the given
        // expectedEnd and stops at start.
        this.expectedEnd = kind == 0 ? expectedEnd : start;
        this.next = kind == 0 ? start : expectedEnd;
    }

    private MapNode forward(MapNode node) {
        return kind == 0 ? node.next : node.prev;
    }

    private MapNode backward(MapNode node) {
        return kind == 0 ? node.prev : node.next;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        MapNode result = next;
        // After the end node is returned, or once the end has been cleared, next becomes null, so
        // hasNext turns false.
        next = (next == expectedEnd || expectedEnd == null) ? null : forward(next);
        return result;
    }

    @Override
    public void onNodeRemoved(MapNode node) {
        // Removing the only node left in the walk ends the iteration at once.
        if (expectedEnd == node && node == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            // The end marker steps back toward the walk's origin, so the walk still stops at the
            // last remaining node.
            expectedEnd = backward(expectedEnd);
        }
        if (next == node) {
            next = (next == expectedEnd || expectedEnd == null) ? null : forward(next);
        }
    }
}
