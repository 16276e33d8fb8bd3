// Stand-in for ExoPlayer (not served): tracks chosen from a group, kept in order of decreasing bitrate.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

public class BaseTrackSelection implements TrackSelection {
    protected final TrackGroup group;
    protected final int[] tracks;
    private final Format[] formats;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        formats = new Format[tracks.length];
        for (int i = 0; i < tracks.length; i++) formats[i] = group.getFormat(tracks[i]);
        Arrays.sort(formats, BaseTrackSelection::a);
        this.tracks = new int[tracks.length];
        for (int i = 0; i < tracks.length; i++) this.tracks[i] = group.indexOf(formats[i]);
    }

    /** Orders formats by decreasing bitrate (obfuscated name of the library's comparator). */
    public static int a(Format a, Format b) {
        return b.bitrate - a.bitrate;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public int length() {
        return tracks.length;
    }

    @Override
    public Format getFormat(int index) {
        return formats[index];
    }
}
