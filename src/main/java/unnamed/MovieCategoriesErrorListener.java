package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

/**
 * The movie categories request of the one-type-at-a-time load failed: logged and skipped, so the load
 * goes on with the movies.
 */
public final class MovieCategoriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public MovieCategoriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading movie categories failed: " + error);
        SplashActivity.loadMovieStreams(activity);
    }
}
