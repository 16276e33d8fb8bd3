/*
 * Wraps another loader callback so that the executor that ran the load is shut down once a result
 * or failure has been passed on; both paths forward first, then shut down.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes a metadata load's result on and then shuts the loader's executor down (decompiled
 * EmojiCompat piece).
 */
public final class ExecutorLoaderCallback implements RepoLoaderCallback {
    public final RepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public ExecutorLoaderCallback(RepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void onLoaded(Object metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            // In finally, so the executor shuts down even when the wrapped callback throws.
            executor.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
