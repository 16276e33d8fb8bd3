package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.R;

import java.util.Locale;

/**
 * Language button of LoginActivity (kind 0 opens the picker; kind 1 is the picker's choice): the
 * chosen code is stored as "language"/"my_lang" (read by the splash screen and settings), applied,
 * and the screen recreated.
 */
public final class LanguageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    // The codes the settings screen offers.
    public static final String[] CODES = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};
    public final LoginActivity activity;
    public final int kind;

    public LanguageClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String[] names = new String[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            Locale locale = new Locale(CODES[i]);
            names[i] = locale.getDisplayLanguage(locale);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.login_choose_language)
                .setItems(names, new LanguageClickListener(activity, 1))
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("language", 0).edit().putString("my_lang", CODES[which]).apply();
        SettingActivity.setLocale(activity, CODES[which]);
        activity.recreate();
    }
}
