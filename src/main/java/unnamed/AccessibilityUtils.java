/*
 * Orders a node so that screen readers reach it after the given view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Material: accessibility traversal order. */
public final class AccessibilityUtils {
    public static void linkTraversal(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
