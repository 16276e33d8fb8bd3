/*
 * Pads the view by the system window insets on each side and returns the insets unchanged, so they
 * still reach other handlers. The result depends only on the view and the insets passed in.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the player controls clear of the system bars (kind 0 live screen, 1 player). */
public final class WindowInsetsListener2 implements View.OnApplyWindowInsetsListener {
    public final Object activity;
    public final int kind;

    public WindowInsetsListener2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Replaces any earlier padding with the current inset sizes, so repeated dispatches do not
        // add up.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
