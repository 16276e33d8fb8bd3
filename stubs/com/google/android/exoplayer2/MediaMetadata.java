// Stand-in for ExoPlayer (not served): a media item's title and artist.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata(null, null);

    public final CharSequence title;
    public final CharSequence artist;

    public MediaMetadata(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }

    public Builder buildUpon() {
        return new Builder().setTitle(title).setArtist(artist);
    }

    public static final class Builder {
        private CharSequence title;
        private CharSequence artist;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setArtist(CharSequence artist) {
            this.artist = artist;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(title, artist);
        }
    }
}
