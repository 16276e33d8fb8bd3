/*
 * Gives axis-independent child and container measurements by picking, in each method, either the
 * width-based or the height-based layout manager value. Padding-adjusted bounds and total space
 * are derived from the raw end and paddings, and p shifts every attached child along the axis.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * androidx.recyclerview OrientationHelper for a horizontal (0) or vertical (1) layout manager:
 * child edges, sizes and paddings along the layout's axis.
 */
public class KO extends qo {
    public final int orientation;

    public KO(androidx.recyclerview.widget.e layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    private androidx.recyclerview.widget.e lm() {
        return (androidx.recyclerview.widget.e) this.b;
    }

    private boolean horizontal() {
        // Only 0 counts as horizontal; any other orientation value, not just 1, is treated as
        // vertical.
        return orientation == 0;
    }

    // getDecoratedEnd
    @Override
    public int b(View view) {
        return horizontal() ? lm().G(view) : lm().B(view);
    }

    // getDecoratedMeasurement
    @Override
    public int c(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Decoration size is the decorated span minus the laid-out size; e.g. end 120, start 10
        // and width 100 leave 10, so a measured width of 100 with 4 px margins on each side gives
        // 118.
        int decorations = b(view) - e(view) - (horizontal() ? view.getWidth() : view.getHeight());
        return horizontal()
                ? view.getMeasuredWidth() + decorations + params.leftMargin + params.rightMargin
                : view.getMeasuredHeight() + decorations + params.topMargin + params.bottomMargin;
    }

    // getDecoratedMeasurementInOther
    @Override
    public int d(View view) {
        return horizontal() ? view.getHeight() : view.getWidth();
    }

    // getDecoratedStart
    @Override
    public int e(View view) {
        return horizontal() ? lm().D(view) : lm().H(view);
    }

    // getEnd
    @Override
    public int f() {
        return horizontal() ? lm().n : lm().o;
    }

    // getEndAfterPadding
    @Override
    public int g() {
        // E.g. an end of 1080 with 16 px end padding gives 1064.
        return f() - h();
    }

    // getEndPadding
    @Override
    public int h() {
        return horizontal() ? lm().M() : lm().K();
    }

    // getMode
    @Override
    public int i() {
        return horizontal() ? lm().widthMode : lm().heightMode;
    }

    // getModeInOther
    @Override
    public int j() {
        return horizontal() ? lm().heightMode : lm().widthMode;
    }

    // getStartAfterPadding
    @Override
    public int k() {
        return horizontal() ? lm().L() : lm().N();
    }

    // getTotalSpace
    @Override
    public int l() {
        // E.g. 1064 after end padding minus 16 after start padding gives 1048 usable pixels.
        return g() - k();
    }

    // getTransformedEndWithDecoration
    @Override
    public int n(View view) {
        return b(view);
    }

    // getTransformedStartWithDecoration
    @Override
    public int o(View view) {
        return e(view);
    }

    // offsetChildren
    @Override
    public void p(int amount) {
        // The loop relies on x returning null past the last index and stops at the first null.
        for (int i = 0; lm().x(i) != null; i++) {
            if (horizontal()) {
                lm().x(i).offsetLeftAndRight(amount);
            } else {
                lm().x(i).offsetTopAndBottom(amount);
            }
        }
    }
}
