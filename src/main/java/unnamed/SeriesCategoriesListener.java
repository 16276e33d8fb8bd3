package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the series categories and goes on with the series.
 */
public final class SeriesCategoriesListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SeriesCategoriesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("seriesCategories", response);
        SplashActivity.loadSeriesStreams(activity);
    }
}
