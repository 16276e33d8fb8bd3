// Stand-in for ExoPlayer (not served): picks an HLS, DASH or progressive source for a media item by its MIME type or file extension.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;

    public DefaultMediaSourceFactory(Context context) {
        this(context, new DefaultExtractorsFactory());
    }

    public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
        this(new DefaultDataSourceFactory(context, (String) null), extractorsFactory);
    }

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this(dataSourceFactory, new DefaultExtractorsFactory());
    }

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        // An item without playbackProperties falls back to a progressive source here, whereas
        // ExoPlayer's factory rejects such an item.
        String mime = mediaItem.playbackProperties == null ? null : mediaItem.playbackProperties.mimeType;
        Uri uri = mediaItem.playbackProperties == null ? null : mediaItem.playbackProperties.uri;
        String path = uri == null || uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if ("application/x-mpegURL".equalsIgnoreCase(mime) || path.endsWith(".m3u8")) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        if ("application/dash+xml".equalsIgnoreCase(mime) || path.endsWith(".mpd")) {
            return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        // SmoothStreaming items also end up progressive here, whereas ExoPlayer's factory builds a
        // dedicated source for them.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
    }
}
