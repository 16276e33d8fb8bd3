/*
 * Refreshes the season screen's info panel from a series info reply. The loader is hidden first. A
 * reply that is not a JSON object holding an info object is logged and leaves the panel unchanged.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.telrotec.player.Activities.SeasonActivity;

import org.json.JSONObject;

/** Reply of the series info refresh: the "info" part fills the panel. An empty reply is null. */
public final class SeriesInfoResponseListener implements Response.Listener {
    public final SeasonActivity activity;
    public final int seriesId;

    public SeriesInfoResponseListener(SeasonActivity activity, int seriesId) {
        this.activity = activity;
        this.seriesId = seriesId;
    }

    @Override
    public final void onResponse(Object response) {
        activity.pb_loader.setVisibility(View.GONE);
        try {
            // A null reply does nothing beyond hiding the loader.
            if (response != null) {
                SeasonActivity.populateSeriesInfo(activity, new JSONObject((String) response).getJSONObject("info"));
            }
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error parsing series info: "), "SeasonActivity");
        }
    }
}
