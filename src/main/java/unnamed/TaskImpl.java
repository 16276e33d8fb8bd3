/*
 * Keeps completion state behind one lock object: setResult or setException marks the task
 * complete, and the getters read the state under the same lock. Listeners wait in a ListenerQueue,
 * and the completing thread runs them after it has released the lock.
 */
package unnamed;

import java.util.ArrayList;

/**
 * GMS Tasks' implementation (completed by TaskCompletionWrapper; ge0 adds the listener calls):
 * completed once with a result or an exception, then its queued listeners run.
 */
public class TaskImpl implements Task {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public void setResult(Object value) {
        synchronized (this.lock) {
            // A second completion of either kind throws IllegalStateException, so these methods
            // cannot complete a task twice.
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = value;
        }
        // The flush runs outside the lock, so a listener that blocks does not keep other threads
        // from reading the task's state.
        this.listenerQueue.flush(this);
    }

    public void setException(Exception e) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = e;
        }
        this.listenerQueue.flush(this);
    }

    @Override
    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public Object getResult() {
        synchronized (this.lock) {
            // For a failed task, getResult throws the stored exception wrapped in a
            // RuntimeException instead of returning a result.
            if (this.exception != null) throw new RuntimeException(this.exception);
            return this.result;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (this.lock) {
            // This is false until the task completes, and also false when the task was canceled or
            // failed.
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    /** Listeners waiting for completion; each runs once. */
    public static class ListenerQueue {
        private final ArrayList<Runnable> listeners = new ArrayList<>();

        public synchronized void add(Runnable listener) {
            this.listeners.add(listener);
        }

        public void flush(TaskImpl task) {
            ArrayList<Runnable> toRun;
            synchronized (this) {
                // The list is copied and cleared under the queue's monitor, and the copy runs
                // unlocked. Each queued listener therefore runs once even if flush is called
                // again, and listeners added during the run wait for a later flush.
                toRun = new ArrayList<>(this.listeners);
                this.listeners.clear();
            }
            for (Runnable listener : toRun) {
                listener.run();
            }
        }
    }
}
