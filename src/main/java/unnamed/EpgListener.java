package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the guide and goes on with the movie categories.
 */
public final class EpgListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public EpgListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("liveEpg", response);
        SplashActivity.markStreamLoaded("liveEpg");
        SplashActivity.loadMovieCategories(activity);
    }
}
