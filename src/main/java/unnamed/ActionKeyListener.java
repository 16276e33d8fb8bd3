/*
 * Dismisses a category adapter's password dialog when Back is released, consuming that key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back key on the locked-category password dialog: 3 movie categories, 5 series categories. */
public final class ActionKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object adapter;

    public ActionKeyListener(int kind, Object adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys and the key-down event return false so the dialog handles them; acting on the
        // release alone dismisses once per press.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
        if (kind == 3) ((MovieCategoryAdapter) adapter).dialog.dismiss();
        else ((SeriesCategoryAdapter) adapter).dialog.dismiss();
        return true;
    }
}
