/*
 * Two static helpers over MutableMapBase: a seeded hash over all entries, and a merge that copies
 * an immutable target before adding the source's entries.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapHelper {
    public static int mapHashCode(int seed, Object mapObject, Object hasherObject) {
        MutableMapBase map = (MutableMapBase) mapObject;
        EntryHasher entryHasher = (EntryHasher) hasherObject;
        // An empty map hashes to 0 whatever the seed.
        if (map.isEmpty()) {
            return 0;
        } else {
            int result = 0;

            // Each entry's hash is folded into result together with the seed's hash through
            // StringFormats.combine.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                int seedHash = HashUtils.hashSeed(seed);
                int entryHash = EntryHasher.hashEntry(entryHasher.config, key, value);
                result = StringFormats.combine(entryHash, entryHash, seedHash, result);
            }

            return result;
        }
    }

    public static MutableMapBase mergeMaps(Object target, Object source) {
        MutableMapBase map = (MutableMapBase) target;
        MutableMapBase other = (MutableMapBase) source;
        // With an empty source, the target instance itself is returned. Otherwise the result may
        // be a new copy, so callers must use the return value.
        if (!other.isEmpty()) {
            if (!map.isMutable()) {
                map = map.copyMutable();
            }

            map.ensureMutable();
            if (!other.isEmpty()) {
                map.putAll(other);
            }
        }

        return map;
    }
}
