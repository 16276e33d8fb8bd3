/*
 * An index of 0 opens the menu for box key "one", and any other index opens it for "two".
 * Returning true consumes the long press, so no click follows it.
 */
package unnamed;

import android.view.View;

import com.telrotec.player.Activities.MultiScreenFourActivity;

/** Long press on MultiScreenFourActivity's boxes 1 (0) and 3 (1) opens the box menu. */
public final class ScreenLongClickListener implements View.OnLongClickListener {
    public final MultiScreenFourActivity activity;
    public final int index;

    public ScreenLongClickListener(MultiScreenFourActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showPopupMenu(view, index == 0 ? "one" : "two");
        return true;
    }
}
