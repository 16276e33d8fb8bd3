package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SeasonActivity;

/** A failed series info request: the loader goes and the lists stay empty. */
public final class SeasonInfoErrorListener implements Response.ErrorListener {
    public final SeasonActivity activity;

    public SeasonInfoErrorListener(SeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.pb_loader.setVisibility(View.GONE);
    }
}
