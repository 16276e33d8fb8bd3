package unnamed;

import android.view.View;

import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;

/**
 * Start-up steps posted on the splash screen, by kind: 1 the "At Once" load ended (mark it and
 * open the dashboard), 2 the remote config could not be read (error text and Retry), 3 the
 * on-demand load ended (open the dashboard), 7 continue from the saved configuration.
 */
public final class ErrorPostTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public ErrorPostTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                activity.markAtOnceLoaded();
                CacheUtils.saveAllData(activity);
                activity.openDashboard();
                return;
            case 2:
                activity.errorText.setText(activity.getString(R.string.error_failed_load_config));
                activity.statusText.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.centerLogoImage.setVisibility(View.GONE);
                activity.errorText.setVisibility(View.VISIBLE);
                activity.showRetryButton();
                return;
            case 3:
                CacheUtils.saveAllData(activity);
                activity.openDashboard();
                return;
            default:
                activity.checkSessionAndRoute();
        }
    }
}
