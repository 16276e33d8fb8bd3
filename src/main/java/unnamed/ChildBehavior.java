package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** androidx.coordinatorlayout CoordinatorLayout.Behavior: attached to a child's layout params. */
public class ChildBehavior {
    public ChildBehavior() {
    }

    public ChildBehavior(Context context, AttributeSet attrs) {
    }

    public void onAttached(CoordinatorLayoutParams params) {
    }

    public void onDetached() {
    }
}
