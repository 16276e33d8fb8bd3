package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;
import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * A choice in the live player's settings sub-menus. Kind 0 speed (SPEEDS), 1 audio (row 0 auto,
 * then the audio groups), 2 subtitles (row 0 off, 1 auto, then the text groups), 3 decoder mode
 * (0 hardware only, 1 auto, 2 prefer software; the player is rebuilt with it).
 */
public final class ItemSelectionCallback implements ChannelSelectionCallback {
    public static final float[] SPEEDS = {0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F};
    public final ChannelLiveActivity activity;
    public final int kind;

    public ItemSelectionCallback(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int index) {
        switch (kind) {
            case 0:
                ChannelLiveActivity.playbackSpeed = SPEEDS[index];
                if (ChannelLiveActivity.player != null) {
                    ChannelLiveActivity.player.setPlaybackParameters(new PlaybackParameters(SPEEDS[index]));
                }
                return;
            case 1:
                activity.setAudioTrackOverride(index == 0 ? -1 : index - 1, false);
                return;
            case 2:
                activity.setSubtitleTrackOverride(index == 0 ? Integer.MIN_VALUE : index == 1 ? -1 : index - 2);
                return;
            default:
                activity.extensionRendererMode = index;
                if (ChannelLiveActivity.player != null) {
                    activity.savePlaybackState();
                    activity.initializePlayer();
                }
                return;
        }
    }
}
