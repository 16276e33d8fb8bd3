package unnamed;

/** protobuf MapEntryLite: hashes one map entry (key hash xor value hash). */
public class EntryHasher {
    public final Object config;

    public EntryHasher(Object config) {
        this.config = config;
    }

    public static int hashEntry(Object config, Object key, Object value) {
        return HashUtils.hashObject(key) ^ HashUtils.hashObject(value);
    }
}
