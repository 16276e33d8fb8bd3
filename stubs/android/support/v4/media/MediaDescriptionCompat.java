// Stand-in for android.support media (not served): a media item's description (title, subtitle, icon bitmap i, icon URI j).
package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;

public final class MediaDescriptionCompat {
    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    /** The icon bitmap (obfuscated field name). */
    public final Bitmap i;
    /** The icon URI (obfuscated field name). */
    public final Uri j;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, Bitmap iconBitmap, Uri iconUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.i = iconBitmap;
        this.j = iconUri;
    }
}
