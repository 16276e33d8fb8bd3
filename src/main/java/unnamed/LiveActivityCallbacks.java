package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.utility.CustomVerticalGridView;

/**
 * Callbacks of the live screen. Kind 0: media-session metadata, the playing channel's name as
 * title. Kinds 1 (channel list) and 2 (category list): D-pad Up on the first row moves focus to
 * the toolbar's search button.
 */
public final class LiveActivityCallbacks implements MediaSessionConnector.MediaMetadataProvider,
        CustomVerticalGridView.UpOnFirstItemListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public LiveActivityCallbacks(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final MediaMetadataCompat getMetadata(Player player) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(activity.playerTitleText.getText()))
                .build();
    }

    @Override
    public final void onUpOnFirstItem() {
        activity.searchCard.requestFocus();
    }
}
