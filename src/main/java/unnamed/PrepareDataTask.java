package unnamed;

import com.telrotec.player.Activities.SplashActivity;

/**
 * Runs in the background when the cached data is still valid: restores the catalogue of the
 * last load and opens the dashboard, or reloads from the server when nothing is cached.
 */
public final class PrepareDataTask implements Runnable {
    public final SplashActivity activity;
    public final boolean onDemand;

    public PrepareDataTask(SplashActivity activity, boolean onDemand) {
        this.activity = activity;
        this.onDemand = onDemand;
    }

    @Override
    public final void run() {
        if (CacheUtils.loadAllData(activity)) {
            // On-demand mode fetches streams and EPG per screen, so they count as loaded here.
            AppState.liveStreamsLoaded = true;
            AppState.movieStreamsLoaded = true;
            AppState.seriesStreamsLoaded = true;
            AppState.liveEpgLoaded = true;
            activity.runOnUiThread(activity::openDashboard);
        } else {
            activity.runOnUiThread(activity::resetCacheAndLoad);
        }
    }
}
