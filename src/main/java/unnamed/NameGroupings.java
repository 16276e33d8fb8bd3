package unnamed;

import java.util.Iterator;
import java.util.List;

/** Grouping of names by themselves, counted by aX.u (kind tells which list it came from). */
public final class NameGroupings implements Iterable<Object> {
    public final int kind;
    public final List items;

    public NameGroupings(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
