/*
 * The radio listeners fill the dialog's shared one-element array. On save, the kind picks the
 * preference key for value[0]. The handler then shows a confirmation and closes the dialog that
 * matches the kind.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.R;

/** Save of the stream format (kind 0) and EPG timeline (kind 1) dialogs: stores the chosen value. */
public final class SaveClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final String[] value;
    public final int kind;

    public SaveClickListener(SettingActivity activity, String[] value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
        // A new editor is put into the helper's editor field before writing, and apply saves in
        // the background.
        prefsHelper.editor = prefsHelper.prefs.edit();
        // Kind 0 writes the stream format; every other kind writes the EPG timeline key.
        prefsHelper.editor.putString(kind == 0 ? "StreamFormat" : "timeLineEPG", value[0]);
        prefsHelper.editor.apply();
        Toast.makeText(activity, activity.getString(R.string.settings_save_successfully), Toast.LENGTH_SHORT).show();
        (kind == 0 ? activity.streamFormatDialog : activity.epgTimelineDialog).dismiss();
    }
}
