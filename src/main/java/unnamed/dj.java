package unnamed;

/** A callback without arguments. */
public interface dj {
    void h();
}
