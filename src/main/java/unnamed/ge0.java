package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The Task implementation (obfuscated GMS Tasks piece). It is completed once with a result or an
 * exception; each listener runs on its executor, at once if the task is already complete.
 * d adds a success listener, c a failure listener.
 */
public final class ge0 extends c50 {
    private final Object lock = new Object();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        ArrayList<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private void listen(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    public final ge0 d(DG executor, TaskSuccessListener listener) {
        listen(executor, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    public final ge0 c(DG executor, FailureListener listener) {
        listen(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    @Override
    public final c50 addOnSuccessListener(TaskSuccessListener listener) {
        return d(g50.a, listener);
    }

    @Override
    public final c50 addOnFailureListener(FailureListener listener) {
        return c(g50.a, listener);
    }

    @Override
    public final c50 addOnCompleteListener(TaskCompleteListener listener) {
        listen(g50.a, () -> listener.onComplete(this));
        return this;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
