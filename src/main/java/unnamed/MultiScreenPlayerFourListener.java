package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Listener added to one player of a multi-screen view. It is built without arguments, so it has no
 * screen to act on: the player's own defaults apply.
 */
public final class MultiScreenPlayerFourListener implements Player.Listener {
}
