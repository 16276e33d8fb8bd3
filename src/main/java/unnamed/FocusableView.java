package unnamed;

import android.view.View;

/**
 * The view that last held the focus on a TV screen, given it back after a list reload.
 */
public final class FocusableView {
    public static View focusedView;
}
