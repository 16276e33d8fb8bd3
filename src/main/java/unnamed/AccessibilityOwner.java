/*
 * Holds an accessibility manager and a touch-exploration listener; addTouchExplorationListener
 * registers that listener, wrapped in a TouchExplorationListener, with the manager.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

/** Material: a view that follows touch-exploration state while attached. */
public class AccessibilityOwner {
    public final AccessibilityManager accessibilityManager;
    public final AccessibilityManager.TouchExplorationStateChangeListener listener;

    public AccessibilityOwner(AccessibilityManager accessibilityManager, AccessibilityManager.TouchExplorationStateChangeListener listener) {
        this.accessibilityManager = accessibilityManager;
        this.listener = listener;
    }

    public void addTouchExplorationListener() {
        // With no manager nothing is registered; each call adds a new wrapper.
        if (accessibilityManager != null) {
            accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListener(listener));
        }
    }
}
