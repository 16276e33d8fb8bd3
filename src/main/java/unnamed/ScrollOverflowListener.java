/*
 * Once, after the first global layout, shows the overflow view when the scroll view's first child
 * is taller than the scroll view, and hides it otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollOverflowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;
    public final View overflowView;

    public ScrollOverflowListener(ScrollView scrollView, View overflowView) {
        this.scrollView = scrollView;
        this.overflowView = overflowView;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollView scroll = this.scrollView;
        // Removed first so the check runs only on the first layout pass.
        scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View childAt = scroll.getChildAt(0);
        View overflow = this.overflowView;
        // With no child, or a child no taller than the viewport, the view becomes GONE.
        if (childAt != null && childAt.getHeight() > scroll.getHeight()) {
            overflow.setVisibility(View.VISIBLE);
        } else {
            overflow.setVisibility(View.GONE);
        }
    }
}
