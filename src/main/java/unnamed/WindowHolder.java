/*
 * Holds one Window and passes 0 to the ActivityUtils constructor.
 */
package unnamed;

import android.view.Window;

public class WindowHolder extends ActivityUtils {
    public final Window window;

    public WindowHolder(Window window2) {
        super(0);
        this.window = window2;
    }
}
