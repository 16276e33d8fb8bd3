package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The latest series request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the dashboard.
 */
public final class LatestSeriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LatestSeriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading latest series failed: " + error);
        activity.markAtOnceLoaded();
        CacheUtils.saveAllData(activity);
        activity.openDashboard();
    }
}
