package unnamed;

/** The comparison a TaskWrapper is built with. */
public interface AwaitComparator {
}
