package unnamed;

import java.util.Map;

/** Guava ImmutableMultimap: keys mapped to value collections (ValueCollection). */
public class MultiValueMap {

    /** The backing map, read through its entry set. */
    public static class BackingMap {
        public final Map map;

        public BackingMap(Map map) {
            this.map = map;
        }

        public ValueCollection entrySet() {
            return new ValueCollection(map.entrySet());
        }
    }

    public final BackingMap backingMap;

    public MultiValueMap(Map map) {
        this.backingMap = new BackingMap(map);
    }
}
