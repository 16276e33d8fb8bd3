// Stand-in for ExoPlayer (not served): plays several sources together; the first one gives the media item.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class MergingMediaSource extends BaseMediaSource {
    public final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        super(first(mediaSources) == null ? null : first(mediaSources).getMediaItem(),
                first(mediaSources) == null ? null : first(mediaSources).getDataSourceFactory());
        this.mediaSources = mediaSources;
    }

    private static MediaSource first(MediaSource[] sources) {
        return sources == null || sources.length == 0 ? null : sources[0];
    }
}
