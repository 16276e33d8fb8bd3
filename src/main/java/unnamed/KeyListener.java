/*
 * Dismisses one of three MovieStreamActivity dialogs, chosen by kind, when Back is released.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telrotec.player.Activities.MovieStreamActivity;

/** Back key on the movies screen's dialogs: 0 the filter picker, 1 the report, 2 the reason picker. */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final MovieStreamActivity activity;
    public final int kind;

    public KeyListener(MovieStreamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A Back press returns true, so it is consumed and only its release dismisses; every other
        // key returns false.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        switch (kind) {
            case 0:
                activity.playerDialog.dismiss();
                break;
            case 1:
                activity.feedbackDialog.dismiss();
                break;
            // Any kind other than 0 or 1 dismisses the reason picker.
            default:
                activity.feedbackReasonDialog.dismiss();
                break;
        }
        return true;
    }
}
