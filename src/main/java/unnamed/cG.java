package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A least-recently-used cache holding at most the given number of entries; b is its map. */
public class cG {
    public final int maxSize;
    public final LinkedHashMap b;

    public cG(int maxSize) {
        this.maxSize = maxSize;
        this.b = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > cG.this.maxSize;
            }
        };
    }

    public void d(Object key, Object value) {
        b.put(key, value);
    }
}
