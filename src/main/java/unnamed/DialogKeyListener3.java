/*
 * Handles the Back key for three dialogs of MultiScreenTwoActivity, chosen by type: 0 is the
 * screen selector, 1 the password dialog, and any other value the categories dialog. Each case
 * acts only when the key is released and returns true to consume it. Key-down events and all other
 * keys return false, so the dialog's default handling runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.R;

public final class DialogKeyListener3 implements DialogInterface.OnKeyListener {
    public final int type;
    public final MultiScreenTwoActivity activity;

    public DialogKeyListener3(MultiScreenTwoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // Key code 4 is Back, and action 1 is release, the same as ACTION_UP in case 1.
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    this.activity.screenSelectorDialog.dismiss();
                    return true;
                }
                return false;

            case 1:
                if (keyCode == 4 && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    this.activity.passwordDialog.dismiss();
                    return true;
                }
                return false;

            default:
                if (keyCode == 4 && keyEvent.getAction() == 1) {
                    // The categories dialog has two levels. If the header already reads
                    // categories, Back closes the dialog; otherwise Back returns to the top level
                    // by resetting the header and rebuilding the grid.
                    if (this.activity.settingsText.getText().equals(this.activity.getString(R.string.categories))) {
                        this.activity.categoriesDialog.dismiss();
                    } else {
                        this.activity.settingsText.setText(R.string.categories);

                        // A fresh CategoriesAdapter over activity.categories replaces the current
                        // adapter and is shown in two columns.
                        this.activity.categoryAdapter = new CategoriesAdapter(this.activity, this.activity.categories, this.activity);
                        MultiScreenTwoActivity multiScreenTwoActivity2 = this.activity;


                        GridLayoutManager layoutManager = new GridLayoutManager(multiScreenTwoActivity2, 2);

                        multiScreenTwoActivity2.recyclerView.setLayoutManager(layoutManager);
                        multiScreenTwoActivity2.recyclerView.setAdapter(multiScreenTwoActivity2.categoryAdapter);


                        multiScreenTwoActivity2.recyclerView.setNestedScrollingEnabled(false);

                        // Outside TV mode the list is made non-focusable, so touch use does not
                        // pull focus into it.
                        if (!AppState.isTvMode)
                            multiScreenTwoActivity2.recyclerView.setFocusable(false);

                        multiScreenTwoActivity2.categoryAdapter.notifyDataSetChanged();
                    }

                    return true;
                }

                return false;
        }
    }

}
