// Stand-in for ExoPlayer (not served): a piece of media for a player: its item and the data source factory that reads it.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    MediaItem getMediaItem();

    /** The factory of the data sources that read the media (null: the player's default). */
    DataSource.Factory getDataSourceFactory();
}
