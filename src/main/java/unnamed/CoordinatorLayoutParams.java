/*
 * Holds per-child layout settings for a CoordinatorLayout: gravity, anchor, keyline, inset edges
 * and an optional Behavior. XML inflation reads these from CoordinatorLayout_Layout attributes and
 * builds the Behavior by reflection from its class name. Constructors for the Behavior are cached
 * per thread in a map keyed by full class name. A Behavior is told onAttached when it is set, and
 * the old one is told onDetached when it is replaced through setBehavior.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout parameters for child views of {@link CoordinatorLayout}.
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * A {@link ChildBehavior Behavior} that the child view should obey.
     */
    public ChildBehavior behavior;
    /**
     * True once a behavior has been set through setBehavior, or when the XML holds a
     * layout_behavior attribute, even if that attribute's value is empty.
     */
    public boolean hasBehavior = false;

    public final Rect boundsRect = new Rect();

    /**
     * Flags returned by isBlocking for touch and non-touch nested scroll types; both start false.
     */
    public boolean blocksTouchBelow;
    public boolean insetsDirty;
    public boolean blocksTouchAfter;

    public View anchorView;
    public int gravity = Gravity.NO_GRAVITY;
    public int anchorGravity = Gravity.NO_GRAVITY;
    /**
     * -1 means no keyline; XML that leaves it out keeps -1.
     */
    public int keyline = -1;
    /**
     * View.NO_ID means the child has no anchor.
     */
    public int anchorId = View.NO_ID;
    public int insetEdge = Gravity.NO_GRAVITY;
    public int dodgeInsetEdges = Gravity.NO_GRAVITY;
    public int offsetX;
    public int offsetY;
    public View dodgeView;

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the flag stored for the given nested scroll type; any other type gives false.
     * @param type {@link ViewCompat#TYPE_TOUCH} or {@link ViewCompat#TYPE_NON_TOUCH}
     */
    public final boolean isBlocking(final int type) {
        switch (type) {
            case ViewCompat.TYPE_TOUCH:
                return blocksTouchBelow;
            case ViewCompat.TYPE_NON_TOUCH:
                return blocksTouchAfter;
        }
        return false;
    }

    /**
     * Sets the {@link ChildBehavior Behavior} to obey.
     *
     * @param behavior the default {@link ChildBehavior Behavior}
     */
    public final void setBehavior(final ChildBehavior behavior) {
        // Setting the same instance again does nothing, so no extra onDetached or onAttached runs.
        // Any other value, null included, sets hasBehavior to true.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                // First detach any old behavior
                this.behavior.onDetached();
            }

            // Set the new behavior
            this.behavior = behavior;
            this.hasBehavior = true;

            if (behavior != null) {
                // Now dispatch attach() the new behavior
                behavior.onAttached(this);
            }
        }
    }

    /**
     * Reads each attribute with a "none" default. Gravity and anchor gravity fall back to
     * Gravity.NO_GRAVITY, and the inset edges fall back to 0, the same value.
     */
    public CoordinatorLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                CoordinatorLayoutStyleable.CoordinatorLayout_Layout);

        this.gravity = a.getInteger(CoordinatorLayoutStyleable.CoordinatorLayout_Layout_android_layout_gravity,
                Gravity.NO_GRAVITY);
        this.anchorId = a.getResourceId(CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_anchor,
                View.NO_ID);
        this.anchorGravity = a.getInteger(
                CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_anchorGravity,
                Gravity.NO_GRAVITY);
        this.keyline = a.getInteger(CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_keyline,
                -1);
        this.insetEdge = a.getInt(CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.dodgeInsetEdges = a.getInt(
                CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // hasBehavior reflects only whether the attribute is present. parseBehavior returns null
        // for an empty name.
        this.hasBehavior = a.hasValue(CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_behavior);
        if (this.hasBehavior) {
            this.behavior = parseBehavior(context, attrs, a.getString(
                    CoordinatorLayoutStyleable.CoordinatorLayout_Layout_layout_behavior));
        }
        // The TypedArray is recycled only after every read, including the behavior name string,
        // since it must not be used once recycled.
        a.recycle();

        // onAttached runs after inflation, the same as when setBehavior is used.
        if (this.behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            this.behavior.onAttached(this);
        }
    }

    private static ChildBehavior parseBehavior(final Context context,
                                               final AttributeSet attrs,
                                               final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        final String fullName;
        // Names resolve three ways. ".Foo" is prefixed with the app package, "a.b.Foo" is taken as
        // written, and a bare "Foo" gets CoordinatorLayout.x and a dot in front when x is
        // non-empty.
        if (name.startsWith(".")) {
            // Relative to the app package. Prepend the app package name.
            fullName = context.getPackageName() + name;
        } else if (name.indexOf('.') >= 0) {
            // Fully qualified package name.
            fullName = name;
        } else {
            // Assume stock behavior in this package (if we have one)
            fullName = !TextUtils.isEmpty(CoordinatorLayout.x)
                    ? (CoordinatorLayout.x + '.' + name)
                    : name;
        }

        try {
            // The constructor cache lives in a ThreadLocal, so each thread builds its own map on
            // first use and needs no locking.
            final ThreadLocal threadLocal = CoordinatorLayout.z;
            Map<String, Constructor<ChildBehavior>> constructors =
                    (Map<String, Constructor<ChildBehavior>>) threadLocal.get();
            if (constructors == null) {
                constructors = new HashMap<>();
                threadLocal.set(constructors);
            }
            Constructor<ChildBehavior> c = constructors.get(fullName);
            if (c == null) {
                // The class is loaded without running its static initializers. The constructor
                // taking the parameter types in CoordinatorLayout.y is looked up once per name and
                // then cached.
                final Class<ChildBehavior> clazz =
                        (Class<ChildBehavior>) Class.forName(
                                fullName, false, context.getClassLoader());
                c = clazz.getConstructor(CoordinatorLayout.y);
                c.setAccessible(true);
                constructors.put(fullName, c);
            }
            // Any failure to load, find, access or call the constructor is wrapped in a
            // RuntimeException that names the full class.
            return c.newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + fullName, e);
        }
    }

    public CoordinatorLayoutParams(final ViewGroup.LayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(final ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    /**
     * Copies only the size and margins from the superclass. Behavior, gravity, anchor and inset
     * fields keep their defaults.
     */
    public CoordinatorLayoutParams(final CoordinatorLayoutParams p) {
        super(p);
    }
}
