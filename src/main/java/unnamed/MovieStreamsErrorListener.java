package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The movies request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the series categories.
 */
public final class MovieStreamsErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public MovieStreamsErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading movies failed: " + error);
        SplashActivity.loadSeriesCategories(activity);
    }
}
