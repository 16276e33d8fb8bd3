package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the latest movies and goes on with the latest series.
 */
public final class LatestMoviesListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LatestMoviesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        ParallelResponseListener.parseLatestMovies(activity, response);
        SplashActivity.loadLatestSeries(activity);
    }
}
