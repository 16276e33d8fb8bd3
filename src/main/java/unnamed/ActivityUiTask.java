package unnamed;

import android.widget.Toast;

import com.telrotec.player.Activities.EpgSourcesActivity;
import com.telrotec.player.R;

/**
 * UI step of the guide-source screen (kind 0): the source answered with an error status.
 */
public final class ActivityUiTask implements Runnable {
    public final EpgSourcesActivity activity;
    public final int kind;

    public ActivityUiTask(EpgSourcesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
    }
}
