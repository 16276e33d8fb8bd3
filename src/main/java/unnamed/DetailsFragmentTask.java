/*
 * Listens to fragment lifecycle events for a details fragment held through a WeakReference, so the
 * fragment can still be garbage-collected. Types 0 and 1 wrap a DetailsFragment and types 2 and 3
 * wrap a DetailsSupportFragment, and each callback casts by type. On stop and pause, types 0 and 2
 * call fragment.w.o(fragment.K) if the fragment still exists, while types 1 and 3 do nothing.
 */
package unnamed;

import androidx.leanback.app.DetailsFragment;
import androidx.leanback.app.DetailsSupportFragment;

import java.lang.ref.WeakReference;

public final class DetailsFragmentTask extends SetUtils {
    /**
     * Selects the cast and reaction in each callback. It must match the constructor used, or the
     * casts in onFragmentViewDestroyed fail on a live referent of the other class.
     */
    public final int type;
    public final WeakReference fragmentRef;

    public DetailsFragmentTask(DetailsFragment fragmentReference, int i) {
        this.type = i;
        // Both branches store the same weak reference, so the type only affects the callbacks.
        switch (i) {
            case 1:
                this.fragmentRef = new WeakReference(fragmentReference);
                return;
            default:
                this.fragmentRef = new WeakReference(fragmentReference);
                return;
        }
    }

    @Override
    public final void onFragmentViewDestroyed() {
        int i = this.type;
        WeakReference weakReference = this.fragmentRef;
        switch (i) {
            case 0:
                DetailsFragment detailsFragment = (DetailsFragment) weakReference.get();
                return;
            case 1:
                DetailsFragment detailsFragment2 = (DetailsFragment) weakReference.get();
                return;
            case 2:
                DetailsSupportFragment detailsSupportFragment = (DetailsSupportFragment) weakReference.get();
                return;
            default:
                DetailsSupportFragment detailsSupportFragment2 = (DetailsSupportFragment) weakReference.get();
                return;
        }
    }

    @Override
    public void onFragmentStopped() {
        WeakReference weakReference = this.fragmentRef;
        switch (this.type) {
            case 0: {
                DetailsFragment fragment = (DetailsFragment) weakReference.get();
                // The referent is null once the fragment has been collected, and then the call is
                // skipped.
                if (fragment != null) {
                    fragment.w.o(fragment.K);
                }
                return;
            }
            case 2: {
                DetailsSupportFragment fragment = (DetailsSupportFragment) weakReference.get();
                if (fragment != null) {
                    fragment.w.o(fragment.K);
                }
                return;
            }
            // Types 1 and 3 take no action on stop.
            default:
                return;
        }
    }

    @Override
    public void onFragmentPaused() {
        // Pause repeats the stop reaction, so types 0 and 2 run the same call on both events.
        WeakReference weakReference = this.fragmentRef;
        switch (this.type) {
            case 0: {
                DetailsFragment fragment = (DetailsFragment) weakReference.get();
                if (fragment != null) {
                    fragment.w.o(fragment.K);
                }
                return;
            }
            case 2: {
                DetailsSupportFragment fragment = (DetailsSupportFragment) weakReference.get();
                if (fragment != null) {
                    fragment.w.o(fragment.K);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Takes the support-library fragment, and its type should be 2 or 3 to match the casts in the
     * callbacks.
     */
    public DetailsFragmentTask(DetailsSupportFragment detailsSupportFragment, int i) {
        this.type = i;
        switch (i) {
            case 3:
                this.fragmentRef = new WeakReference(detailsSupportFragment);
                return;
            default:
                this.fragmentRef = new WeakReference(detailsSupportFragment);
                return;
        }
    }
}
