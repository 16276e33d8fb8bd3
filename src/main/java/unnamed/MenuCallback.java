/*
 * Menu event callback: item selection must be implemented, while the mode-change and prepared
 * notifications default to doing nothing.
 */
package unnamed;

import android.view.MenuItem;

/** Callbacks of a menu (appcompat's MenuBuilder.Callback). */
public interface MenuCallback {
    boolean onMenuItemSelected(TrackFormatInfo menu, MenuItem item);

    default void onMenuModeChange(TrackFormatInfo menu) {
    }

    default void onMenuPrepared(TrackFormatInfo menu) {
    }
}
