package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Executors of the Task API (obfuscated GMS Tasks piece): a is the main-thread executor.
 */
public final class g50 {
    public static final DG a = new MainExecutor();

    static final class MainExecutor implements DG {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
