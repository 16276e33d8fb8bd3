package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telrotec.player.Activities.SplashActivity;

/**
 * Buttons of the Play update dialog: 1 "Update now" opens the app's store page, 0 "Skip". Both then
 * go on with start-up as when no update is offered.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public UpdateDialogClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store app: start-up goes on
            }
        }
        if (activity.fromLogin) {
            activity.checkSessionAndRoute();
        } else {
            activity.fetchRemoteConfig();
        }
    }
}
