/*
 * Closes the dialog it holds when Back is released and consumes that event. Other keys and the
 * Back press-down are not consumed, so the default handling still gets them.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back key on a non-cancelable dialog (kind = which dialog): it closes the dialog. */
public final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    public final Dialog dialog;
    public final int kind;

    public DialogKeyListener2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means one Back press dismisses the dialog once, not twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
