package unnamed;

/**
 * A suspended call waiting for a Task: resumeWith gives it the result (or a failure from
 * Crypto.failure), cancel cancels it. The first of the two wins.
 */
public class ContinuationImpl {
    public boolean done;
    public boolean cancelled;
    public Object result;
    public Throwable cause;

    public synchronized void resumeWith(Object value) {
        if (!done) {
            done = true;
            result = value;
            notifyAll();
        }
    }

    public synchronized boolean cancel(Throwable reason) {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        cause = reason;
        notifyAll();
        return true;
    }
}
