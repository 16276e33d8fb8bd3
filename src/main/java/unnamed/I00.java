package unnamed;

/** A document to look for: its name and size. */
public interface I00 {
    String c();

    long h();
}
