/*
 * Switches a window's system bar appearance on or off through the window held by WindowDelegate.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class FullscreenWindowHelper extends WindowDelegate {
    public FullscreenWindowHelper(Window window) {
        super(window);
    }

    @Override
    public final void setImmersive(boolean immersive) {
        Window window = this.window;
        // On: clears one window flag, adds another and sets bit 16 of the decor view's system UI
        // flags, keeping its other bits.
        if (immersive) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View decorView2 = window.getDecorView();
        // Off clears only bit 16, since -17 equals ~16, and leaves the window flags from the on
        // path as they are.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
    }
}
