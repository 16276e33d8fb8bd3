// Stand-in for androidx.coordinatorlayout (not served): a FrameLayout that places its children by layout_gravity; behaviors are not run.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /** Package that short behavior class names are taken from. */
    public static final String x;
    /** Constructor parameters a behavior class must declare. */
    public static final Class<?>[] y = {Context.class, AttributeSet.class};
    /** Per-thread cache of behavior constructors, by class name. */
    public static final ThreadLocal z = new ThreadLocal();

    static {
        Package pkg = CoordinatorLayout.class.getPackage();
        x = pkg != null ? pkg.getName() : null;
    }

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
