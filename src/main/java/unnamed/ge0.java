package unnamed;

import java.util.concurrent.Executor;

/**
 * The Task implementation (obfuscated GMS Tasks piece) on TaskImpl, which completes it once with a
 * result or an exception; each listener runs on its executor, at once if the task is already complete.
 * d adds a success listener, c a failure listener.
 */
public final class ge0 extends c50 {
    private void listen(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                listenerQueue.add(dispatch);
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
}
