package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.R;

/** A failed per-category stream request hides the loader and says the list could not load. */
public final class CategoryStreamsErrorListener implements Response.ErrorListener {
    public final ChannelLiveActivity activity;

    public CategoryStreamsErrorListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.loaderBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.live_streams_load_failed), Toast.LENGTH_SHORT).show();
    }
}
