package unnamed;

import java.util.LinkedHashMap;

/** protobuf MapFieldLite: a map that can be frozen; a frozen one is copied before a change. */
public class MutableMapBase extends LinkedHashMap {
    public boolean mutable = true;

    public MutableMapBase() {
    }

    public MutableMapBase(java.util.Map map) {
        super(map);
    }

    public boolean isMutable() {
        return mutable;
    }

    public MutableMapBase copyMutable() {
        return new MutableMapBase(this);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
