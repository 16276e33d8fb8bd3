package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The latest movies request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the latest series.
 */
public final class LatestMoviesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LatestMoviesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading latest movies failed: " + error);
        SplashActivity.loadLatestSeries(activity);
    }
}
