// Stand-in for eightbitlab BlurView (not served): a FrameLayout whose background is a blurred copy of the views behind it (see unnamed.BlurOptions).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.BlurAlgorithm;
import unnamed.BlurOptions;

public class BlurView extends FrameLayout {
    private BlurOptions blur;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what rootView draws behind this view with the algorithm; returns the options to tune it. */
    public BlurOptions setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (blur != null) blur.destroy();
        blur = new BlurOptions(this, rootView, algorithm);
        return blur;
    }

    /** Obfuscated name of setupWith. */
    public BlurOptions b(ViewGroup rootView, BlurAlgorithm algorithm) {
        return setupWith(rootView, algorithm);
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root is drawn into the blur bitmap this view leaves itself out.
        if (blur != null && blur.isDrawingRoot()) return;
        if (blur != null) blur.draw(canvas);
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blur != null) blur.enabled = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blur != null) blur.enabled = true;
    }
}
