package unnamed;

import android.widget.Toast;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.R;

/**
 * UI outcome of reloading an external EPG source on the live screen. Kind 1: the download gave
 * nothing, so the failure is shown and the source leaves the reloading state.
 */
public final class EpgSourceUiTask implements Runnable {
    public final ChannelLiveActivity activity;
    public final EpgSource source;
    public final int kind;

    public EpgSourceUiTask(ChannelLiveActivity activity, EpgSource source, int kind) {
        this.activity = activity;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, activity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
        activity.onEpgReloadFinished(source.getName());
    }
}
