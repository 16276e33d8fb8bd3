package unnamed;

/** androidx.leanback: told when a fragment's view is destroyed, or it is stopped or paused. */
public abstract class SetUtils {
    public abstract void onFragmentViewDestroyed();

    public void onFragmentStopped() {
    }

    public void onFragmentPaused() {
    }
}
