package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The live categories request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the live streams.
 */
public final class LiveCategoriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LiveCategoriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading live categories failed: " + error);
        SplashActivity.loadLiveStreams(activity);
    }
}
