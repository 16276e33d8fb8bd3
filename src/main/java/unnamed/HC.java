package unnamed;

/** Builder of a keyset: f is the keyset being built, c() returns it. */
public class HC {
    public Object f = new KC();

    // Copy-on-write hook before a change (the keyset is built in place)
    public void f() {
    }

    public Object c() {
        return f;
    }
}
