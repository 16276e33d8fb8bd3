/*
 * Holds the window that a subclass works on; each subclass decides how setImmersive changes it.
 */
package unnamed;

import android.view.Window;

/** androidx.core WindowInsetsControllerCompat implementation on a Window. */
public abstract class WindowDelegate {
    public final Window window;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    public abstract void setImmersive(boolean immersive);
}
