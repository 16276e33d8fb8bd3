package unnamed;

/** Result of a connection attempt; i is success. */
public final class Ng {
    public static final Ng i = new Ng(0);
    public final int code;

    public Ng(int code) {
        this.code = code;
    }
}
