package unnamed;

import java.util.Iterator;

/** Iterates its items. */
public interface ItemIterable {
    Iterator iterateItems();
}
