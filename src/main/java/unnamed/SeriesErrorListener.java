/*
 * Cleans up the category screen after a failed series request. It closes the load-all dialog,
 * hides the loader and shows the empty-list text only when the adapter's current list is empty.
 * SeriesResponseListener also calls it with a null error.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SeriesCategoryActivity;

/** A failed series list request: the loader and the load-all dialog go. */
public final class SeriesErrorListener implements Response.ErrorListener {
    public final SeriesCategoryActivity activity;

    public SeriesErrorListener(SeriesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SeriesCategoryActivity.dismissContentDialog(activity);
        activity.loader.setVisibility(View.GONE);
        // 0 is View.VISIBLE and 8 is View.GONE.
        activity.noStreamText.setVisibility(activity.streamAdapter.streams.isEmpty() ? 0 : 8);
    }
}
