/*
 * Wraps a touch-exploration listener so that two wrappers around the same listener compare equal
 * and hash the same. This lets a fresh wrapper match the one registered earlier. Callbacks go
 * straight to the wrapped listener.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

/** androidx.core TouchExplorationStateChangeListenerWrapper: equal when the wrapped listeners are, so it can be removed. */
public class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManager.TouchExplorationStateChangeListener listener;

    public TouchExplorationListener(AccessibilityManager.TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on the wrapped listener's equals, not on wrapper identity. For example,
        // two new wrappers around one listener are equal.
        return obj instanceof TouchExplorationListener && listener.equals(((TouchExplorationListener) obj).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
