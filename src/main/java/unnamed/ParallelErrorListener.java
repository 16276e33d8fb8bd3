/*
 * This is the error side of a parallel-load request. It shares the remaining counter with the
 * group's success listeners, so a failed request still counts down.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request of a parallel load failed (kind 11): logged and counted, so the group still ends.
 */
public final class ParallelErrorListener implements Response.ErrorListener {
    public final String key;
    public final AtomicInteger remaining;
    public final int kind;
    public final Runnable onComplete;

    public ParallelErrorListener(String key, AtomicInteger remaining, int kind, Runnable onComplete) {
        this.key = key;
        this.remaining = remaining;
        this.kind = kind;
        this.onComplete = onComplete;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Parallel request failed for " + key + ": " + error);
        // Only the call that takes the counter from 1 to 0 runs onComplete, and the atomic
        // decrement lets just one reply see zero.
        if (remaining.decrementAndGet() == 0) {
            onComplete.run();
        }
    }
}
