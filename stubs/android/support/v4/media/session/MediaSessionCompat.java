// Stand-in for android.support media (not served): a media session, carried by the framework's MediaSession.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        this(context, tag, null, null);
    }

    /**
     * mediaButtonEventReceiver is ignored here; the support library uses it to build the
     * media-button PendingIntent when mediaButtonIntent is null.
     */
    public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonEventReceiver, PendingIntent mediaButtonIntent) {
        session = new MediaSession(context, tag);
        if (mediaButtonIntent != null) session.setMediaButtonReceiver(mediaButtonIntent);
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata == null ? null : metadata.getMediaMetadata());
    }

    public void setPlaybackState(PlaybackState state) {
        session.setPlaybackState(state);
    }

    public void setCallback(MediaSession.Callback callback) {
        session.setCallback(callback);
    }

    public void release() {
        session.release();
    }
}
