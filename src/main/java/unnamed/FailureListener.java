package unnamed;

/**
 * Called with a Task's exception once it failed.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
