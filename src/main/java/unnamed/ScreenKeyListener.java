/*
 * Acts only when the Back key is released. The press and every other key return false and stay
 * with the dialog's default handling. For the categories dialog, the label's text tells which
 * level is showing. On the categories level Back closes the dialog; on any other level the label
 * is reset and the category grid is built again.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.player.Activities.MultiScreenFourActivity;
import com.telrotec.player.R;

/**
 * Back key in MultiScreenFourActivity's dialogs: 2 layout chooser, 0 password dialog, 1
 * categories dialog (closes it on the categories grid, else goes back to the categories).
 */
public final class ScreenKeyListener implements DialogInterface.OnKeyListener {
    public final MultiScreenFourActivity activity;
    public final int type;

    public ScreenKeyListener(MultiScreenFourActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        switch (type) {
            case 2:
                activity.screenSelectorDialog.dismiss();
                return true;
            case 0:
                activity.passwordDialog.dismiss();
                return true;
            default:
                // The label is compared with the localized categories string, so the label text is
                // the only record of which level is showing.
                if (activity.settingsLabel.getText().toString().equals(activity.getString(R.string.categories))) {
                    activity.categoriesDialog.dismiss();
                } else {
                    // The label is reset first, so the next Back finds the categories text and
                    // closes the dialog.
                    activity.settingsLabel.setText(R.string.categories);
                    // A new adapter over activity.categories replaces the current one in a
                    // two-column grid instead of reusing the old adapter.
                    activity.categoryAdapter = new CategoriesAdapter(activity, activity.categories, activity);
                    activity.categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);
                    activity.categoryRecyclerView.setNestedScrollingEnabled(false);
                    // On devices that are not TVs the grid cannot take focus.
                    if (!AppState.isTv) activity.categoryRecyclerView.setFocusable(false);
                    activity.categoryAdapter.notifyDataSetChanged();
                }
                // Back is consumed in both branches, so the dialog's own back handling does not
                // run.
                return true;
        }
    }
}
