/*
 * Compares the dialog's text with the parental password from AppSettings. A mismatch shows a toast
 * and leaves the dialog open. A match stores the text in AppState, dismisses the dialog, marks the
 * tapped row selected and loads that category. The adapter's type, not mode, chooses the movie or
 * series path.
 */
package unnamed;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;
import android.view.View;

import com.telrotec.player.R;

/**
 * Save button of the locked-category password dialog of the movie (MovieCategoryAdapter) and
 * series (SeriesCategoryAdapter) category lists. The parental password unlocks every locked
 * category for the session; the chosen category is then selected and loaded.
 */
public final class PasswordCheckListener implements View.OnClickListener {
    public final Object adapter;
    public final View lockView;
    public final int position;
    public final int categoryId;
    public final String categoryName;
    public final int mode;

    public PasswordCheckListener(Object adapter, View lockView, int position, int categoryId, String categoryName, int mode) {
        this.adapter = adapter;
        this.lockView = lockView;
        this.position = position;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.mode = mode;
    }

    /**
     * This series shortcut fixes categoryName to null and mode to 2. onClick reads neither of
     * them.
     */
    public PasswordCheckListener(SeriesCategoryAdapter adapter, View lockView, int position, int categoryId) {
        this(adapter, lockView, position, categoryId, null, 2);
    }

    @Override
    public void onClick(View view) {
        // Any adapter that is not a MovieCategoryAdapter is cast to SeriesCategoryAdapter, so
        // other adapter types throw ClassCastException.
        boolean movies = adapter instanceof MovieCategoryAdapter;
        Dialog dialog = movies ? ((MovieCategoryAdapter) adapter).dialog : ((SeriesCategoryAdapter) adapter).dialog;
        String entered = ((EditText) dialog.findViewById(R.id.et_password)).getText().toString();
        // This is an exact, case-sensitive string comparison.
        if (!entered.equals(AppSettings.instance.from(dialog.getContext()).getParentalPassword())) {
            Toast.makeText(dialog.getContext(), R.string.error_validation_incorrect_password, Toast.LENGTH_SHORT).show();
            return;
        }
        AppState.setEnteredPassword(entered);
        dialog.dismiss();
        if (movies) {
            MovieCategoryAdapter a = (MovieCategoryAdapter) adapter;
            // The selection is set before notifyDataSetChanged, so the redraw highlights the new
            // row.
            a.selectedPosition = position;
            a.notifyDataSetChanged();
            // Movies store the category id on the activity and then load it. Series hand the id
            // straight to onCategorySelected.
            a.streamActivity.selectedCategoryId = categoryId;
            a.streamActivity.loadMovies(categoryId);
        } else {
            SeriesCategoryAdapter a = (SeriesCategoryAdapter) adapter;
            a.selectedPosition = position;
            a.notifyDataSetChanged();
            a.listActivity.onCategorySelected(categoryId);
        }
    }
}
