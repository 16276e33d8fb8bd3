package unnamed;

import android.app.AlertDialog;

import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;

/**
 * Shows that a newer app version is out (kind 0). Its only button opens the download link and
 * then lets start-up go on (DialogActionListener mode 1).
 */
public final class UpdatePromptRunnable implements Runnable {
    public final SplashActivity activity;
    public final String version;
    public final String link;
    public final int kind;

    public UpdatePromptRunnable(SplashActivity activity, String version, String link, int kind) {
        this.activity = activity;
        this.version = version;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.clearNotTouchable();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.title_update_available))
                .setMessage(activity.getString(R.string.msg_new_version_format, version))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.action_update_now), new DialogActionListener(1, activity, link))
                .show();
    }
}
