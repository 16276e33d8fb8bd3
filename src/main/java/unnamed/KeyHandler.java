package unnamed;

import android.view.KeyEvent;

/** A key event offered to playback controls: true if consumed. */
public interface KeyHandler {
    boolean onPlaybackKey(KeyEvent event);
}
