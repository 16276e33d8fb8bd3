package unnamed;

/**
 * A Task as a complete listener sees it.
 */
public interface PendingTask {
    boolean isComplete();

    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
