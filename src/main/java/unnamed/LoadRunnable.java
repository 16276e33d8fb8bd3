/*
 * Reruns a category load on the stored activity, casting it by kind: kind 2 calls
 * ChannelLiveActivity.loadCategoryStreams with the category id, and any other kind calls
 * MovieStreamActivity.loadMovies.
 */
package unnamed;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.MovieStreamActivity;

/** Tries a category again once the data is there: kind 2 live channels, 5 movies. */
public final class LoadRunnable implements Runnable {
    public final int categoryId;
    public final int kind;
    public final Object activity;

    public LoadRunnable(int categoryId, int kind, Object activity) {
        this.categoryId = categoryId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only 2 is checked, so every other kind, not just 5, casts to MovieStreamActivity, and a
        // mismatched activity throws ClassCastException.
        if (this.kind == 2) {
            ((ChannelLiveActivity) this.activity).loadCategoryStreams(this.categoryId);
        } else {
            ((MovieStreamActivity) this.activity).loadMovies(this.categoryId);
        }
    }
}
