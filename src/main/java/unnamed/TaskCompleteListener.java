package unnamed;

/**
 * Called once a Task has finished, successfully or not.
 */
public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
