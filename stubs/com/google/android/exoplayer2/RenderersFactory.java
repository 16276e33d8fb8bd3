// Stand-in for ExoPlayer (not served): the factory of a player's renderers.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
