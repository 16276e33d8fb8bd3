/*
 * A final TaskWrapper subclass that just passes its comparator and integer to the parent.
 */
package unnamed;

public final class CachedTaskWrapper extends TaskWrapper {
    public CachedTaskWrapper(AwaitComparator awaitComparator, int i) {
        super(awaitComparator, i);
    }
}
