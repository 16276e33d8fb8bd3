package unnamed;

/** A value wrapped with an optional second part. */
public final class MQ {
    public final Object a;
    public final Object b;

    public MQ(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
