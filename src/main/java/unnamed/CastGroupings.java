package unnamed;

import java.util.Iterator;
import java.util.List;

/** Grouping of cast names by themselves, counted by aX.u; items is set after construction. */
public final class CastGroupings implements Iterable<Object> {
    public final int kind;
    public List items;

    public CastGroupings(int kind) {
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
