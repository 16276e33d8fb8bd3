/*
 * Routes every click on the settings screen through one listener whose integer action id picks a
 * branch: some branches open dialogs, some start other activities, and the rest handle buttons and
 * rows inside those dialogs. Dialogs, their views and the values picked in them live in fields of
 * the shared SettingActivity. Branches that open a dialog must therefore run before the branches
 * that read its fields: player rows need the name list built when the player dialog opens, and the
 * EPG save button reads the mode and shift set by the shift selector. New listeners of this class,
 * each with its own id, are attached to a dialog's controls as the dialog is built. Chosen values
 * reach stored preferences only in the save branches.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotec.player.Activities.AddedExternalPlayerActivity;
import com.telrotec.player.Activities.DownloadsActivity;
import com.telrotec.player.Activities.EpgSourcesActivity;
import com.telrotec.player.Activities.ParentalControlActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.R;
import com.telrotec.player.vpnFiles.VpnTypeSelectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler shared by the buttons and dialogs of the settings screen;
 * the action id selects what a click does.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Ids 0 to 28 have their own case, and any other id, 29 included,
     * runs the series-player branch.
     */
    public final int actionId;
    /**
     * The settings screen whose fields hold the open dialogs, their views and the values chosen so
     * far; every listener built here is given this same activity.
     */
    public final SettingActivity activity;

    /**
     * Both values are stored as given. Each nested listener receives the same activity, so all
     * branches read and write one set of fields.
     */
    public SettingsDialogClickListener(SettingActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Builds the EPG time-shift dialog and keeps it in the activity, loading the saved mode
     * (default "auto") and shift (default empty) into activity fields that the selector and save
     * branches later read and change. Its save button gets id 16, its spinner label id 17 (open
     * the shift list) and its cancel button id 18.
     */
    private void showEpgTimeShiftDialog(View view) {
        SettingActivity activity = this.activity;
        activity.epgTimeShiftDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.epgTimeShiftDialog.setContentView(R.layout.dialog_epgtimeshift);
        // Sizes the window to 99% of the screen, truncated by the int cast: a 1920 by 1080 display
        // gives 1900 by 1069 pixels.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99d);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99d);
        // A transparent window background leaves the layout's own background as the only one
        // drawn.
        activity.epgTimeShiftDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.epgTimeShiftDialog.getWindow().setLayout(width, height);
        // With cancel disabled, back presses and outside touches do not close the dialog through
        // the default cancel path.
        activity.epgTimeShiftDialog.setCancelable(false);
        // Mode and shift are copied into activity fields so that branch 20 can change them and
        // branch 16 can store them; closing through cancel writes nothing back.
        activity.epgTimezoneMode = AppPreferences.getInstance(activity).prefs.getString("epgTimezoneMode", "auto");
        activity.epgTimeShiftValue = AppPreferences.getInstance(activity).prefs.getString("setTimeShiftEPG", "");
        // This TextView works as a picker: clicking it runs branch 17, which reads its text to
        // mark the current row.
        activity.epgTimezoneSpinner = (TextView) activity.epgTimeShiftDialog.findViewById(R.id.spinner1);
        TextView timezoneInfo = (TextView) activity.epgTimeShiftDialog.findViewById(R.id.tvTimezoneInfo);
        // In auto mode the label reads "Auto", which later marks the first row of the shift list.
        // Otherwise it shows the stored shift, such as "+2", or stays blank when none is stored.
        if ("auto".equals(activity.epgTimezoneMode)) {
            activity.epgTimezoneSpinner.setText("Auto");
        } else {
            activity.epgTimezoneSpinner.setText(activity.epgTimeShiftValue);
        }
        // Fills the info line from the server's "timezone" value (default "UTC") and the device
        // zone id. Any exception while reading or formatting hides the line instead of failing the
        // dialog.
        try {
            timezoneInfo.setText(activity.getString(R.string.settings_epg_timezone_info,
                    ServerPreferences.getInstance(activity).prefs.getString("timezone", "UTC"),
                    TimeZone.getDefault().getID()));
            timezoneInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            timezoneInfo.setVisibility(View.GONE);
        }
        // Every control gets a new listener carrying its own action id, and all of them share this
        // activity.
        activity.epgTimeShiftDialog.setOnKeyListener(new DialogKeyListener4(activity, 4));
        activity.epgTimeShiftDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingsDialogClickListener(activity, 16));
        activity.epgTimezoneSpinner.setOnClickListener(new SettingsDialogClickListener(activity, 17));
        activity.epgTimeShiftDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(activity, 18));
        activity.epgTimeShiftDialog.show();
    }

    /**
     * Runs the branch for this listener's action id against the shared activity. Branches that
     * open dialogs store the dialogs and their views in activity fields. Later branches such as 7,
     * 14, 16 or 18 dismiss or read those fields, so they depend on the matching dialog having been
     * opened first. Every case ends in return, so exactly one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        switch (this.actionId) {
            case 0: {
                // Opens the multi-setting dialog with a preview of the layout stored under
                // "screen".
                activity.multiSettingDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.multiSettingDialog.setContentView(R.layout.dialog_multisetting);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                activity.multiSettingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.multiSettingDialog.getWindow().setLayout(width, height);
                activity.multiSettingDialog.setCancelable(false);
                activity.screenPreview = (ImageView) activity.multiSettingDialog.findViewById(R.id.screen_pic);
                // Only "screen1" to "screen5" map to their own preview images. Any other stored
                // value, the empty default or null falls through to the default image.
                String screen = AppPreferences.getInstance(activity).prefs.getString("screen", "");
                if (screen != null) {
                    if (screen.equals("screen1")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen1));
                    } else if (screen.equals("screen2")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen2));
                    } else if (screen.equals("screen3")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen3));
                    } else if (screen.equals("screen4")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen4));
                    } else if (screen.equals("screen5")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen5));
                    } else if (!screen.equals("defalut") && !screen.isEmpty()) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                    } else {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                    }
                } else {
                    activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                }
                // The save, multi and cancel buttons use SettingClickListener with ids 4 to 6, not
                // this class.
                activity.multiSettingDialog.setOnKeyListener(new DialogKeyListener4(activity, 11));
                activity.multiSettingDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingClickListener(activity, 4));
                activity.multiSettingDialog.findViewById(R.id.btn_multi).setOnClickListener(new SettingClickListener(activity, 5));
                activity.multiSettingDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(activity, 6));
                activity.multiSettingDialog.show();
                return;
            }
            case 1: {
                // Opens the player-selection dialog and rebuilds the name list that branches 27,
                // 28 and the default search.
                activity.playerSelectionDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.playerSelectionDialog.setContentView(R.layout.dialog_playerselection);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                activity.playerSelectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.playerSelectionDialog.getWindow().setLayout(width, height);
                activity.playerSelectionDialog.setCancelable(false);
                // -1 marks that no row has been picked yet; branches 27, 28 and the default set it
                // to 0, 1 or 2.
                activity.selectedPlayerType = -1;
                // Index 0 of playerNames is always the built-in player, and index i + 1 names
                // playerApps.get(i). With two stored apps the list holds three names, so positions
                // passed to selectValue count the built-in entry.
                activity.playerApps = new DatabaseHelper(activity).getPlayerApps();
                activity.playerNames = new ArrayList<>();
                activity.playerNames.add("Build-In Player");
                for (int i = 0; i < activity.playerApps.size(); i++) {
                    activity.playerNames.add(((AppInfo) activity.playerApps.get(i)).getAppName());
                }
                activity.liveText = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_live);
                activity.recordingsText = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_recordings);
                activity.vodText = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_vod);
                activity.seriesText = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_series);
                activity.epgText = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_epg);
                activity.playerSelectionDialog.setOnKeyListener(new DialogKeyListener4(activity, 9));
                // Here the reset, live, VOD and series rows go to branches 26 to 29. The
                // recordings row, the EPG row and the cancel button use SettingClickListener ids 1
                // to 3.
                activity.playerSelectionDialog.findViewById(R.id.btnReset).setOnClickListener(new SettingsDialogClickListener(activity, 26));
                activity.liveText.setOnClickListener(new SettingsDialogClickListener(activity, 27));
                activity.vodText.setOnClickListener(new SettingsDialogClickListener(activity, 28));
                activity.seriesText.setOnClickListener(new SettingsDialogClickListener(activity, 29));
                activity.recordingsText.setOnClickListener(new SettingClickListener(activity, 1));
                activity.epgText.setOnClickListener(new SettingClickListener(activity, 2));
                activity.playerSelectionDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(activity, 3));
                activity.playerSelectionDialog.show();
                return;
            }
            // Opens the external-player list as a separate activity; nothing in the settings
            // dialogs is saved first.
            case 2:
                activity.startActivity(new Intent(activity, AddedExternalPlayerActivity.class));
                return;
            case 3: {
                // Opens the password check that guards parental control. Its save and close
                // buttons run branches 7 and 8, which read passwordDialog, so this branch has to
                // run before them.
                activity.passwordDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.passwordDialog.setContentView(R.layout.view_password_verification);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                activity.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.passwordDialog.getWindow().setLayout(width, height);
                activity.passwordDialog.setCancelable(false);
                activity.passwordDialog.setOnKeyListener(new DialogKeyListener4(activity, 0));
                activity.passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new SettingsDialogClickListener(activity, 7));
                activity.passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new SettingsDialogClickListener(activity, 8));
                activity.passwordDialog.show();
                return;
            }
            case 4: {
                Intent intent = new Intent(activity, VpnTypeSelectionActivity.class);
                intent.putExtra("extra_caller", "dashboard");
                activity.startActivity(intent);
                return;
            }
            case 5: {
                // A new TMDB settings dialog is built on each click and held only in this local
                // variable, so only its own button listeners can reach it.
                Dialog dialog = new Dialog(activity);
                // Feature id 1 is Window.FEATURE_NO_TITLE, and requestWindowFeature has to be
                // called before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_tmdb_settings);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                CheckBox cbEnable = (CheckBox) dialog.findViewById(R.id.cb_tmdb_enable);
                EditText etApiKey = (EditText) dialog.findViewById(R.id.et_tmdb_api_key);
                TextView tvCacheInfo = (TextView) dialog.findViewById(R.id.tv_tmdb_cache_info);
                Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
                Button btnClear = (Button) dialog.findViewById(R.id.btnClearCache);
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                // Loads the enable flag and the user's own key from the app-wide settings; a null
                // key shows as an empty field.
                AppSettings appSettings = AppSettings.instance.forContext(activity.getApplicationContext());
                cbEnable.setChecked(appSettings.isTmdbEnabled());
                String userKey = ((SharedPreferences) appSettings.preferences).getString("tmdb_user_key", "");
                etApiKey.setText(userKey != null ? userKey : "");
                // The cache line shows the number of entries in the shared image cache, or 0 when
                // its map is null.
                HashMap cacheEntries = ImageCache.getInstance().entries;
                tvCacheInfo.setText(activity.getString(R.string.settings_tmdb_cache_info,
                        Integer.valueOf(cacheEntries != null ? cacheEntries.size() : 0)));
                // The save listener receives the edited views, the settings object and the dialog
                // itself, and the clear listener receives the cache TextView.
                btnSave.setOnClickListener(new TmdbSaveListener(activity, etApiKey, cbEnable, appSettings, dialog));
                btnClear.setOnClickListener(new CacheClearListener(8, activity, tvCacheInfo));
                btnCancel.setOnClickListener(new DialogCloseListener(dialog, 6));
                dialog.show();
                // On TV devices, focus is put on the checkbox once the dialog is showing.
                if (AppState.isTvDevice) {
                    cbEnable.requestFocus();
                }
                return;
            }
            case 6: {
                // Shows the version history from the JSON array cached under "version_history",
                // checked against the installed version name.
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_version_history);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView tvStatus = (TextView) dialog.findViewById(R.id.tv_version_status);
                LinearLayout llEntries = (LinearLayout) dialog.findViewById(R.id.ll_version_entries);
                Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
                ScrollView svEntries = (ScrollView) dialog.findViewById(R.id.sv_version_entries);
                // 400 dp in pixels: density 2.0 gives 800 and density 2.75 gives 1100. View.post
                // queues the runnable on the main thread, so it runs after this click handler has
                // returned.
                int dpToPx = (int) (activity.getResources().getDisplayMetrics().density * 400.0f);
                svEntries.post(new ViewPostRunnable(dpToPx, 1, svEntries));
                // Stays "unknown" when the package lookup fails. In that case no cached version
                // equals it, so the update text appears whenever a latest version is found.
                String currentVersion = "unknown";
                try {
                    currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                String cached = ((SharedPreferences) AppSettings.instance.forContext(activity.getApplicationContext()).preferences)
                        .getString("version_history", "");
                // A null stored string is treated as empty, which gives the no-history text and a
                // close button without any parsing.
                if (cached == null) {
                    cached = "";
                }
                if (cached.isEmpty()) {
                    tvStatus.setText(activity.getString(R.string.settings_no_version_history));
                    tvStatus.setTextColor(ColorUtils.getColor(activity, R.color.dialog_body_text));
                    btnClose.setOnClickListener(new DialogCloseListener(dialog, 4));
                    dialog.show();
                } else {
                    try {
                        // A malformed string throws here and is handled by the catch below, which
                        // shows the no-history text.
                        JSONArray entries = new JSONArray(cached);
                        // The first Android entry is the latest published version
                        String latestVersion = "";
                        // Entries without a platform count as Android, the match ignores case so
                        // "ANDROID" also counts, and the loop stops at the first match.
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            if (entry.optString("platform", "android").equalsIgnoreCase("android")) {
                                latestVersion = entry.optString("version", "");
                                break;
                            }
                        }
                        // Padding is 16 dp across and 10 dp down, with an 8 dp corner radius. At
                        // density 3.0 that is 48 and 30 pixels of padding, each truncated to int,
                        // and a radius of 24.
                        float density = activity.getResources().getDisplayMetrics().density;
                        int horizontalPadding = (int) (16.0f * density);
                        int verticalPadding = (int) (density * 10.0f);
                        tvStatus.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        GradientDrawable statusBg = new GradientDrawable();
                        statusBg.setCornerRadius(density * 8.0f);
                        // The update text appears only when a latest version was found and differs
                        // from the installed one. The test is string equality with no ordering, so
                        // "2.10" against "2.1" counts as different. An empty latest version always
                        // gives the up-to-date text.
                        if (!latestVersion.isEmpty() && !latestVersion.equals(currentVersion)) {
                            tvStatus.setText(activity.getString(R.string.settings_update_available, latestVersion, currentVersion));
                            tvStatus.setTextColor(Color.parseColor("#D32F2F"));
                            statusBg.setColor(Color.parseColor("#1AF44336"));
                            tvStatus.setBackground(statusBg);
                        } else {
                            tvStatus.setText(activity.getString(R.string.settings_up_to_date, currentVersion));
                            tvStatus.setTextColor(Color.parseColor("#2E7D32"));
                            statusBg.setColor(Color.parseColor("#1A4CAF50"));
                            tvStatus.setBackground(statusBg);
                        }
                        // A second pass adds one row per Android entry in array order, flagging
                        // the installed version and the latest version; the last flag is true when
                        // either applies.
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            if (entry.optString("platform", "android").equalsIgnoreCase("android")) {
                                String entryVersion = entry.optString("version", "");
                                String entryDate = entry.optString("date", "");
                                String entryNotes = entry.optString("whats_new", "");
                                boolean isCurrent = entryVersion.equals(currentVersion);
                                boolean isLatest = entryVersion.equals(latestVersion);
                                activity.addVersionEntry(llEntries, entryVersion, entryDate, entryNotes, isCurrent, isLatest, isCurrent || isLatest);
                            }
                        }
                    } catch (JSONException e) {
                        // If getJSONObject fails partway through, rows already added stay in the
                        // list while the status switches to the no-history text.
                        tvStatus.setText(activity.getString(R.string.settings_no_version_history));
                        tvStatus.setTextColor(ColorUtils.getColor(activity, R.color.dialog_body_text));
                    }
                    btnClose.setOnClickListener(new DialogCloseListener(dialog, 5));
                    dialog.show();
                }
                return;
            }
            case 7: {
                // Checks the typed text against the stored parental password. Empty input and a
                // mismatch each show a short toast and keep the dialog open. Only a match
                // dismisses the dialog and then opens parental control.
                String password = ((EditText) activity.passwordDialog.findViewById(R.id.et_password)).getText().toString();
                if (password.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.error_validation_enter_password), 0).show();
                } else if (!password.equals(AppSettings.instance.forContext(activity).getParentalPassword())) {
                    Toast.makeText(activity, activity.getString(R.string.error_validation_incorrect_password), 0).show();
                } else {
                    activity.passwordDialog.dismiss();
                    activity.startActivity(new Intent(activity, ParentalControlActivity.class));
                }
                return;
            }
            case 8:
                // Closes the password dialog opened by branch 3 without checking the input.
                activity.passwordDialog.dismiss();
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                return;
            case 10: {
                // Asks for any image through the PICK action; the result comes back to the
                // activity tagged with request code 202.
                Intent pick = new Intent("android.intent.action.PICK");
                pick.setType("image/*");
                activity.startActivityForResult(pick, 202);
                return;
            }
            case 11:
                activity.downloadsDialog.dismiss();
                return;
            case 12: {
                // Opens general settings with the stored user agent (empty by default) and the
                // language label. selectedLanguage must be non-null here, and an empty value
                // leaves the label text from the layout.
                activity.generalSettingsDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.generalSettingsDialog.setContentView(R.layout.dialog_generalsettings);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                activity.generalSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.generalSettingsDialog.getWindow().setLayout(width, height);
                activity.generalSettingsDialog.setCancelable(false);
                EditText editText = (EditText) activity.generalSettingsDialog.findViewById(R.id.et_user_agent);
                activity.languageText = (TextView) activity.generalSettingsDialog.findViewById(R.id.spinner1);
                editText.setText(AppPreferences.getInstance(activity).prefs.getString("userAgent", ""));
                if (!activity.selectedLanguage.isEmpty()) {
                    activity.languageText.setText(activity.selectedLanguage);
                }
                activity.generalSettingsDialog.setOnKeyListener(new DialogKeyListener4(activity, 2));
                // Save goes to DialogButtonListener with id 15 and the user-agent field. The
                // language label opens branch 13 and cancel runs branch 14.
                activity.generalSettingsDialog.findViewById(R.id.btnSave).setOnClickListener(new DialogButtonListener(15, activity, editText));
                activity.languageText.setOnClickListener(new SettingsDialogClickListener(activity, 13));
                activity.generalSettingsDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(activity, 14));
                activity.generalSettingsDialog.show();
                return;
            }
            case 13: {
                // Opens the language list over general settings. The mark comes from the separate
                // "language" preferences file under "my_lang" (default "en"), not from
                // selectedLanguage.
                activity.languageDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.languageDialog.setContentView(R.layout.selector_language);
                // Sized to 95% of the screen: a 1920 by 1080 display gives 1824 by 1026 pixels.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                activity.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.languageDialog.getWindow().setLayout(width, height);
                activity.languageDialog.setOnKeyListener(new DialogKeyListener4(activity, 3));
                activity.languageDialog.findViewById(R.id.bgView).setOnClickListener(new MenuDismissListener(activity, 2));
                String string = activity.getSharedPreferences("language", 0).getString("my_lang", "en");
                // The check ids and the codes are parallel arrays of 13 entries. A stored "fr"
                // matches index 7 and shows item8_check, and every other mark is set to GONE (8).
                // A code not in the list leaves all marks hidden.
                int[] iArr = {R.id.item1_check, R.id.item2_check, R.id.item3_check, R.id.item4_check, R.id.item5_check, R.id.item6_check, R.id.item7_check, R.id.item8_check, R.id.item9_check, R.id.item10_check, R.id.item11_check, R.id.item12_check, R.id.item13_check};
                String[] strArr = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};
                for (int i = 0; i < 13; i++) {
                    View checkMark = activity.languageDialog.findViewById(iArr[i]);
                    // Layouts without a check view for a row are skipped instead of throwing.
                    if (checkMark != null) {
                        checkMark.setVisibility(string.equals(strArr[i]) ? 0 : 8);
                    }
                }
                View firstItem = activity.languageDialog.findViewById(R.id.item1);
                // All 13 rows share the single listener kept on the activity, and one instance has
                // one action id, so the picked row has to be found from the clicked view.
                SettingsDialogClickListener languageItemListener = activity.languageItemListener;
                firstItem.setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item2).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item3).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item4).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item5).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item6).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item7).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item8).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item9).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item10).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item11).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item12).setOnClickListener(languageItemListener);
                activity.languageDialog.findViewById(R.id.item13).setOnClickListener(languageItemListener);
                activity.languageDialog.show();
                return;
            }
            case 14:
                activity.generalSettingsDialog.dismiss();
                return;
            // Children without an id (View.NO_ID, -1) are skipped, because getResourceEntryName
            // throws for them. The first matching child wins, and a view that is not a ViewGroup
            // yields no label.
            case 15: {
                // The label of the clicked item is the child whose id name ends with "_text"
                TextView selectedItem = null;
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        if (childAt instanceof TextView && childAt.getId() != -1
                                && activity.getResources().getResourceEntryName(childAt.getId()).endsWith("_text")) {
                            selectedItem = (TextView) childAt;
                            break;
                        }
                    }
                }
                // The shown label, not a language code, goes into selectedLanguage. When nothing
                // matches, the earlier choice stays, and the list closes either way.
                if (selectedItem != null) {
                    activity.selectedLanguage = selectedItem.getText().toString();
                    activity.languageText.setText(selectedItem.getText().toString());
                }
                activity.languageDialog.dismiss();
                return;
            }
            case 16:
                // Saves the EPG choice from the time-shift dialog, then always shows the success
                // toast and closes the dialog.
                if ("auto".equals(activity.epgTimezoneMode)) {
                    AppPreferences.getInstance(activity).setEpgTimezoneMode("auto");
                    // The auto mode is written before this try, so any failure inside it still
                    // saves auto mode and keeps the earlier shift.
                    try {
                        // The shift is the device offset minus the server offset at this moment,
                        // in whole hours. A device at UTC+2 against a server at UTC gives
                        // 7,200,000 / 3,600,000 = 2, saved as "+2". A device at UTC-5 against a
                        // server at UTC+1 gives -6, saved as "-6".
                        TimeZone serverTimeZone = AppPreferences.getServerTimeZone(activity);
                        // Integer division truncates toward zero, so half-hour zones are cut:
                        // UTC+5:30 against UTC gives 19,800,000 / 3,600,000 = 5. Both offsets use
                        // the current time, so daylight saving counts as it applies right now.
                        int offset = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) - serverTimeZone.getOffset(System.currentTimeMillis())) / 3600000;
                        StringBuilder sb = new StringBuilder();
                        // Zero and positive values get a leading "+", so equal offsets save "+0";
                        // negative values already carry their sign.
                        sb.append(offset >= 0 ? "+" : "");
                        sb.append(offset);
                        AppPreferences.getInstance(activity).setEpgTimeShift(sb.toString());
                    } catch (Exception e2) {
                    }
                } else if (!activity.epgTimeShiftValue.isEmpty()) {
                    // Manual mode is saved only with a non-empty shift. An empty one writes
                    // nothing, yet the toast below still reports success.
                    AppPreferences.getInstance(activity).setEpgTimezoneMode("manual");
                    AppPreferences.getInstance(activity).setEpgTimeShift(activity.epgTimeShiftValue);
                }
                Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), 0).show();
                activity.epgTimeShiftDialog.dismiss();
                return;
            case 17: {
                // Opens the shift list over the time-shift dialog and marks the row whose label
                // equals the spinner text.
                activity.epgTimeDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.epgTimeDialog.setContentView(R.layout.selector_epgtime);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                activity.epgTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.epgTimeDialog.getWindow().setLayout(width, height);
                activity.epgTimeDialog.setOnKeyListener(new DialogKeyListener4(activity, 5));
                activity.epgTimeDialog.findViewById(R.id.bgView).setOnClickListener(new MenuDismissListener(activity, 1));
                String currentTzDisplay = activity.epgTimezoneSpinner.getText().toString();
                // The 26 labels line up with item0_check to item25_check: "Auto" is index 0, "-12"
                // index 1, "0" index 13 and "+3" index 16. Matching uses exact text, so a label
                // such as "+0" or "3" marks no row.
                String[] strArr2 = {"Auto", "-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
                int[] iArr2 = {R.id.item0_check, R.id.item1_check, R.id.item2_check, R.id.item3_check, R.id.item4_check, R.id.item5_check, R.id.item6_check, R.id.item7_check, R.id.item8_check, R.id.item9_check, R.id.item10_check, R.id.item11_check, R.id.item12_check, R.id.item13_check, R.id.item14_check, R.id.item15_check, R.id.item16_check, R.id.item17_check, R.id.item18_check, R.id.item19_check, R.id.item20_check, R.id.item21_check, R.id.item22_check, R.id.item23_check, R.id.item24_check, R.id.item25_check};
                for (int i = 0; i < 26; i++) {
                    View checkMark = activity.epgTimeDialog.findViewById(iArr2[i]);
                    if (checkMark != null) {
                        checkMark.setVisibility(currentTzDisplay.equals(strArr2[i]) ? 0 : 8);
                    }
                }
                View firstItem = activity.epgTimeDialog.findViewById(R.id.item0);
                // As with languages, one shared listener serves all 26 rows, so the chosen value
                // has to come from the clicked view.
                SettingsDialogClickListener epgTimeItemListener = activity.epgTimeItemListener;
                firstItem.setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item1).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item2).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item3).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item4).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item5).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item6).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item7).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item8).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item9).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item10).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item11).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item12).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item13).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item14).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item15).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item16).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item17).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item18).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item19).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item20).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item21).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item22).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item23).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item24).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.findViewById(R.id.item25).setOnClickListener(epgTimeItemListener);
                activity.epgTimeDialog.show();
                return;
            }
            case 18:
                activity.epgTimeShiftDialog.dismiss();
                return;
            case 19:
                // Opens the time-shift dialog; branches 16, 17, 18 and 20 all depend on the fields
                // it sets.
                showEpgTimeShiftDialog(view);
                return;
            case 20: {
                // Finds the row label the same way as branch 15. The choice changes only activity
                // fields and the spinner text, and it is stored only when branch 16 runs.
                String selectedValue = "";
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup2 = (ViewGroup) view;
                    for (int i = 0; i < viewGroup2.getChildCount(); i++) {
                        View childAt2 = viewGroup2.getChildAt(i);
                        if (childAt2 instanceof TextView && childAt2.getId() != -1
                                && activity.getResources().getResourceEntryName(childAt2.getId()).endsWith("_text")) {
                            selectedValue = ((TextView) childAt2).getText().toString();
                            break;
                        }
                    }
                }
                // A row with no matching label changes nothing, but the list still closes.
                if (!selectedValue.isEmpty()) {
                    // "Auto" switches the mode but keeps the earlier manual value in
                    // epgTimeShiftValue. Choosing "+2", then "Auto", then saving stores auto mode
                    // with a computed shift.
                    if ("Auto".equals(selectedValue)) {
                        activity.epgTimezoneMode = "auto";
                        activity.epgTimezoneSpinner.setText("Auto");
                    } else {
                        activity.epgTimezoneMode = "manual";
                        activity.epgTimeShiftValue = selectedValue;
                        activity.epgTimezoneSpinner.setText(selectedValue);
                    }
                }
                activity.epgTimeDialog.dismiss();
                return;
            }
            case 21:
                // Branches 21, 23 and 25 close dialogs held on the activity without saving
                // anything they show.
                activity.streamFormatDialog.dismiss();
                return;
            case 22:
                activity.startActivity(new Intent(activity, EpgSourcesActivity.class));
                return;
            case 23:
                activity.epgTimelineDialog.dismiss();
                return;
            case 24:
                // Saves both automation toggles from the automation dialog as the strings "true"
                // or "false".
                if (((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_live_vod)).isChecked()) {
                    AppPreferences.getInstance(activity).setLiveVodAutomation("true");
                    AppPreferences preferences = AppPreferences.getInstance(activity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Turning a toggle on schedules the next update one minute from now: a click
                    // at 1,000,000 ms stores 1,060,000. A toggle that is off leaves its stored
                    // time unchanged.
                    preferences.setLiveVodUpdateTime(TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis);
                } else {
                    AppPreferences.getInstance(activity).setLiveVodAutomation("false");
                }
                if (((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_epg)).isChecked()) {
                    AppPreferences preferences = AppPreferences.getInstance(activity);
                    long currentTimeMillis = System.currentTimeMillis();
                    preferences.setEpgUpdateTime(TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis);
                    AppPreferences.getInstance(activity).setEpgAutomation("true");
                } else {
                    AppPreferences.getInstance(activity).setEpgAutomation("false");
                }
                // Both toggles are written before the dialog closes; branch 25 closes it without
                // writing anything.
                activity.automationDialog.dismiss();
                return;
            case 25:
                activity.automationDialog.dismiss();
                return;
            case 26: {
                // Asks for confirmation before resetting player choices. Yes goes to
                // DialogButtonListener id 16 with this dialog, and no goes to
                // DialogDismissListener id 20.
                Dialog dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(R.layout.playera_add_alert_box);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(R.id.tv_description))
                        .setText(activity.getResources().getString(R.string.are_you_sure_you_want_reset_player));
                Button button = (Button) dialog.findViewById(R.id.btn_yes);
                button.setText(activity.getString(R.string.yes));
                Button button2 = (Button) dialog.findViewById(R.id.btn_no);
                // The listeners are attached after show but before any click can be handled,
                // because clicks are dispatched on this same main thread after the handler
                // returns.
                dialog.show();
                button.setOnClickListener(new DialogButtonListener(16, activity, dialog));
                button2.setOnClickListener(new DialogDismissListener(dialog, 20));
                return;
            }
            case 27: {
                // Type 0 marks the live row. The stored "liveValue" name is looked up in
                // playerNames, and its index goes to selectValue.
                activity.selectedPlayerType = 0;
                int position = 0;
                // The lookup runs for any stored value. An empty or unknown name matches no entry
                // unless a player name is itself empty, which leaves position 0, the built-in
                // player. With names "Build-In Player", "A" and "B" and "B" stored, the position
                // is 2.
                if (AppPreferences.getInstance(activity).prefs.getString("liveValue", "") != null
                        || !AppPreferences.getInstance(activity).prefs.getString("liveValue", "").equals("")) {
                    for (int i = 0; i < activity.playerNames.size(); i++) {
                        if (((String) activity.playerNames.get(i)).equals(AppPreferences.getInstance(activity).prefs.getString("liveValue", ""))) {
                            position = i;
                            break;
                        }
                    }
                }
                SettingActivity.selectValue(activity, position);
                return;
            }
            case 28: {
                // The same lookup for the VOD row, using type 1 and the key "movieValue".
                activity.selectedPlayerType = 1;
                String movieValue = AppPreferences.getInstance(activity).prefs.getString("movieValue", "");
                int position = 0;
                if (movieValue != null || !AppPreferences.getInstance(activity).prefs.getString("movieValue", "").equals("")) {
                    for (int i = 0; i < activity.playerNames.size(); i++) {
                        if (((String) activity.playerNames.get(i)).equals(AppPreferences.getInstance(activity).prefs.getString("movieValue", ""))) {
                            position = i;
                            break;
                        }
                    }
                }
                SettingActivity.selectValue(activity, position);
                return;
            }
            default: {
                // Reached by id 29 from the series row and by any id without its own case; it uses
                // type 2 and the key "seriesValue" for the same lookup.
                activity.selectedPlayerType = 2;
                int position = 0;
                if (AppPreferences.getInstance(activity).prefs.getString("seriesValue", "") != null
                        || !AppPreferences.getInstance(activity).prefs.getString("seriesValue", "").equals("")) {
                    for (int i = 0; i < activity.playerNames.size(); i++) {
                        if (((String) activity.playerNames.get(i)).equals(AppPreferences.getInstance(activity).prefs.getString("seriesValue", ""))) {
                            position = i;
                            break;
                        }
                    }
                }
                SettingActivity.selectValue(activity, position);
                return;
            }
        }
    }
}
