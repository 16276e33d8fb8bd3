/*
 * Dismisses the live screen's reason picker dialog when Back is released and consumes the key; any
 * other key, and the key-down event, return false so the dialog handles them.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Key listener for the live screen's dialogs. Kind 1: Back closes the feedback reason picker.
 */
public final class ActivityKeyListener implements DialogInterface.OnKeyListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public ActivityKeyListener(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP dismisses once per press rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.reasonPickerDialog.dismiss();
            return true;
        }
        return false;
    }
}
