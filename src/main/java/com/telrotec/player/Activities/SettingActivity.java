/*
 * Sets up the settings screen, where each row hands this activity and a number to its own
 * SettingClickListener or SettingsDialogClickListener, while the dark theme tick and the
 * background row are handled here. The listeners share state with the activity through its public
 * fields: the dialogs, the labels, selectedOption, selectedPlayerType and playerNames. selectValue
 * and showListDialog read those fields to show a single-choice player list, so the names and the
 * selection must be set before either is called. The chosen name is stored under a key for the
 * stream type and shown in that type's label. onActivityResult copies a picked background image
 * into the app's files for the current theme and records its path in preferences and in AppState.
 */
package com.telrotec.player.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.PrefsHelper;
import unnamed.SettingClickListener;
import unnamed.SettingsDialogClickListener;

/**
 * The settings screen: each row opens one settings dialog through SettingClickListener or
 * SettingsDialogClickListener, which keep the dialogs and choices in the fields below.
 */
public class SettingActivity extends AppCompatActivity {

    public static int staticValue;

    /**
     * These dialogs are kept in fields so that the listeners and the activity can reach and
     * dismiss them later; showBackgroundDialog stores its dialog in downloadsDialog, which
     * onActivityResult dismisses after a successful save.
     */
    public Dialog screenDialog, streamFormatDialog, epgTimelineDialog, automationDialog, multiSettingDialog,
            playerSelectionDialog, passwordDialog, epgTimeShiftDialog, epgTimeDialog, generalSettingsDialog,
            languageDialog, downloadsDialog;
    public ImageView screenPreview;
    /**
     * These labels are what showChoices updates after a pick; a label that is still null only
     * skips the text update, and the choice is still saved.
     */
    public TextView liveText, recordingsText, vodText, seriesText, epgText, languageText, epgTimezoneSpinner;

