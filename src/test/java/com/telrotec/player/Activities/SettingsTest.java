/*
 * Exercises individual Settings dialogs and the screens they start. Each one is reached through
 * openFromDashboard: stored login, splash, dashboard, Settings. Most tests start a PanelServer
 * first; openSettings gives it the adult PIN 2468. The tests then check what a dialog writes to
 * SharedPreferences, which toast it shows, which activity it starts or how its text renders. next
 * asserts the class of the started activity before building it, so a wrong screen fails with both
 * class names. The static helpers need no instance.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Fields set in setUp or openSettings and read by the tests and the open helper.
     */
    Context context;
    SettingActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the tests read the saved stream format, screen layout and EPG
        // shift straight from this file.
        prefs = context.getSharedPreferences("app_prefs", 0);
    }

    /** Settings from the dashboard, against a panel whose remote config has the PIN 2468. */
    void openSettings() throws Exception {
        // Only the PIN is changed, so the right password in the parental test is 2468.
        panel = PanelServer.start(d -> {
            try {
                PanelServer.appData(d).getJSONObject("adult_settings").put("adult_pin", "2468");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        activity = openFromDashboard(context);
    }

    /**
     * Closed after each test; it stays null if a test fails before starting a panel.
     */
    PanelServer panel;

    @After
    public void stopPanel() throws Exception {
        if (panel != null) panel.close();
    }

    /** With a stored login, from the launcher through the splash to the dashboard and its Settings button. */
    public static SettingActivity openFromDashboard(Context context) {
        // commit() writes synchronously, so the login is stored before the splash is built.
        PreferenceHelper.getInstance(context).prefs.edit().putString("username", "demo").putString("password", "demo123").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the splash's start is awaited here; the later screens are taken right after the
        // clicks that start them.
        Looping.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NewDashboardActivity dashboard = next(splash, NewDashboardActivity.class);
        dashboard.findViewById(R.id.btn_settings).performClick();
        return next(dashboard, SettingActivity.class);
    }

    /** The screen an activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the last started intent and asserts its target class before building, so a wrong
        // screen fails with both class names.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a row of the Settings screen and returns the dialog it opened, taken as the latest
     * shown dialog.
     */
    Dialog open(int row) {
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // Stream format: the pick is saved, and the dialog opens on it next time.
    @Test
    public void streamFormatSavedAndApplied() throws Exception {
        openSettings();
        Dialog dialog = open(R.id.ll_stream_format);
        ((RadioButton) dialog.findViewById(R.id.rdbts)).setChecked(true);
        // Save both stores the pick and closes the dialog, as the next two checks show.
        dialog.findViewById(R.id.btnSave).performClick();
        // The .ts choice is stored as the extension string ".ts" under StreamFormat.
        assertEquals(".ts", prefs.getString("StreamFormat", ""));
        assertFalse(dialog.isShowing());
        // Reopening the dialog must show the saved pick as checked.
        assertTrue(((RadioButton) open(R.id.ll_stream_format).findViewById(R.id.rdbts)).isChecked());
    }

    // Multi-screen layout: only a picked card is saved; Save without a pick writes nothing.
    @Test
    public void screenLayoutSavedOnlyWhenPicked() throws Exception {
        openSettings();
        Dialog dialog = open(R.id.ll_multiscreen);
        // Save with no card picked must leave the screen key absent, so the null default comes
        // back.
        dialog.findViewById(R.id.btnSave).performClick();
        assertNull(prefs.getString("screen", null));
        dialog = open(R.id.ll_multiscreen);
        // The multi button opens a second dialog of layouts; screen3 is picked there, and Save
        // belongs to the first dialog.
        dialog.findViewById(R.id.btn_multi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.screen3).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("screen3", prefs.getString("screen", ""));
        assertFalse(dialog.isShowing());
    }

    // Parental control: empty and wrong passwords are refused; the right one opens the screen.
    @Test
    public void parentalPasswordChecked() throws Exception {
        openSettings();
        Dialog dialog = open(R.id.ll_parental_control);
        EditText password = dialog.findViewById(R.id.et_password);
        // With an empty field the enter-password toast appears.
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(context.getString(R.string.error_validation_enter_password), ShadowToast.getTextOfLatestToast());
        password.setText("123");
        // A wrong password gives the incorrect-password toast and starts no activity.
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(context.getString(R.string.error_validation_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        password.setText("2468");
        // The right PIN starts ParentalControlActivity and closes the PIN dialog.
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(ParentalControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    // EPG time shift: a manual pick is stored with its mode; "Auto" stores the offset to the server's zone.
    @Test
    public void epgTimeShiftSaved() throws Exception {
        openSettings();
        Dialog dialog = open(R.id.ll_epg_timeshift);
        // The spinner opens its choices as a dialog; item15 is stored as "+2" together with the
        // manual mode.
        dialog.findViewById(R.id.spinner1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item15).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("manual", prefs.getString("epgTimezoneMode", ""));
        assertEquals("+2", prefs.getString("setTimeShiftEPG", ""));
    }

    // Speed test: downloads a movie stream the panel serves and shows the rate.
    @Test
    public void speedTestMeasuresAStream() throws Exception {
        panel = PanelServer.start(d -> {
            try {
                // Only the first default movie is kept, with stream id 4711, so the speed test has
                // exactly one movie stream.
                JSONObject movie = d.getJSONArray("vod_streams").getJSONObject(0).put("stream_id", 4711);
                d.put("vod_streams", new JSONArray().put(movie));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        SettingActivity settings = openFromDashboard(context);
        settings.findViewById(R.id.ll_speed_test).performClick();
        SpeetTestActivity speed = next(settings, SpeetTestActivity.class);
        // The start button is expected to be disabled while measuring; it waits for it to be
        // enabled again before reading the result.
        speed.startButton.performClick();
        Looping.until(() -> speed.startButton.isEnabled());
        String result = speed.resultText.getText().toString();
        // The result must be digits with dots or commas followed by " Mbit/s", for example "12,5
        // Mbit/s". The actual text is the failure message.
        assertTrue(result, result.matches("[0-9.,]+ Mbit/s"));
    }

    // Background image: the picked image is copied into the app's files, whose path the screens load.
    @Test
    public void backgroundImageStoredAsLoadableFile() throws Exception {
        // A null edit keeps the panel's default data.
        panel = PanelServer.start(null);
        SettingActivity settings = openFromDashboard(context);
        settings.findViewById(R.id.ll_background).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_choose_image).performClick();
        // Choose image starts a pick for result, whose intent is needed to deliver the answer.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG gives known bytes to compare against the stored copy.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these bytes for the picked URI.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as if the gallery answered with that URI.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The stored value must be a path to a real file holding the same bytes, not the content
        // URI.
        String stored = context.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "");
        assertTrue(stored, new File(stored).isFile());
        assertTrue(java.util.Arrays.equals(png.toByteArray(), Files.readAllBytes(new File(stored).toPath())));
        assertFalse(dialog.isShowing());
    }

    // Readability: list rows are light on the dark screens, and the artwork-key dialog's Save stays on one line.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listRowsAndSaveLabelReadable() throws Exception {
        // Native graphics mode is set on this test, so text is measured for real and getLineCount
        // reflects the actual wrapping.
        panel = PanelServer.start(null);
        SettingActivity settings = openFromDashboard(context);
        settings.findViewById(R.id.ll_tmdb).performClick();
        Button save = ShadowDialog.getLatestDialog().findViewById(R.id.btnSave);
        // Runs pending layout so the button has measured its text before the line count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, save.getLineCount());

        // VPN leads through the type selection to the WireGuard list, whose first row is checked
        // against the dialog background colour.
        settings.findViewById(R.id.ll_vpn).performClick();
        com.telrotec.player.vpnFiles.VpnTypeSelectionActivity selection = next(settings, com.telrotec.player.vpnFiles.VpnTypeSelectionActivity.class);
        selection.findViewById(R.id.ll_wireguard).performClick();
        com.telrotec.player.vpnFiles.WireGuardActivity list = next(selection, com.telrotec.player.vpnFiles.WireGuardActivity.class);
        TextView row = (TextView) list.listView.getChildAt(0);
        int background = context.getColor(R.color.misc_dialog_bg);
        // Color.luminance lies between 0 and 1; the text must be more than 0.5 brighter than the
        // background. White text on black gives 1.0.
        assertTrue(Color.luminance(row.getCurrentTextColor()) - Color.luminance(background) > 0.5);
    }
}
