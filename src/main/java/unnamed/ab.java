package unnamed;

/** Copies key bytes into an immutable byte string. */
public final class ab {
    public static Za a(byte[] bytes) {
        return new Za(bytes);
    }
}
