/*
 * Exposes virtual child views of a host view to accessibility services by forwarding each provider
 * call to touchHelper. Node creation and focus lookup read the helper's node info and its two
 * focus ids. performAction routes each action either to the host view or to the helper, and
 * updates the helper's accessibility focus id itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class AccessibilityHelper extends AccessibilityProviderBase {
    public final TouchExplorationHelper touchHelper;

    public AccessibilityHelper(TouchExplorationHelper touchHelper) {
        super();
        this.touchHelper = touchHelper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain returns an instance initialized from the helper's node, and
        // that instance is wrapped in the returned compat object.
        return new AccessibilityNodeInfoCompat(AccessibilityNodeInfo.obtain(this.touchHelper.obtainNodeInfo(virtualViewId).info));
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        // Focus type 2 reads the accessibility focus id and any other type reads the keyboard
        // focus id; Integer.MIN_VALUE marks that no virtual view has that focus, giving null.
        int focusedId = focusType == 2 ? this.touchHelper.accessibilityFocusedId : this.touchHelper.keyboardFocusedId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        TouchExplorationHelper helper = this.touchHelper;
        View view = helper.hostView;
        // Id -1 stands for the host view, so the action is performed on the view directly.
        if (virtualViewId == -1) {
            WeakHashMap viewMap = ViewSupport.viewMap;
            return view.performAccessibilityAction(action, bundle);
        }
        boolean z = true;
        if (action != 1) {
            if (action != 2) {
                if (action == 64) {
                    AccessibilityManager accessibilityManager = helper.accessibilityManager;
                    // Accessibility focus is granted only while accessibility and touch
                    // exploration are both enabled; otherwise false.
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                        int focusedId = helper.accessibilityFocusedId;
                        // Re-focusing the current holder returns false. Otherwise the old holder
                        // is cleared first, so event 65536 for it goes out before event 32768 for
                        // the new view.
                        if (focusedId != virtualViewId) {
                            if (focusedId != Integer.MIN_VALUE) {
                                helper.accessibilityFocusedId = Integer.MIN_VALUE;
                                helper.hostView.invalidate();
                                helper.sendEventForVirtualView(focusedId, 65536);
                            }
                            helper.accessibilityFocusedId = virtualViewId;
                            view.invalidate();
                            helper.sendEventForVirtualView(virtualViewId, 32768);
                        } else {
                            z = false;
                        }
                        return z;
                    }
                    z = false;
                    return z;
                }
                // Clearing works only for the current holder and resets the id to the
                // Integer.MIN_VALUE marker.
                if (action == 128) {
                    int focusedId = helper.accessibilityFocusedId;
                    if (focusedId == virtualViewId) {
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        helper.sendEventForVirtualView(focusedId, 65536);
                        return z;
                    }
                    z = false;
                    return z;
                }
                return helper.performActionForVirtualView(virtualViewId, action, bundle);
            }
            // Action 2 clears and action 1 requests keyboard focus through the helper, which
            // supplies the result.
            return helper.clearKeyboardFocus(virtualViewId);
        }
        return helper.requestKeyboardFocus(virtualViewId);
    }
}
