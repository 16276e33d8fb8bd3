package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on a TV for the non-cancelable loading (kind 1, live screen) and connection (kind 2,
 * player) dialogs: it closes the dialog.
 */
public final class DialogKeyListener5 implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener5(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
