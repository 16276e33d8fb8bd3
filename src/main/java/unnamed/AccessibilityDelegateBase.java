/*
 * Routes a view's node-info callback through a compat wrapper: the framework calls bridge, bridge
 * wraps the node and calls the overridable method, and the default passes the raw node to a plain
 * platform delegate so the standard fields are still filled in.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** androidx.core AccessibilityDelegateCompat: a view delegate whose node info goes through the compat wrapper. */
public class AccessibilityDelegateBase {
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            AccessibilityDelegateBase.this.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
        }
    };

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
    }
}
