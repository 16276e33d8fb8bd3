package unnamed;

import android.widget.Toast;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.R;

/**
 * A guide source could not be reloaded on the live screen (kind 1): it stops counting as
 * reloading and the error is shown.
 */
public final class EpgErrorTask implements Runnable {
    public final ChannelLiveActivity activity;
    public final EpgSource source;
    public final Exception error;
    public final int kind;

    public EpgErrorTask(ChannelLiveActivity activity, EpgSource source, Exception error, int kind) {
        this.activity = activity;
        this.source = source;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.onEpgReloadFinished(source.getName());
        Toast.makeText(activity, activity.getString(R.string.player_epg_error, error.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
