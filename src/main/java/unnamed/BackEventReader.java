/*
 * Static readers for a platform BackEvent: each passes the event to
 * CommonUtils.checkNotNullParameter under the name backEvent, then returns one property unchanged.
 */
package unnamed;

import android.window.BackEvent;

public abstract class BackEventReader {
    /**
     * Returns the platform's progress value as is, with no clamping or scaling here.
     */
    public static float getProgress(BackEvent backEvent) {
        CommonUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public static int getSwipeEdge(BackEvent backEvent) {
        CommonUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public static float getTouchX(BackEvent backEvent) {
        CommonUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public static float getTouchY(BackEvent backEvent) {
        CommonUtils.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
