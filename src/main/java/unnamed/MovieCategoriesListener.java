package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the movie categories and goes on with the movies.
 */
public final class MovieCategoriesListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public MovieCategoriesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("movieCategories", response);
        SplashActivity.loadMovieStreams(activity);
    }
}
