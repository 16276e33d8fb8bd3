package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Step of the one-type-at-a-time load: parses the latest series and goes on with the dashboard.
 */
public final class LatestSeriesListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LatestSeriesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        ParallelResponseListener.parseLatestSeries(activity, response);
        activity.markAtOnceLoaded();
        CacheUtils.saveAllData(activity);
        activity.openDashboard();
    }
}
