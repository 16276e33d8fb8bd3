/*
 * Forwards two activity callbacks to a shared process-wide tracker. A post-resume goes straight to
 * the tracker's onResumed. A post-start bumps the tracker's started counter, and only the step to
 * exactly one started activity, while a stop has been sent, dispatches ON_START to the tracker's
 * registry.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleCallbacks extends ActivityCallbacksBase {
    final ProcessLifecycleTracker tracker;

    public ActivityLifecycleCallbacks(ProcessLifecycleTracker processLifecycleTracker) {
        this.tracker = processLifecycleTracker;
    }

    @Override // unnamed.ActivityCallbacksBase, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostResumed(Activity activity) {
        this.tracker.onResumed();
    }

    @Override // unnamed.ActivityCallbacksBase, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStarted(Activity activity) {
        ProcessLifecycleTracker processLifecycleTracker = this.tracker;
        // First started activity after a stop event: report ON_START once.
        if (++processLifecycleTracker.startedCounter == 1 && processLifecycleTracker.stopSent) {
            processLifecycleTracker.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            // Clearing the flag means later first starts dispatch nothing more until the stop flag
            // is set again.
            processLifecycleTracker.stopSent = false;
        }
    }
}
