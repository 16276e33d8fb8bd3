package unnamed;

/** Immutable byte string: size and byte at an index. */
public final class Za {
    public final byte[] bytes;

    public Za(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte g(int index) {
        return bytes[index];
    }
}
