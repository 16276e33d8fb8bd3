package unnamed;

/** Builder of a keyset key: f is the key being built, c() returns it. */
public class Gv {
    public Object f = new JC();

    // Copy-on-write hook before a change (the key is built in place)
    public void f() {
    }

    public Object c() {
        return f;
    }
}
