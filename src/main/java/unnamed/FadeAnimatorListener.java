/*
 * Animator listener with two modes. Mode 0 shows the view when the animation starts, or makes it
 * invisible when it ends, depending on the flag given at construction. Mode 1 turns on a hardware
 * layer for the animation and then restores the view's state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    // 0: shows or hides the view around the animation; otherwise: uses a hardware layer while it runs
    public final int mode;
    /**
     * In mode 0 this is the requested visibility. In mode 1 it records whether this listener
     * switched on the hardware layer.
     */
    public boolean active;
    public final View view;

    public FadeAnimatorListener(View view, boolean show) {
        this.mode = 0;
        this.active = show;
        this.view = view;
    }

    public FadeAnimatorListener(View view) {
        this.mode = 1;
        this.active = false;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                if (this.active) {
                    this.view.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // A layer is added only when the view has overlapping rendering and no layer yet
                // (type 0), and in that case type 2, the hardware layer, is set.
                if (this.view.hasOverlappingRendering() && this.view.getLayerType() == 0) {
                    this.active = true;
                    this.view.setLayerType(2, null);
                }
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                if (!this.active) {
                    // Invisible rather than gone, so the view keeps its layout space.
                    this.view.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                // Transition alpha is reset to 1 whether or not a layer was added.
                ViewAlphaUtils.impl.setTransitionAlpha(this.view, 1.0F);
                // Only a layer that this listener added is removed, so a layer the view already
                // had stays as it was.
                if (this.active) {
                    this.view.setLayerType(0, null);
                }
                return;
        }
    }
}
