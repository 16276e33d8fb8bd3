// Stand-in for androidx.core's WindowInsetsCompat (not served; the decompiled app names it here): the window insets of a view, from the framework's WindowInsets.
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    /** The insets by type. */
    public final InsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public int leftInset() {
        return insets == null ? 0 : insets.getSystemWindowInsetLeft();
    }

    public int topInset() {
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    public int rightInset() {
        return insets == null ? 0 : insets.getSystemWindowInsetRight();
    }

    public int bottomInset() {
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }
}
