package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The series request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the latest movies.
 */
public final class SeriesStreamsErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SeriesStreamsErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading series failed: " + error);
        SplashActivity.loadLatestMovies(activity);
    }
}
