// Stand-in for android.support media (not served): media metadata, carried by the framework's MediaMetadata.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_DISPLAY_TITLE = MediaMetadata.METADATA_KEY_DISPLAY_TITLE;
    public static final String METADATA_KEY_DISPLAY_SUBTITLE = MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE;
    public static final String METADATA_KEY_DISPLAY_ICON_URI = MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI;
    public static final String METADATA_KEY_ART = MediaMetadata.METADATA_KEY_ART;
    public static final String METADATA_KEY_MEDIA_ID = MediaMetadata.METADATA_KEY_MEDIA_ID;

    private final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns the framework MediaMetadata as that type, where the support library's method returns
     * Object; this class wraps that object instead of keeping a Bundle.
     */
    public MediaMetadata getMediaMetadata() {
        return metadata;
    }

    public static final class Builder {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public Builder putText(String key, CharSequence value) {
            builder.putText(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
