/*
 * Re-exports the app R's CoordinatorLayout_Layout styleable array and its attribute indices as
 * constants.
 */
package unnamed;

import com.telrotec.player.R;

/** androidx.coordinatorlayout's R.styleable.CoordinatorLayout_Layout (the attributes are in stubs/res). */
public final class CoordinatorLayoutStyleable {
    /**
     * The array of attribute ids to pass to obtainStyledAttributes.
     */
    public static final int[] CoordinatorLayout_Layout = R.styleable.CoordinatorLayout_Layout;
    /**
     * Each index constant is a position in the CoordinatorLayout_Layout array. It is only
     * meaningful on a TypedArray obtained with that same array.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
    public static final int CoordinatorLayout_Layout_layout_anchor = R.styleable.CoordinatorLayout_Layout_layout_anchor;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
    public static final int CoordinatorLayout_Layout_layout_keyline = R.styleable.CoordinatorLayout_Layout_layout_keyline;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
    public static final int CoordinatorLayout_Layout_layout_behavior = R.styleable.CoordinatorLayout_Layout_layout_behavior;
}
