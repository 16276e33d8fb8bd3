// Stand-in for androidx.leanback (not served): the playback controls fragment; d(event) sees each input event first: a key or touch shows the controls, Back hides them (obfuscated onInterceptInputEvent).
package androidx.leanback.app;

import android.view.InputEvent;
import android.view.KeyEvent;

public class PlaybackFragment extends android.app.Fragment {
    public boolean controlsShown;

    /** Returns whether the key was used up. */
    public boolean d(InputEvent input) {
        if (!(input instanceof KeyEvent)) {
            // A touch shows the controls and is passed on.
            controlsShown = true;
            return false;
        }
        KeyEvent event = (KeyEvent) input;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (!controlsShown) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) controlsShown = false;
            return true;
        }
        boolean consumed = !controlsShown;
        if (event.getAction() == KeyEvent.ACTION_DOWN) controlsShown = true;
        return consumed;
    }
}
