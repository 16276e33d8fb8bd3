/*
 * Long-click listener for the multi-screen activity. The position fixed at construction picks
 * which stream's menu is shown: 0 gives "one", 1 gives "two" and any other value gives "three".
 * Every long click returns true, so it is always reported as consumed.
 */
package unnamed;

import android.view.View;

import com.telrotec.player.Activities.MultiScreenTwoActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final MultiScreenTwoActivity activity;

    public ItemLongClickListener(MultiScreenTwoActivity multiScreenTwoActivity, int i) {
        this.position = i;
        this.activity = multiScreenTwoActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MultiScreenTwoActivity multiScreenTwoActivity = this.activity;
        switch (this.position) {
            case 0:
                multiScreenTwoActivity.showStreamMenu(view, "one");
                return true;
            case 1:
                multiScreenTwoActivity.showStreamMenu(view, "two");
                return true;
            // Any position other than 0 or 1, negative ones included, opens the third stream's
            // menu.
            default:
                multiScreenTwoActivity.showStreamMenu(view, "three");
                return true;
        }
    }
}
