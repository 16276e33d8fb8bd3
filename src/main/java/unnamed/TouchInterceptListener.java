package unnamed;

import android.view.MotionEvent;

/** Sees touch events before a view handles them. */
public interface TouchInterceptListener {
    boolean onInterceptTouchEvent(MotionEvent event);
}
