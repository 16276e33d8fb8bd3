package unnamed;

/** A fade transition factory: c is the duration in ms. */
public class en {
    public long c = 300L;
}
