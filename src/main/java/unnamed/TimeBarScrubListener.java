package unnamed;

import com.google.android.exoplayer2.ui.TimeBar;
import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Scrubbing on the live player's time bar: the start position is kept, each move shows the seek
 * preview, and the preview message goes away when the scrub ends.
 */
public final class TimeBarScrubListener implements TimeBar.OnScrubListener {
    public final ChannelLiveActivity activity;

    public TimeBarScrubListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        activity.isScrubbing = true;
        activity.seekStartPosition = position;
        activity.isSeekPreviewShown = false;
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        activity.onSeekPreview(position);
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        activity.isScrubbing = false;
        activity.playerView.setCustomErrorMessage(null);
    }
}
