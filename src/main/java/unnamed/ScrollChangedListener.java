package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Keeps the scroll hint in step with the scroll position: shown while content remains below the
 * visible part, hidden at the bottom (same measure as ScrollOverflowListener).
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollView scrollView;
    public final View indicator;

    public ScrollChangedListener(ScrollView scrollView, View indicator) {
        this.scrollView = scrollView;
        this.indicator = indicator;
    }

    @Override
    public final void onScrollChanged() {
        View child = scrollView.getChildAt(0);
        boolean more = child != null && child.getBottom() > scrollView.getHeight() + scrollView.getScrollY();
        indicator.setVisibility(more ? View.VISIBLE : View.GONE);
    }
}
