/*
 * Holds two values that never change, each readable as a field or through its accessor.
 */
package unnamed;

/** A pair (first, second). */
public final class ZO {
    public final Object first;
    public final Object second;

    public ZO(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object a() {
        return first;
    }

    public Object b() {
        return second;
    }
}
