package unnamed;

/** A Task as seen by its listeners: its exception (null on success) and its result. PendingTask is the same view. */
public interface Task extends PendingTask {
    Exception getException();

    Object getResult();
}
