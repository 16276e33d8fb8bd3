package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/** The insets of one WindowInsets, by type mask. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    /** The system window insets. */
    public Insets getInsets() {
        return insets.getSystemWindowInsets();
    }

    /** The insets with the system window part used up. */
    public WindowInsetsCompat consumeInsets() {
        return new WindowInsetsCompat(insets.consumeSystemWindowInsets());
    }
}
