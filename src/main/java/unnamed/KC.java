/*
 * Holds a keyset as a list of JC keys plus the primary key id, with static setters that fill it in
 * while it is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A keyset: its keys and the primary key id. */
public class KC {
    /**
     * Keys stay in the order added, and z appends without checking for duplicates, so A(i) returns
     * the i-th key added.
     */
    public final ArrayList<JC> keys = new ArrayList<>();
    public int primaryKeyId;

    public int B() {
        return keys.size();
    }

    public JC A(int index) {
        return keys.get(index);
    }

    public List C() {
        return keys;
    }

    public static void y(KC keyset, int primaryKeyId) {
        keyset.primaryKeyId = primaryKeyId;
    }

    public static void z(KC keyset, JC key) {
        keyset.keys.add(key);
    }
}
