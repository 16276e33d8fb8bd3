package unnamed;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Delayed jobs of the live screen. Kind 9 (target: the activity): closes the connection dialog.
 * Kind 10 (target: LivePlayerListener): once the channel plays and the guide had nothing for it,
 * the EPG panel is filled from the short EPG the overlay loaded.
 */
public final class PlaybackRetryTask implements Runnable {
    public final int kind;
    public final Object target;

    public PlaybackRetryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((ChannelLiveActivity) target).loadingDialog.dismiss();
                return;
            default:
                ChannelLiveActivity activity = ((LivePlayerListener) target).activity;
                if (activity.epgMissing && !activity.shortEpgItems.isEmpty()) {
                    activity.showEpgList(activity.shortEpgItems);
                }
                return;
        }
    }
}
