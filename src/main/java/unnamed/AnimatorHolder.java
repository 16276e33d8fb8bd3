package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/** Keeps the animators that have started. */
public class AnimatorHolder {
    public final ArrayList<Animator> animators = new ArrayList<>();
}
