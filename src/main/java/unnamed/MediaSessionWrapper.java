/*
 * MediaSessionCompat subclass that only forwards its constructor arguments: the context, a tag,
 * the media button receiver component and the pending intent for media buttons.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

/** The player's media session (media buttons, now-playing). */
public class MediaSessionWrapper extends MediaSessionCompat {
    public MediaSessionWrapper(Context context, String tag, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent) {
        super(context, tag, mediaButtonReceiver, mediaButtonIntent);
    }
}