    /**
     * selectedPlayerType indexes the three-entry arrays in selectValue, so it must be 0, 1 or 2,
     * or an ArrayIndexOutOfBoundsException follows. showListDialog treats selectedOption 3 as
     * recordings and every other value as EPG.
     */
    public int selectedOption, selectedPlayerType;
    public String selectedScreen = "";
    public String selectedLanguage = "";
    public String epgTimezoneMode = "auto";
    public String epgTimeShiftValue = "";
    public List playerApps = new ArrayList();
    /**
     * playerNames supplies the rows of every player choice list, and the picked entry's text is
     * itself the value that gets stored.
     */
    public ArrayList<String> playerNames = new ArrayList<>();
    public SettingsDialogClickListener languageItemListener = new SettingsDialogClickListener(this, 15);
    public SettingsDialogClickListener epgTimeItemListener = new SettingsDialogClickListener(this, 20);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The same listener classes serve many rows, so the number passed with the activity is the
        // only thing that tells the instances apart.
        findViewById(R.id.iv_logo).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.ll_multiscreen).setOnClickListener(new SettingsDialogClickListener(this, 0));
        findViewById(R.id.ll_player_selection).setOnClickListener(new SettingsDialogClickListener(this, 1));
        findViewById(R.id.ll_external_player).setOnClickListener(new SettingsDialogClickListener(this, 2));
        findViewById(R.id.ll_parental_control).setOnClickListener(new SettingsDialogClickListener(this, 3));
        findViewById(R.id.ll_vpn).setOnClickListener(new SettingsDialogClickListener(this, 4));
        findViewById(R.id.ll_tmdb).setOnClickListener(new SettingsDialogClickListener(this, 5));
        findViewById(R.id.ll_version).setOnClickListener(new SettingsDialogClickListener(this, 6));
        findViewById(R.id.ll_downloads).setOnClickListener(new SettingsDialogClickListener(this, 9));
        // The background row is handled inside this activity rather than by a listener, so that
        // onActivityResult can later close the same dialog.
        findViewById(R.id.ll_background).setOnClickListener(view -> showBackgroundDialog());
        findViewById(R.id.ll_general).setOnClickListener(new SettingsDialogClickListener(this, 12));
        findViewById(R.id.ll_epg_timeshift).setOnClickListener(new SettingsDialogClickListener(this, 19));
        findViewById(R.id.ll_epg_sources).setOnClickListener(new SettingsDialogClickListener(this, 22));
        findViewById(R.id.ll_stream_format).setOnClickListener(new SettingClickListener(this, 7));
        findViewById(R.id.ll_epg_timeline).setOnClickListener(new SettingClickListener(this, 15));
        findViewById(R.id.ll_automation).setOnClickListener(new SettingClickListener(this, 16));
        findViewById(R.id.ll_speed_test).setOnClickListener(new SettingClickListener(this, 17));
        // The theme the other screens read from "theme_control" ("dark" or anything else = light).
        CheckBox darkTheme = findViewById(R.id.cb_dark_theme);
        // This is the same preferences object that onActivityResult reads, so the chosen theme
        // also decides which background image slot is written.
        SharedPreferences settings = (SharedPreferences) AppSettings.provider.get(this).preferences;
        darkTheme.setChecked("dark".equals(settings.getString("theme_control", "")));
        // Unticking writes "light" instead of removing the key, so once the box has been touched,
        // "theme_control" always holds either "dark" or "light".
        darkTheme.setOnCheckedChangeListener((button, checked) ->
                settings.edit().putString("theme_control", checked ? "dark" : "light").apply());
    }

    /** Player list for live (type 0), VOD (1) or series (2), with the stored one checked. */
    public static void selectValue(SettingActivity activity, int position) {
        // keys and labels are parallel arrays: type 0 maps to "liveValue" and liveText, 1 to
        // "movieValue" and vodText, and 2 to "seriesValue" and seriesText.
        String[] keys = {"liveValue", "movieValue", "seriesValue"};
        TextView[] labels = {activity.liveText, activity.vodText, activity.seriesText};
        // position is the row shown as checked when the list opens; the AlertDialog API treats -1
        // as no row checked.
        showChoices(activity, activity.playerNames, position, keys[activity.selectedPlayerType], labels[activity.selectedPlayerType]);
    }

    /** Player list for recordings (option 3) or EPG (option 4). */
    public static void showListDialog(SettingActivity activity, int index) {
        // For example, selectedOption 3 stores under "recordingValue" and updates recordingsText,
        // while 4, or any other value, stores under "epgValue" and updates epgText.
        boolean recordings = activity.selectedOption == 3;
        showChoices(activity, activity.playerNames, index, recordings ? "recordingValue" : "epgValue",
                recordings ? activity.recordingsText : activity.epgText);
    }

    private static void showChoices(SettingActivity activity, List<String> names, int checked, String key, TextView label) {
        // The names are copied into an array once, so the click handler indexes the exact entries
        // that were shown even if playerNames changes while the dialog is open.
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checked, (choice, which) -> {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                    // The helper's shared editor field is replaced with a fresh editor before the
                    // put, and apply then writes it asynchronously.
                    prefsHelper.editor = prefsHelper.prefs.edit();
                    prefsHelper.editor.putString(key, items[which]);
                    prefsHelper.editor.apply();
                    if (label != null) {
                        label.setText(items[which]);
                    }
                    // Dismissing right after saving means a single tap both chooses the player and
                    // closes the list.
                    choice.dismiss();
                })
                .show();
    }

    /** Applies a language code ("en", "de"...) to the app's resources; an empty code keeps the device's. */
    public static void setLocale(Context context, String lang) {
        // A null or empty code returns before anything is changed, so both the default Locale and
        // the resources keep their current values.
        if (lang == null || lang.isEmpty()) {
            return;
        }
        Locale locale = new Locale(lang);
        // Locale.setDefault changes the process-wide default, so date and number formatting
        // elsewhere follows the new language too, not only resource lookup.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only this context's Resources are updated; views that are already inflated keep their
        // text until they are built again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** One version row of the version history dialog; current and latest rows are bold. */
    public void addVersionEntry(LinearLayout list, String version, String date, String whatsNew,
                                boolean isCurrent, boolean isLatest, boolean highlight) {
        TextView title = new TextView(this);
        // For example, version "x" with an empty date gives "x", and with a date it gives "x
        // (date)". date and whatsNew must not be null, since both are checked with isEmpty.
        String text = version + (date.isEmpty() ? "" : "  (" + date + ")");
        if (isCurrent) {
            text += "  " + getString(R.string.settings_version_current);
        }
        if (isLatest) {
            text += "  " + getString(R.string.settings_version_latest);
        }
        title.setText(text);
        // Bold type depends only on highlight; isCurrent and isLatest only add their label text.
        if (highlight) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        list.addView(title);
        // The notes line is added only when whatsNew has text, so a version with no notes takes up
        // a single row.
        if (!whatsNew.isEmpty()) {
            TextView notes = new TextView(this);
            notes.setText(whatsNew);
            list.addView(notes);
        }
    }

    /** The background dialog: choose an image (SettingsDialogClickListener 10) or cancel (11). */
    public void showBackgroundDialog() {
        downloadsDialog = new Dialog(this, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        downloadsDialog.setContentView(R.layout.dialog_background);
        // With a transparent window background, only the layout's own background shows around the
        // dialog content.
        downloadsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        downloadsDialog.findViewById(R.id.btn_choose_image).setOnClickListener(new SettingsDialogClickListener(this, 10));
        downloadsDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(this, 11));
        downloadsDialog.show();
    }

    /**
     * The background image picked by SettingsDialogClickListener 10 (request 202), for the current
     * theme: copied into the app's files, whose path the screens load with Drawable.createFromPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a cancelled pick, a different request code or a result
        // with no URI leaves everything unchanged.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String theme = ((SharedPreferences) AppSettings.provider.get(this).preferences).getString("theme_control", "");
            // The same string serves as both the file name and the LPTV_PREF key: "darkImage" when
            // the theme is "dark", otherwise "lightImage". Each theme therefore has one slot, and
            // a new pick overwrites it.
            String key = "dark".equals(theme) ? "darkImage" : "lightImage";
            File file = new File(getFilesDir(), key);
            // try-with-resources closes both the input and the output stream on every path,
            // including when the copy fails partway.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // On failure the message is shown and the method returns before the preferences
                // and AppState are updated, so they still point to the previous path.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            String image = file.getAbsolutePath();
            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString(key, image).apply();
            // AppState.backgroundImage is set alongside the preference, so this process uses the
            // new image without reading preferences again.
            AppState.backgroundImage = image;
            if (downloadsDialog != null) {
                downloadsDialog.dismiss();
            }
            Toast.makeText(this, getString(R.string.settings_save_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
