// Stand-in for androidx.constraintlayout (not served): a ViewGroup that places each child by its edge constraints (to the parent or to sibling views), with bias and 0dp "match constraint" sizes.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telrotec.player.R;

/**
 * Places each child by left/right/start/end and top/bottom constraints to the parent or to sibling
 * ids; each axis is solved in rounds until the siblings a child refers to are placed, onMeasure
 * runs both axes up to twice, growing a wrapping size to the furthest child edge, and onLayout
 * applies the stored frames. Unlike androidx ConstraintLayout, there are no chains, guidelines,
 * barriers, dimension ratios, baseline or circular constraints, and no min/max limits on
 * match-constraint sizes.
 */
public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Positions per child: left, top, right, bottom (parent coordinates). */
    private int[][] frames = new int[0][];

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        frames = new int[n][4];
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int wSize = MeasureSpec.getSize(widthSpec), hSize = MeasureSpec.getSize(heightSpec);
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        // Children with a size of their own are measured first.
        int maxW = 0, maxH = 0;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int ws = childSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin, lp.width);
            int hs = childSpec(heightSpec, padV + lp.topMargin + lp.bottomMargin, lp.height);
            c.measure(ws, hs);
            maxW = Math.max(maxW, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = wMode == MeasureSpec.EXACTLY ? wSize : maxW + padH;
        int height = hMode == MeasureSpec.EXACTLY ? hSize : maxH + padV;
        for (int pass = 0; pass < 2; pass++) {
            solve(true, width);
            solve(false, height);
            if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) break;
            // Wrapping content: the size grows to the furthest child edge, then the constraints run again.
            int right = 0, bottom = 0;
            for (int i = 0; i < n; i++) {
                View c = getChildAt(i);
                if (c.getVisibility() == GONE) continue;
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                right = Math.max(right, frames[i][2] + lp.rightMargin);
                bottom = Math.max(bottom, frames[i][3] + lp.bottomMargin);
            }
            int newW = wMode == MeasureSpec.EXACTLY ? width : right + getPaddingRight();
            int newH = hMode == MeasureSpec.EXACTLY ? height : bottom + getPaddingBottom();
            if (wMode == MeasureSpec.AT_MOST) newW = Math.min(newW, wSize);
            if (hMode == MeasureSpec.AT_MOST) newH = Math.min(newH, hSize);
            if (newW == width && newH == height) break;
            width = newW;
            height = newH;
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    private int childSpec(int parentSpec, int used, int dim) {
        if (dim == LayoutParams.MATCH_CONSTRAINT) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return getChildMeasureSpec(parentSpec, used, dim);
    }

    /** Resolves one axis for every child; sizes of "match constraint" children are set here. */
    private void solve(boolean horizontal, int parentSize) {
        int n = getChildCount();
        boolean[] done = new boolean[n];
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int end = parentSize - (horizontal ? getPaddingRight() : getPaddingBottom());
        for (int round = 0; round <= n; round++) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                boolean last = round == n;
                int[] s = anchor(horizontal, lp, true, start, end, done, last);
                int[] e = anchor(horizontal, lp, false, start, end, done, last);
                if (s == null || e == null) continue;
                // A gone child keeps no margins, as in androidx, but the layout_goneMargin
                // attributes that androidx gives to views constrained to a gone view are not read
                // here.
                int m1 = c.getVisibility() == GONE ? 0 : (horizontal ? lp.leftMargin : lp.topMargin);
                int m2 = c.getVisibility() == GONE ? 0 : (horizontal ? lp.rightMargin : lp.bottomMargin);
                int dim = horizontal ? lp.width : lp.height;
                int size;
                int from;
                if (c.getVisibility() == GONE) {
                    size = 0;
                } else if (dim == LayoutParams.MATCH_PARENT) {
                    size = Math.max(0, end - start - m1 - m2);
                } else if (dim == LayoutParams.MATCH_CONSTRAINT && s[0] == 1 && e[0] == 1) {
                    size = Math.max(0, e[1] - s[1] - m1 - m2);
                } else if (dim == LayoutParams.MATCH_CONSTRAINT) {
                    size = horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
                } else {
                    size = horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
                }
                if (dim == LayoutParams.MATCH_PARENT) {
                    from = start + m1;
                } else if (s[0] == 1 && e[0] == 1) {
                    float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                    int lo = s[1] + m1, hi = e[1] - m2;
                    from = lo + Math.round((hi - lo - size) * bias);
                } else if (e[0] == 1) {
                    from = e[1] - m2 - size;
                } else {
                    from = (s[0] == 1 ? s[1] : start) + m1;
                }
                if (c.getVisibility() != GONE && (dim == LayoutParams.MATCH_PARENT || dim == LayoutParams.MATCH_CONSTRAINT)) {
                    int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                    if (horizontal) {
                        c.measure(exact, MeasureSpec.makeMeasureSpec(c.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    } else {
                        c.measure(MeasureSpec.makeMeasureSpec(c.getMeasuredWidth(), MeasureSpec.EXACTLY), exact);
                    }
                }
                frames[i][horizontal ? 0 : 1] = from;
                frames[i][horizontal ? 2 : 3] = from + size;
                done[i] = true;
                progress = true;
            }
            if (!progress && round < n - 1) round = n - 1;
        }
    }

    /**
     * The coordinate one side of a child is tied to: {1, value} when constrained, {0, 0} when not,
     * or null while the sibling it names is not placed yet (on the last round it counts as unset).
     */
    private int[] anchor(boolean horizontal, LayoutParams lp, boolean startSide, int start, int end, boolean[] done, boolean last) {
        int toStart, toEnd;
        if (horizontal) {
            if (startSide) {
                toStart = lp.startToStart != LayoutParams.UNSET ? lp.startToStart : lp.leftToLeft;
                toEnd = lp.startToEnd != LayoutParams.UNSET ? lp.startToEnd : lp.leftToRight;
            } else {
                toStart = lp.endToStart != LayoutParams.UNSET ? lp.endToStart : lp.rightToLeft;
                toEnd = lp.endToEnd != LayoutParams.UNSET ? lp.endToEnd : lp.rightToRight;
            }
        } else {
            if (startSide) {
                toStart = lp.topToTop;
                toEnd = lp.topToBottom;
            } else {
                toStart = lp.bottomToTop;
                toEnd = lp.bottomToBottom;
            }
        }
        int target = toStart != LayoutParams.UNSET ? toStart : toEnd;
        if (target == LayoutParams.UNSET) return new int[]{0, 0};
        boolean startEdge = toStart != LayoutParams.UNSET;
        if (target == LayoutParams.PARENT_ID) return new int[]{1, startEdge ? start : end};
        for (int j = 0; j < getChildCount(); j++) {
            if (getChildAt(j).getId() == target) {
                if (!done[j]) return last ? new int[]{0, 0} : null;
                int k = horizontal ? (startEdge ? 0 : 2) : (startEdge ? 1 : 3);
                return new int[]{1, frames[j][k]};
            }
        }
        return new int[]{0, 0};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < frames.length; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.layout(frames[i][0], frames[i][1], frames[i][0] + c.getMeasuredWidth(), frames[i][1] + c.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;
        public static final int MATCH_CONSTRAINT = 0;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only the twelve edge constraints and the two biases are read; androidx
            // ConstraintLayout also takes chain styles, dimension ratios, baseline, circle and
            // goneMargin attributes from the same styleable.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            leftToLeft = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf);
            leftToRight = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf);
            rightToLeft = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf);
            rightToRight = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf);
            topToTop = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf);
            topToBottom = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf);
            bottomToTop = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf);
            bottomToBottom = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf);
            startToEnd = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf);
            startToStart = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf);
            endToStart = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf);
            endToEnd = ref(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf);
            horizontalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 0.5f);
            verticalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 0.5f);
            a.recycle();
            // Start/end margins count as left/right ones (left-to-right layout).
            if (getMarginStart() != Integer.MIN_VALUE && getMarginStart() != 0) leftMargin = getMarginStart();
            if (getMarginEnd() != Integer.MIN_VALUE && getMarginEnd() != 0) rightMargin = getMarginEnd();
        }

        /** A constraint is either "parent" (0) or a view id. */
        private static int ref(TypedArray a, int index) {
            if (!a.hasValue(index)) return UNSET;
            int id = a.getResourceId(index, UNSET);
            return id != UNSET ? id : a.getInt(index, UNSET);
        }
    }
}
