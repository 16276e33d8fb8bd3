package unnamed;

import java.util.Iterator;

/** Guava UnmodifiableIterator: an iterator without remove. */
public abstract class ReadOnlyIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
