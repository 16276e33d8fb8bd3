/*
 * Keeps the movies screen's category search in step with an edit field. After each change, the
 * whole current text is stored on the activity as the search input and passed to the category
 * adapter's filter. Only afterTextChanged does anything, and it never reads kind, so every kind
 * behaves the same.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.telrotec.player.Activities.MovieStreamActivity;

/** Category search of the movies screen: the typed text filters the category list. */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final MovieStreamActivity activity;

    public TextWatcherAdapter(int kind, MovieStreamActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.searchCategoryInputText = s.toString();
        activity.categoryAdapter.getFilter().filter(s.toString());
    }
}
