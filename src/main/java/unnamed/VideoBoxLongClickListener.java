/*
 * Each instance is bound to one box index and maps it through KEYS to the name passed to
 * showPopupMenu.
 */
package unnamed;

import android.view.View;

import com.telrotec.player.Activities.MultiScreenActivity;

/** Long press on MultiScreenActivity's boxes (in the order 1, 3, 2, 4) opens the box menu. */
public final class VideoBoxLongClickListener implements View.OnLongClickListener {
    /**
     * Index order is not box order: index 1 gives "three" and index 2 gives "two". Any index
     * outside 0-3 throws.
     */
    public static final String[] KEYS = {"one", "three", "two", "four"};
    public final MultiScreenActivity activity;
    public final int index;

    public VideoBoxLongClickListener(MultiScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showPopupMenu(view, KEYS[index]);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
