/*
 * A shared iterator that is always exhausted: hasNext is false and next throws
 * NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

/** The iterator over nothing. */
public final class EmptyIterator extends ReadOnlyIterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
