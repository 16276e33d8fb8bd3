package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/** The animators still running. */
public class AnimatorList extends ArrayList<Animator> {
}
