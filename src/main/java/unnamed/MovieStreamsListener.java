package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the movies and goes on with the series categories.
 */
public final class MovieStreamsListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public MovieStreamsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("movieStreams", response);
        SplashActivity.markStreamLoaded("movieStreams");
        SplashActivity.loadSeriesCategories(activity);
    }
}
