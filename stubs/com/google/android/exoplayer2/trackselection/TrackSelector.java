// Stand-in for ExoPlayer (not served): chooses which tracks a player's renderers play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
