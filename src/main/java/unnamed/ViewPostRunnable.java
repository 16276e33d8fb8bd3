package unnamed;

import android.view.ViewGroup;
import android.widget.ScrollView;

/** Posted on a scroll view once it is laid out: kind 1 caps its height at maxHeight pixels. */
public final class ViewPostRunnable implements Runnable {

    public final int maxHeight;
    public final int kind;
    public final ScrollView scrollView;

    public ViewPostRunnable(int maxHeight, int kind, ScrollView scrollView) {
        this.maxHeight = maxHeight;
        this.kind = kind;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (scrollView.getHeight() > maxHeight) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = maxHeight;
            scrollView.setLayoutParams(params);
        }
    }
}
