package unnamed;

import android.view.View;

/** Focus search: the view to move to from focused in the direction, or null. */
public interface zO {
    View t(int direction, View focused);
}
