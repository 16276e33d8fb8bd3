// Stand-in for ExoPlayer (not served): the tracks chosen from one track group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {
    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);
}
