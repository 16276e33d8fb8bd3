package unnamed;

/** Result of a font provider query: status (0 ok, 1 wrong certificates) and the fonts found. */
public final class c90 {
    public final int a;
    public final ot[] b;

    public c90(int status, ot[] fonts) {
        this.a = status;
        this.b = fonts;
    }
}
