/*
 * Handles clicks on settings dialog buttons and on programme rows, chosen by kind. For kinds 15
 * and 16, owner is the SettingActivity whose preferences, labels and dialogs get changed. arg
 * depends on kind: an EditText for 15, the Dialog to close for 16, and for any other kind the
 * StreamDetailsGetterSetter whose title and description fill a new alert. Both settings kinds
 * finish with the same saved toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.GetterSetter.StreamDetailsGetterSetter;
import com.telrotec.player.R;

import java.util.Locale;

/**
 * Dialog buttons. kind 15: saves the general settings (user agent, and the language picked by
 * its name). 16: resets every player choice to the built-in player. 18: a programme row shows
 * its description.
 */
public final class DialogButtonListener implements View.OnClickListener {
    // The languages the settings offer.
    private static final String[] LANGUAGES = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};

    public final int kind;
    public final Object owner;
    public final Object arg;

    public DialogButtonListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 15: {
                SettingActivity activity = (SettingActivity) this.owner;
                // The user agent is written first, so it is kept even when the language name
                // matches no code.
                AppPreferences.getInstance(activity).prefs.edit().putString("userAgent", ((EditText) this.arg).getText().toString()).apply();
                // An unknown or blank name gives null, and then the stored language and the locale
                // stay as they were.
                String code = languageCode(activity.selectedLanguage);
                if (code != null) {
                    activity.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("my_lang", code).apply();
                    SettingActivity.setLocale(activity, code);
                }
                Toast.makeText(activity, R.string.settings_saved_successfully, Toast.LENGTH_SHORT).show();
                activity.generalSettingsDialog.dismiss();
                return;
            }
            case 16: {
                SettingActivity activity = (SettingActivity) this.owner;
                AppPreferences.getInstance(activity).prefs.edit().remove("liveValue").remove("movieValue").remove("seriesValue")
                        .remove("recordingValue").remove("epgValue").apply();
                // With no player names, the labels are set to an empty string instead of reading
                // index 0 of an empty list.
                String builtIn = activity.playerNames.isEmpty() ? "" : activity.playerNames.get(0);
                for (android.widget.TextView label : new android.widget.TextView[]{activity.liveText, activity.vodText, activity.seriesText, activity.recordingsText, activity.epgText}) {
                    // A label may be null, so each one is checked before setText.
                    if (label != null) {
                        label.setText(builtIn);
                    }
                }
                ((Dialog) this.arg).dismiss();
                Toast.makeText(activity, R.string.settings_saved_successfully, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Any kind other than 15 or 16 lands here, so arg must be a
                // StreamDetailsGetterSetter or the cast throws ClassCastException.
                StreamDetailsGetterSetter item = (StreamDetailsGetterSetter) this.arg;
                new AlertDialog.Builder(view.getContext())
                        .setTitle(item.getTitle())
                        .setMessage(item.getDescription())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    // The code of a language given by its name (in English or in itself), null if none matches.
    private static String languageCode(String name) {
        // Null or blank names return null, so no locale is applied.
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (String code : LANGUAGES) {
            Locale locale = new Locale(code);
            // The name is trimmed and compared without case to the English name and the native
            // name. For example, "german" and "Deutsch" both give "de". The first match in
            // LANGUAGES order wins.
            if (name.trim().equalsIgnoreCase(locale.getDisplayLanguage(Locale.ENGLISH)) || name.trim().equalsIgnoreCase(locale.getDisplayLanguage(locale))) {
                return code;
            }
        }
        return null;
    }
}
