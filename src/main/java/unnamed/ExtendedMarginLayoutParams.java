/*
 * Adds position, gravity, weight and a selected flag to the standard margin layout parameters.
 * Every constructor only forwards to the matching superclass constructor, so the extra fields
 * start at 0, 0f and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedMarginLayoutParams extends ViewGroup.MarginLayoutParams {

    public int position;

    public int gravity;

    public float weight;

    public boolean selected;

    public ExtendedMarginLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedMarginLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedMarginLayoutParams(ViewGroup.LayoutParams other) {
        super(other);
    }

    public ExtendedMarginLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
