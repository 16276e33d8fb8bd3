/*
 * Turns Animator lifecycle callbacks into one of three behaviours chosen by type. Type 0 sets the
 * extra Drawable as a CircularRevealWidget's reveal overlay at start and clears it at end. Type 1
 * adds the animator to the AnimatorHolder's list at start, and at end removes it from both the
 * AnimatorList target and that holder. Other types forward start and end to an AnimationCallbacks
 * target. Cancel is forwarded only for type 2; other types keep the adapter's default on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

public final class AnimatorDispatcher extends AnimatorListenerAdapter {

    public final int type;
    public final Object target;
    public final Object extra;

    public AnimatorDispatcher(int type, Object one, Object two) {
        this.type = type;
        this.target = one;
        this.extra = two;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 2:
                ((AnimationCallbacks) this.target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:

                ((CircularRevealWidget) this.target).setCircularRevealOverlayDrawable(null);
                return;
            case 1:
                ((AnimatorList) this.target).remove(animator);
                ((AnimatorHolder) this.extra).animators.remove(animator);
                return;
            default:
                ((AnimationCallbacks) this.target).onEnd();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:

                ((CircularRevealWidget) this.target).setCircularRevealOverlayDrawable((Drawable) this.extra);
                return;
            case 1:
                ((AnimatorHolder) this.extra).animators.add(animator);
                return;
            default:
                ((AnimationCallbacks) this.target).onStart();
                return;
        }
    }

    /**
     * Type 1 shortcut: the list becomes target and the holder becomes extra.
     */
    public AnimatorDispatcher(AnimatorHolder holder, AnimatorList list) {
        this.type = 1;
        this.extra = holder;
        this.target = list;
    }
}
