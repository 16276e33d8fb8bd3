/*
 * Builds the media session metadata for PlayerActivity each time the connector asks for it. The
 * title comes from the on-screen title text, falling back to contentName. The duration is added
 * only when the player knows it.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** The media session's metadata for PlayerActivity: the title shown and the duration. */
public final class MetadataProvider implements MediaSessionConnector.MediaMetadataProvider {
    public final PlayerActivity activity;
    public final int kind;

    public MetadataProvider(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        CharSequence title = activity.titleText.getText();
        // An empty or null on-screen title, for example before one is set, falls back to
        // contentName.
        if (title == null || title.length() == 0) title = activity.contentName;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putText(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        // TIME_UNSET means the duration is unknown, as for a live stream, so the key is left out
        // rather than publishing that value as a length.
        if (player.getDuration() != C.TIME_UNSET) builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
        return builder.build();
    }
}
