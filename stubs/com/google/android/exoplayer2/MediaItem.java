// Stand-in for ExoPlayer (not served): what to play, its MIME type and side-loaded subtitles.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaItem {
    public final String mediaId;
    public final PlaybackProperties playbackProperties;
    public final MediaMetadata mediaMetadata;

    private MediaItem(String mediaId, PlaybackProperties playbackProperties, MediaMetadata mediaMetadata) {
        this.mediaId = mediaId;
        this.playbackProperties = playbackProperties;
        this.mediaMetadata = mediaMetadata;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private String mediaId;
        private Uri uri;
        private String mimeType;
        private List<Subtitle> subtitles = Collections.emptyList();
        private MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

        public Builder setUri(String uri) {
            return setUri(uri == null ? null : Uri.parse(uri));
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setSubtitles(List<Subtitle> subtitles) {
            this.subtitles = subtitles == null ? Collections.emptyList() : new ArrayList<>(subtitles);
            return this;
        }

        public MediaItem build() {
            PlaybackProperties properties = uri == null ? null : new PlaybackProperties(uri, mimeType, subtitles);
            return new MediaItem(mediaId == null ? (uri == null ? "" : uri.toString()) : mediaId, properties, mediaMetadata);
        }
    }

    public static final class PlaybackProperties {
        public final Uri uri;
        public final String mimeType;
        public final List<Subtitle> subtitles;

        PlaybackProperties(Uri uri, String mimeType, List<Subtitle> subtitles) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.subtitles = subtitles;
        }
    }

    public static final class Subtitle {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;
        public final int roleFlags;
        public final String label;

        public Subtitle(Uri uri, String mimeType, String language) {
            this(uri, mimeType, language, 0, 0, null);
        }

        public Subtitle(Uri uri, String mimeType, String language, int selectionFlags, int roleFlags, String label) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
            this.selectionFlags = selectionFlags;
            this.roleFlags = roleFlags;
            this.label = label;
        }
    }
}
