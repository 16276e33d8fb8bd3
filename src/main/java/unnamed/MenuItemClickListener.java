/*
 * Popup menu listener shared by the multi-screen activities. Only the add-channel item is handled:
 * it opens the category popup of the activity class that kind selects, passing the box key given
 * at construction. Other items return false and are left unconsumed.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.Activities.MultiScreenFourActivity;
import com.telrotec.player.Activities.MultiScreenOneActivity;
import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.R;

/**
 * The box menu of the multi-screen activities ("add channel" opens the categories for the box
 * key): kind 2 MultiScreenActivity, 4 MultiScreenFourActivity, 5 MultiScreenOneActivity, 7
 * MultiScreenTwoActivity.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Activity activity;
    /**
     * Identifies the box the menu was opened on; it is forwarded unchanged to showCategoriesPopup.
     */
    public final String screenKey;

    public MenuItemClickListener(int kind, Activity activity, String screenKey) {
        this.kind = kind;
        this.activity = activity;
        this.screenKey = screenKey;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any item other than add-channel returns false, so the selection is not consumed here.
        if (item.getItemId() != R.id.nav_add_channel) return false;
        switch (kind) {
            case 2:
                MultiScreenActivity.showCategoriesPopup((MultiScreenActivity) activity, screenKey);
                return true;
            case 4:
                MultiScreenFourActivity.showCategoriesPopup((MultiScreenFourActivity) activity, screenKey);
                return true;
            case 5:
                MultiScreenOneActivity.showCategoriesPopup((MultiScreenOneActivity) activity, screenKey);
                return true;
            // Kind 7 and every other unlisted kind land here and cast to MultiScreenTwoActivity,
            // so any other activity type would throw ClassCastException.
            default:
                MultiScreenTwoActivity.showCategoriesPopup((MultiScreenTwoActivity) activity, screenKey);
                return true;
        }
    }
}
