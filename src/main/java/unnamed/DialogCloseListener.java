package unnamed;

import android.app.Dialog;
import android.view.View;

/** Close/Cancel button of a settings dialog (TMDB 6, version history 4 and 5). */
public final class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
