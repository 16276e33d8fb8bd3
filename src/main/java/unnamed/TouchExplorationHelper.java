/*
 * Tracks which virtual child of a host view has accessibility focus and which has keyboard focus.
 * Both are stored as ids, with Integer.MIN_VALUE meaning none. obtainNodeInfo reflects those ids
 * into node info. requestKeyboardFocus and clearKeyboardFocus change the keyboard id and report
 * the change through sendEventForVirtualView. Subclasses provide the actions for each child.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

/** androidx.customview ExploreByTouchHelper: accessibility and keyboard focus of a view's virtual children. */
public abstract class TouchExplorationHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    /**
     * Integer.MIN_VALUE is the "no child" marker for both focus fields, and
     * sendEventForVirtualView refuses to send for it.
     */
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public TouchExplorationHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService("accessibility");
    }

    public AccessibilityNodeInfoCompat obtainNodeInfo(int virtualViewId) {
        // Id -1 describes the host view itself. Any other id describes a virtual child of the
        // host.
        AccessibilityNodeInfo info = virtualViewId == -1 ? AccessibilityNodeInfo.obtain(hostView) : AccessibilityNodeInfo.obtain(hostView, virtualViewId);
        info.setAccessibilityFocused(accessibilityFocusedId == virtualViewId);
        info.setFocused(keyboardFocusedId == virtualViewId);
        return new AccessibilityNodeInfoCompat(info);
    }

    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        // Nothing is sent for the "none" id, while accessibility is off, or before the host is
        // attached to a parent. Each of these cases returns false.
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(hostView, virtualViewId);
        event.setPackageName(hostView.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(hostView, event);
    }

    public boolean requestKeyboardFocus(int virtualViewId) {
        // Keyboard focus is refused if the host cannot hold focus itself, or if the child already
        // has it, so a repeat request returns false without sending an event.
        if ((!hostView.isFocused() && !hostView.requestFocus()) || keyboardFocusedId == virtualViewId) {
            return false;
        }
        // The previous child loses focus first, and that sends an event for it, so at most one
        // child is focused at a time.
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEventForVirtualView(virtualViewId, 8);
        return true;
    }

    public boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        // The same event type is sent when focus is lost as when it is gained; only the changed id
        // tells them apart.
        sendEventForVirtualView(virtualViewId, 8);
        return true;
    }

    /**
     * Performs the given action on one virtual child; the return value tells whether it was
     * handled.
     */
    public abstract boolean performActionForVirtualView(int virtualViewId, int action, Bundle arguments);
}
