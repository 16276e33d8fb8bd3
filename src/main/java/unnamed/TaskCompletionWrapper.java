/*
 * Producer-side handle for a TaskImpl. setResult and setException pass straight through. The try
 * variants store an outcome only while the task is not yet complete, check and set under the
 * task's lock, and return quietly otherwise.
 */
package unnamed;

public final class TaskCompletionWrapper {
    public final TaskImpl source = new TaskImpl();

    public final void setResult(Object obj) {
        this.source.setResult(obj);
    }

    public final void setException(Exception exc) {
        this.source.setException(exc);
    }

    public final void trySetResult(Object obj) {
        TaskImpl taskImpl = this.source;
        Object lock = taskImpl.lock;
        synchronized (lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.result = obj;
        }
        // The listener queue is flushed after the synchronized block, so callbacks run without
        // holding the task lock.
        taskImpl.listenerQueue.flush(taskImpl);
    }

    public final void trySetException(Exception exc) {
        TaskImpl taskImpl = this.source;
        Checks.checkNotNull(exc, "Exception must not be null");
        Object lock = taskImpl.lock;
        synchronized (lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.exception = exc;
        }
        taskImpl.listenerQueue.flush(taskImpl);
    }
}
