/*
 * Maps the code given at construction to one of SettingActivity's dialog fields and dismisses that
 * dialog when Back is released. Every Back event is consumed, press-down included, so Back never
 * reaches the dialog's own handling.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telrotec.player.Activities.SettingActivity;

/** Back key of the settings dialogs (they are not cancelable); the code names the dialog. */
public final class DialogKeyListener4 implements DialogInterface.OnKeyListener {

    public final SettingActivity activity;
    public final int code;

    public DialogKeyListener4(SettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Dialog dialog;
            // Code 1 and any code above 9 fall to multiSettingDialog. For example, code 3 closes
            // languageDialog.
            switch (code) {
                case 0: dialog = activity.passwordDialog; break;
                case 2: dialog = activity.generalSettingsDialog; break;
                case 3: dialog = activity.languageDialog; break;
                case 4: dialog = activity.epgTimeShiftDialog; break;
                case 5: dialog = activity.epgTimeDialog; break;
                case 6: dialog = activity.streamFormatDialog; break;
                case 7: dialog = activity.epgTimelineDialog; break;
                case 8: dialog = activity.automationDialog; break;
                case 9: dialog = activity.playerSelectionDialog; break;
                default: dialog = activity.multiSettingDialog; break;
            }
            // The field is read when the key arrives, so it must hold a dialog by then; a null
            // field throws NullPointerException.
            dialog.dismiss();
        }
        return true;
    }
}
