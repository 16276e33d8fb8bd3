package unnamed;

import com.google.android.exoplayer2.Player;

/** Listener a multi-screen box's player gets; it reacts to no event. */
public final class FiveScreenPlayerOneListener implements Player.Listener {
}
