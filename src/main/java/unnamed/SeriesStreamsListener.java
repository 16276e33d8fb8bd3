package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the series and goes on with the latest movies.
 */
public final class SeriesStreamsListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SeriesStreamsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("seriesStreams", response);
        SplashActivity.markStreamLoaded("seriesStreams");
        SplashActivity.loadLatestMovies(activity);
    }
}
