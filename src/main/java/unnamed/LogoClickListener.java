package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Clicks by kind: 6 a screen's logo (back to the dashboard, as on the recordings screen), 7 the
 * splash screen's Retry (fetches the remote config again).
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
            case 6: {
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            }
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
