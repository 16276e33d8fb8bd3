/*
 * Handles back-key presses for three dialogs of a multi-screen activity, chosen by the type passed
 * in. Type 0 closes the screen dialog and type 1 closes the password dialog. Any other type closes
 * the channel dialog only when its header already reads the categories title. Otherwise the first
 * back press restores the category grid.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.player.Activities.MultiScreenOneActivity;
import com.telrotec.player.R;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    public final MultiScreenOneActivity activity;

    public DialogKeyListener(MultiScreenOneActivity multiScreenOneActivity, int i) {
        this.type = i;
        this.activity = multiScreenOneActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = this.type;
        MultiScreenOneActivity multiScreenOneActivity = this.activity;
        switch (i2) {
            case 0:
                // Only the release of the back key is handled (key code 4 is KEYCODE_BACK, action
                // 1 is ACTION_UP). Returning false leaves every other key, including the back
                // key's down event, to the dialog.
                if (i != 4 || keyEvent.getAction() != 1) {
                    return false;
                }
                multiScreenOneActivity.screenDialog.dismiss();
                return true;
            case 1:
                if (i != 4 || keyEvent.getAction() != 1) {
                    return false;
                }
                multiScreenOneActivity.passwordDialog.dismiss();
                return true;
            default:
                if (i != 4 || keyEvent.getAction() != 1) {
                    return false;
                }
                // The header text decides the level: the categories title means the grid is
                // already showing, so back closes the dialog.
                if (multiScreenOneActivity.settingsText.getText().equals(multiScreenOneActivity.getString(R.string.categories))) {
                    multiScreenOneActivity.channelDialog.dismiss();
                } else {
                    // For any other header, back resets it and rebuilds a fresh two-column
                    // CategoriesAdapter from categoryList instead of closing the dialog.
                    multiScreenOneActivity.settingsText.setText(R.string.categories);
                    multiScreenOneActivity.categoryAdapter = new CategoriesAdapter(multiScreenOneActivity, multiScreenOneActivity.categoryList, multiScreenOneActivity);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(multiScreenOneActivity, 2);
                    multiScreenOneActivity.categoryRecycler.setLayoutManager(gridLayoutManager);
                    multiScreenOneActivity.categoryRecycler.setAdapter(multiScreenOneActivity.categoryAdapter);
                    multiScreenOneActivity.categoryRecycler.setNestedScrollingEnabled(false);
                    // Focusability is switched off only outside TV mode; in TV mode the recycler
                    // keeps its current focus setting.
                    if (!AppState.isTvMode) {
                        multiScreenOneActivity.categoryRecycler.setFocusable(false);
                    }
                    multiScreenOneActivity.categoryAdapter.notifyDataSetChanged();
                }
                // Both outcomes consume the key, so the dialog does no default back handling after
                // this.
                return true;
        }
    }
}
