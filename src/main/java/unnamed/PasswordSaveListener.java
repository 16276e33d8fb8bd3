package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.player.R;

/**
 * Save button of the locked-category password dialog (mode 0: live categories). The parental
 * password from the app settings unlocks every locked category for the session
 * (AppState.enteredPassword); the chosen category is then selected and loaded.
 */
public final class PasswordSaveListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final View lockView;
    public final int categoryId;
    public final int position;
    public final String categoryName;
    public final int mode;

    public PasswordSaveListener(CategoryAdapter adapter, View lockView, int position, int categoryId, String categoryName, int mode) {
        this.adapter = adapter;
        this.lockView = lockView;
        this.categoryId = categoryId;
        this.position = position;
        this.categoryName = categoryName;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        String entered = ((EditText) adapter.passwordDialog.findViewById(R.id.et_password)).getText().toString();
        if (!entered.equals(AppSettings.instance.from(adapter.activity).getParentalPassword())) {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.live_wrong_password), Toast.LENGTH_SHORT).show();
            return;
        }
        AppState.setEnteredPassword(entered);
        adapter.passwordDialog.dismiss();
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.parentActivity.selectCategory(categoryId);
    }
}
