// Stand-in for ExoPlayer (not served): the track groups of one renderer.
package com.google.android.exoplayer2.source;

/**
 * Lacks ExoPlayer's equals and hashCode, so map keys match only by identity.
 */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    public int indexOf(TrackGroup group) {
        for (int i = 0; i < trackGroups.length; i++) if (trackGroups[i] == group) return i;
        return -1;
    }

    public boolean isEmpty() {
        return length == 0;
    }
}
