package unnamed;

/** A task with a comparison and a kind (base of CachedTaskWrapper). */
public class TaskWrapper {
    public final AwaitComparator comparator;
    public final int kind;

    public TaskWrapper(AwaitComparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }
}
