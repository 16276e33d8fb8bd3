/*
 * Asks the view to have the window insets dispatched to it again.
 */
package unnamed;

import android.view.View;

/** androidx.core ViewCompat.requestApplyInsets. */
public final class ViewInsetsHelper {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
