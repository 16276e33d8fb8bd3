/*
 * Links the time bar to PlayerActivity's seek state: the scrub start is recorded, each move asks
 * the activity for a preview, and release may seek the shared static player.
 */
package unnamed;

import com.google.android.exoplayer2.ui.TimeBar;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** Scrubbing PlayerActivity's time bar: shows the seek delta while dragging and seeks on release. */
public final class TimeBarListener implements TimeBar.OnScrubListener {
    public final PlayerActivity activity;

    public TimeBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // The position where the drag began is kept on the activity.
        activity.scrubOrigin = position;
        activity.isScrubbing = false;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        activity.showSeekPreview(position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        activity.isScrubbing = false;
        // A seek happens only when the scrub was not canceled and the static player exists.
        // Otherwise the player stays where it was.
        if (!canceled && PlayerActivity.player != null) PlayerActivity.player.seekTo(position);
        // The player view's hide-message runnable is posted 800 ms after release in every case,
        // including a cancel or a missing player.
        activity.playerView.postDelayed(activity.playerView.hideMessageRunnable, 800);
    }
}
