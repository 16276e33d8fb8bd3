// Stand-in for androidx.recyclerview (not served): a list of one item per row, vertical or horizontal.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int orientation;
    boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Form the app's code uses: only the orientation is given. */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    int getOrientationInternal() {
        return orientation;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) recyclerView.scrollToPositionWithOffset(position, offset);
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    /** Obfuscated name of findFirstCompletelyVisibleItemPosition. */
    public int b1() {
        return findFirstCompletelyVisibleItemPosition();
    }

    /** Obfuscated name of findFirstVisibleItemPosition. */
    public int e1() {
        return findFirstVisibleItemPosition();
    }

    /** Obfuscated name of findLastVisibleItemPosition. */
    public int f1() {
        return findLastVisibleItemPosition();
    }
}
