package unnamed;

import com.telrotec.player.Activities.SplashActivity;

import java.util.List;

/**
 * Runs after batch index of the on-demand load (kind 3): starts the next batch, or the
 * completion after the last one.
 */
public final class BatchChainRunnable implements Runnable {
    public final SplashActivity activity;
    public final List<List<String[]>> batches;
    public final int index;
    public final Runnable completion;
    public final int kind;

    public BatchChainRunnable(SplashActivity activity, List<List<String[]>> batches, int index, Runnable completion, int kind) {
        this.activity = activity;
        this.batches = batches;
        this.index = index;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int next = index + 1;
        if (next < batches.size()) {
            activity.loadParallel(batches.get(next), new BatchChainRunnable(activity, batches, next, completion, kind));
        } else {
            completion.run();
        }
    }
}
