package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SeasonActivity;

/** A failed series info refresh: the loader goes and the panel stays as it was. */
public final class SeriesInfoErrorListener implements Response.ErrorListener {
    public final SeasonActivity activity;

    public SeriesInfoErrorListener(SeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.pb_loader.setVisibility(View.GONE);
    }
}
