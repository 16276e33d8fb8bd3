package unnamed;

import android.view.View;

/** androidx.core NestedScrollingParent: the nested-scroll call without the consumed array. */
public interface NestedScrollListener {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
