// Stand-in for androidx.core (not served): ViewCompat's nested-scroll type constants.
package androidx.core.view;

public class ViewCompat {
    public static final int TYPE_TOUCH = 0;
    public static final int TYPE_NON_TOUCH = 1;
}
