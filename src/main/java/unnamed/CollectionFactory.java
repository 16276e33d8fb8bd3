package unnamed;

import java.io.Serializable;
import java.util.Collection;

/** Guava: makes the value collection of a multimap key. */
public interface CollectionFactory extends Serializable {
    Collection get();
}
