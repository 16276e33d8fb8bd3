package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the live streams and goes on with the guide.
 */
public final class LiveStreamsListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LiveStreamsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.handleLoadedData("liveStreams", response);
        SplashActivity.markStreamLoaded("liveStreams");
        SplashActivity.loadEpg(activity);
    }
}
