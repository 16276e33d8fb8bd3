package unnamed;

import android.view.MotionEvent;

/** A touch interceptor: true if the event was consumed. */
public interface jY {
    boolean m(MotionEvent event);
}
