// Stand-in for ExoPlayer (not served): the ExoPlayer interface (a Player that plays media sources).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);

    void prepare(MediaSource mediaSource);

    void setSeekParameters(SeekParameters seekParameters);
}
