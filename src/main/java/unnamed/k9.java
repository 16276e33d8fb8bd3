/*
 * Compares documents by the string bm.c() returns, or compares byte arrays: the shorter array
 * sorts first, then the first differing byte decides.
 */
package unnamed;

import java.util.Comparator;

/** Comparators: kind 6 orders byte arrays (length, then bytes), kind 11 orders documents by name. */
public final class k9 implements Comparator<Object> {
    public final int kind;

    public k9(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Every kind other than 11 falls through to the byte-array branch.
        if (kind == 11) {
            return ((bm) first).c().compareTo(((bm) second).c());
        }
        byte[] a = (byte[]) first;
        byte[] b = (byte[]) second;
        if (a.length != b.length) {
            return a.length - b.length;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7F (127).
                return a[i] - b[i];
            }
        }
        return 0;
    }
}
