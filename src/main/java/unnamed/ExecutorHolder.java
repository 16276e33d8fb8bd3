package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background pool for work off the main thread.
 */
public final class ExecutorHolder {
    public static final Executor executor = Executors.newCachedThreadPool();
}
