/*
 * Attach-state listener whose mode picks the owner it serves: mode 0 a CascadingPopup, mode 1 an
 * AccessibilityOwner, mode 2 a View, and any other mode a StandardPopup. On attach, mode 1
 * registers the owner's touch exploration listener, and mode 2 unregisters itself and requests
 * insets for that view. On detach, the popup modes remove the popup's global layout listener and
 * unregister themselves, and mode 1 removes the touch exploration listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    // selects which kind of owner this listener serves
    public final int mode;
    /**
     * Cast according to mode, so the object passed in must be of the type that mode expects.
     */
    public final Object owner;

    public ViewAttachListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    private final void onAttachLayout(View view) {
    }

    private final void onDetachLayout(View view) {
    }

    private final void onAttachFocus(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Object target = this.owner;
        switch (this.mode) {
            case 0:
                break;
            case 1:
                ((AccessibilityOwner) target).addTouchExplorationListener();
                break;
            case 2: {
                View targetView = (View) target;
                // Removing itself first means the insets request happens on the first attach only.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                ViewInsetsHelper.requestApplyInsets(targetView);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0: {
                CascadingPopup cascadingPopup = (CascadingPopup) this.owner;
                ViewTreeObserver viewTreeObserver = cascadingPopup.viewTreeObserver;
                if (viewTreeObserver != null) {
                    // An observer that is no longer alive cannot remove listeners, so it is
                    // replaced by the view's current observer before the layout listener is
                    // removed.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.viewTreeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.viewTreeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                // Unregistering on detach means a later reattach does not call back into this
                // popup.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                AccessibilityOwner accessibilityOwner = (AccessibilityOwner) this.owner;
                AccessibilityManager accessibilityManager = accessibilityOwner.accessibilityManager;
                if (accessibilityManager != null) {
                    accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(accessibilityOwner.listener));
                }
                return;
            }
            case 2:
                break;
            default: {
                StandardPopup standardPopup = (StandardPopup) this.owner;
                ViewTreeObserver viewTreeObserver = standardPopup.viewTreeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        standardPopup.viewTreeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.viewTreeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
            }
        }
    }
}
