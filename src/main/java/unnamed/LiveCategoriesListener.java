package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the live categories and goes on with the live streams.
 */
public final class LiveCategoriesListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LiveCategoriesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("liveCategories", response);
        SplashActivity.loadLiveStreams(activity);
    }
}
