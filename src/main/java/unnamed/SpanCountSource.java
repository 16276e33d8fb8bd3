package unnamed;

/** Gives a grid its span count (VPN manager screens: two columns only for a single item). */
public abstract class SpanCountSource {
    public abstract int getSpanCount();
}
