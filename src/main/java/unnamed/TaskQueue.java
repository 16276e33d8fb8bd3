package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued tasks one after another on an executor (TaskRunnable2 kind 0 wraps each task and
 * calls scheduleNext when it ends).
 */
public final class TaskQueue implements Executor {
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable2(0, this, command));
        if (active == null) scheduleNext();
    }

    public final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
