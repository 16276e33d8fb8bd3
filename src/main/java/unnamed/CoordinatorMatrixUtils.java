/*
 * Builds the transform that maps a descendant view's local coordinates into those of an enclosing
 * CoordinatorLayout, and keeps per-thread rect and matrix holders for callers.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {
    public static final ThreadLocal rectCache = new ThreadLocal();
    public static final ThreadLocal matrixCache = new ThreadLocal();

    public static void accumulateOffsetMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // The recursion climbs to the ancestor just below the coordinator first, so outer offsets
        // and scrolls are applied before this view's own left, top and matrix; it also stops at a
        // parent that is not a View.
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View view2 = (View) parent;
            accumulateOffsetMatrix(coordinatorLayout, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // An identity view matrix adds nothing, so the concat is skipped.
        if (view.getMatrix().isIdentity()) {
            return;
        }
        matrix.preConcat(view.getMatrix());
    }
}
