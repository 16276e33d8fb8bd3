/*
 * Saves the dialog's two fields into the app's shared preferences in one editor transaction, then
 * confirms with a toast and closes the dialog. The activity, fields, settings and dialog are all
 * fixed at construction, so one listener serves one dialog instance.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.R;

/** Save of the TMDB dialog: the user's own API key and whether TMDB lookups are on. */
public final class TmdbSaveListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final EditText apiKey;
    public final CheckBox enable;
    public final AppSettings appSettings;
    public final Dialog dialog;

    public TmdbSaveListener(SettingActivity activity, EditText apiKey, CheckBox enable, AppSettings appSettings, Dialog dialog) {
        this.activity = activity;
        this.apiKey = apiKey;
        this.enable = enable;
        this.appSettings = appSettings;
        this.dialog = dialog;
    }

    /**
     * The key text is trimmed before it is stored, so spaces around a pasted key are dropped. Both
     * values go through a single edit, so they are written together. apply() writes in the
     * background.
     */
    @Override
    public void onClick(View view) {
        ((SharedPreferences) appSettings.preferences).edit()
                .putString(AppSettings.KEY_USER_TMDB_KEY, apiKey.getText().toString().trim())
                .putBoolean(AppSettings.KEY_USER_TMDB_ACTIVE, enable.isChecked())
                .apply();
        // The toast and dismiss run right away and do not wait for the preferences write to reach
        // disk.
        Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
