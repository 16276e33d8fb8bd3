package unnamed;

import android.view.KeyEvent;

/** Sees key events before a view handles them. */
public interface KeyInterceptListener {
    boolean onInterceptKeyEvent(KeyEvent event);
}
