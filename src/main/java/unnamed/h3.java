/*
 * Pairs a name with an integer kind; toString shows only the name, so "done" prints "<done>".
 */
package unnamed;

/** A named marker object (symbol). */
public final class h3 {
    public final String name;
    public final int kind;

    public h3(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + '>';
    }
}
