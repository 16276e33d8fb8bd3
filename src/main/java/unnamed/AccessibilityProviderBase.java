package unnamed;

import android.os.Bundle;

/** androidx.core AccessibilityNodeProviderCompat: node infos, focus and actions of virtual views. */
public abstract class AccessibilityProviderBase {
    public abstract AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId);

    public abstract AccessibilityNodeInfoCompat findFocus(int focusType);

    public abstract boolean performAction(int virtualViewId, int action, Bundle bundle);
}
