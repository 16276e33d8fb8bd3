package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for CategoryAdapter's password dialog. Kind 2: Back closes the dialog, which is not
 * cancelable otherwise.
 */
public final class AdapterKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final CategoryAdapter adapter;

    public AdapterKeyListener(int kind, CategoryAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            adapter.passwordDialog.dismiss();
            return true;
        }
        return false;
    }
}
