package unnamed;

import java.util.AbstractMap;

/** One key with one of its values. */
public class KeyValuePair extends AbstractMap.SimpleImmutableEntry {
    public KeyValuePair(Object key, Object value) {
        super(key, value);
    }
}
