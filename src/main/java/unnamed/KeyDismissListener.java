/*
 * Handles the release of Back in three MultiScreenActivity dialogs, picked by the type fixed at
 * construction. For the categories dialog, its title text decides whether Back closes the dialog
 * or returns from a sub-list to the category grid.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.R;

/**
 * Back key in MultiScreenActivity's dialogs: 0 layout chooser, 1 password dialog, 2 categories
 * dialog (closes it on the categories grid, else goes back to the categories).
 */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final MultiScreenActivity activity;
    public final int type;

    public KeyDismissListener(MultiScreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of Back is handled; the press and every other key return false and go
        // to the dialog's own handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        switch (type) {
            case 0:
                activity.homeDialog.dismiss();
                return true;
            case 1:
                activity.passwordDialog.dismiss();
                return true;
            default:
                // A title equal to the categories string means the top-level grid is showing, so
                // Back closes the dialog; any other title means a sub-list is showing.
                if (activity.settingsText.getText().toString().equals(activity.getString(R.string.categories))) {
                    activity.channelDialog.dismiss();
                } else {
                    activity.settingsText.setText(R.string.categories);
                    // A new adapter over activity.categories in a two-column grid puts the
                    // category list back in place of the sub-list; focusability is turned off only
                    // when not on TV.
                    activity.categoriesAdapter = new CategoriesAdapter(activity, activity.categories, activity);
                    activity.categoriesRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    activity.categoriesRecyclerView.setAdapter(activity.categoriesAdapter);
                    activity.categoriesRecyclerView.setNestedScrollingEnabled(false);
                    if (!AppState.isTv) activity.categoriesRecyclerView.setFocusable(false);
                    activity.categoriesAdapter.notifyDataSetChanged();
                }
                return true;
        }
    }
}
