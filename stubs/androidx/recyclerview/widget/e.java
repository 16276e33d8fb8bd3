// Stand-in for androidx.recyclerview (not served): the base of RecyclerView.LayoutManager under its obfuscated name, with the obfuscated members the decompiled code calls (child bounds, paddings, size).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class e {
    RecyclerView recyclerView;
    /** Width of the RecyclerView at its last layout. */
    public int n;
    /** Height of the RecyclerView at its last layout. */
    public int o;
    /** Width and height measure modes of the RecyclerView's last measure. */
    public int widthMode = View.MeasureSpec.EXACTLY, heightMode = View.MeasureSpec.EXACTLY;

    /** getChildAt. */
    public View x(int index) {
        return recyclerView == null ? null : recyclerView.getChildAt(index);
    }

    /** Left edge of a child (getDecoratedLeft). */
    public int D(View child) {
        return child.getLeft();
    }

    /** Right edge of a child (getDecoratedRight). */
    public int G(View child) {
        return child.getRight();
    }

    /** Top edge of a child (getDecoratedTop). */
    public int H(View child) {
        return child.getTop();
    }

    /** Bottom edge of a child (getDecoratedBottom). */
    public int B(View child) {
        return child.getBottom();
    }

    /** getPaddingLeft. */
    public int L() {
        return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
    }

    /** getPaddingRight. */
    public int M() {
        return recyclerView == null ? 0 : recyclerView.getPaddingRight();
    }

    /** getPaddingTop. */
    public int N() {
        return recyclerView == null ? 0 : recyclerView.getPaddingTop();
    }

    /** getPaddingBottom. */
    public int K() {
        return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
    }
}
