package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes a notice or menu dialog (8 OK, 9 cancel or outside tap). */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
