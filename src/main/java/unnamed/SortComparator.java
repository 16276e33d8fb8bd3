/*
 * Compares channel or movie items in the order picked by kind at construction. num and name read
 * the same field from either item type, so one comparator serves both lists.
 */
package unnamed;

import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.Comparator;

/**
 * Orders of the channel and movie lists: 6 / 9 "Normal" (the panel's numbering), 7 / 10 A-Z,
 * 8 / 11 Z-A (names ignoring case), 12 the order as loaded.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Anything that is not a LiveStreamGetterSetter is cast to MovieStreamsGetterSetter, so any
     * other item type throws ClassCastException; name follows the same rule.
     */
    private static int num(Object item) {
        return item instanceof LiveStreamGetterSetter ? ((LiveStreamGetterSetter) item).getNum() : ((MovieStreamsGetterSetter) item).getNum();
    }

    private static String name(Object item) {
        return item instanceof LiveStreamGetterSetter ? ((LiveStreamGetterSetter) item).getName() : ((MovieStreamsGetterSetter) item).getName();
    }

    @Override
    public int compare(Object a1, Object a2) {
        switch (this.kind) {
            case 6:
            case 9:
                return Integer.compare(num(a1), num(a2));
            case 7:
            case 10:
                return name(a1).compareToIgnoreCase(name(a2));
            case 8:
            // Z-A swaps the arguments: with a1 "b" and a2 "a" the result is negative, so "b" sorts
            // first.
            case 11:
                return name(a2).compareToIgnoreCase(name(a1));
            // Kind 12 and any unknown kind tie every pair, so a stable sort leaves the loaded
            // order.
            default:
                return 0;
        }
    }
}
