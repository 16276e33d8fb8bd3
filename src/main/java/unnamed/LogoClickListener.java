package unnamed;

import android.view.View;

import com.telrotec.player.Activities.SplashActivity;

/**
 * Clicks by kind: 7 the splash screen's Retry (fetches the remote config again).
 */
public final class LogoClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public LogoClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                SplashActivity activity = (SplashActivity) owner;
                activity.retryCount++;
                activity.fetchRemoteConfig();
                return;
            }
            default:
        }
    }
}
