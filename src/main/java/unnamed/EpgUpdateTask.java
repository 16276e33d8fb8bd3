package unnamed;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.EpgSource;

/**
 * A guide source finished reloading on the live screen (kind 3): it no longer counts as
 * reloading, and the panel is refreshed from it.
 */
public final class EpgUpdateTask implements Runnable {
    public final ChannelLiveActivity activity;
    public final EpgSource source;
    public final int kind;

    public EpgUpdateTask(ChannelLiveActivity activity, EpgSource source, int kind) {
        this.activity = activity;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.onEpgReloadFinished(source.getName());
        activity.reloadEpgButton.setVisibility(android.view.View.GONE);
        // The panel shows the reloaded guide of the channel on screen
        if (source.getName().equals(activity.epgSourceName)) {
            activity.loadEpgData(activity.epgSourceName, activity.epgStreamId, activity.epgChannelId);
        }
    }
}
