package unnamed;

/** Called once a Task completes, successfully or not. */
public interface CompletionListener {
    void onComplete(Task task);
}
