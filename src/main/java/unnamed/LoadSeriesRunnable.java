/*
 * Defers a call to SeriesCategoryActivity.loadSeries, using the category id and allLoaded flag
 * captured at construction, so the same arguments are used whenever the runnable is posted and
 * run.
 */
package unnamed;

import com.telrotec.player.Activities.SeriesCategoryActivity;

/** Retries a series list load once the data may be ready. */
public final class LoadSeriesRunnable implements Runnable {
    public final SeriesCategoryActivity activity;
    public final int categoryId;
    /**
     * Passed through unchanged as loadSeries's second argument.
     */
    public final boolean allLoaded;

    public LoadSeriesRunnable(SeriesCategoryActivity activity, int categoryId, boolean allLoaded) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.allLoaded = allLoaded;
    }

    @Override
    public final void run() {
        activity.loadSeries(categoryId, allLoaded);
    }
}
