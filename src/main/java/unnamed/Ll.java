package unnamed;

/** Marks a continuation that dispatches to another one and prints itself. */
public interface Ll {
}
