package unnamed;

/** A Task as seen by its listeners: its exception (null on success) and its result. */
public interface Task {
    Exception getException();

    Object getResult();
}
