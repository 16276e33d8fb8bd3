// Stand-in for Material Components (not served): swipe-to-dismiss for a view; d is the swipe direction, b the listener told of a dismissal, s whether a view may be swiped (obfuscated members).
package com.google.android.material.behavior;

import android.view.View;

import unnamed.SW;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    public int d = SWIPE_DIRECTION_ANY;
    public SW b;

    /** Whether the view may be swiped away. */
    public boolean s(View view) {
        return true;
    }
}
