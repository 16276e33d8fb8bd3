package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/**
 * A failed guide request. In the splash screen's one-type-at-a-time load it is logged and skipped,
 * so the load goes on with the movie categories; in the player the "now/next" rows stay as they are.
 */
public final class EpgErrorListener implements Response.ErrorListener {
    public final Object activity;

    public EpgErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    public EpgErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("EPG", "Loading the guide failed: " + error);
        if (this.activity instanceof SplashActivity) {
            SplashActivity.loadMovieCategories((SplashActivity) this.activity);
        }
    }
}
