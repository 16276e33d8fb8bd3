package unnamed;

/**
 * Called with a Task's result once it succeeded.
 */
public interface TaskSuccessListener {
    void onSuccess(Object result);
}
