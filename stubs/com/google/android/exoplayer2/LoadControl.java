// Stand-in for ExoPlayer (not served): buffering policy of a player.
package com.google.android.exoplayer2;

public interface LoadControl {
}
