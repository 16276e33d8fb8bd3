package unnamed;

/** The next collector of a flow: a receives the wrapped value, g is its context. */
public class e10 {
    public Rs g = new Rs();

    public Object a(MQ value, Hh continuation) {
        return value;
    }
}
