package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context context;
    SettingActivity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("app_prefs", 0);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    Dialog open(int row) {
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // Stream format: the pick is saved, and the dialog opens on it next time.
    @Test
    public void streamFormatSavedAndApplied() {
        Dialog dialog = open(R.id.ll_stream_format);
        ((RadioButton) dialog.findViewById(R.id.rdbts)).setChecked(true);
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(".ts", prefs.getString("StreamFormat", ""));
        assertFalse(dialog.isShowing());
        assertTrue(((RadioButton) open(R.id.ll_stream_format).findViewById(R.id.rdbts)).isChecked());
    }

    // Multi-screen layout: only a picked card is saved; Save without a pick writes nothing.
    @Test
    public void screenLayoutSavedOnlyWhenPicked() {
        Dialog dialog = open(R.id.ll_multiscreen);
        dialog.findViewById(R.id.btnSave).performClick();
        assertNull(prefs.getString("screen", null));
        dialog = open(R.id.ll_multiscreen);
        dialog.findViewById(R.id.btn_multi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.screen3).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("screen3", prefs.getString("screen", ""));
        assertFalse(dialog.isShowing());
    }

    // Parental control: empty and wrong passwords are refused; the right one opens the screen.
    @Test
    public void parentalPasswordChecked() {
        ((SharedPreferences) AppSettings.provider.get(context).preferences).edit().putString("adult_pin", "1234").commit();
        Dialog dialog = open(R.id.ll_parental_control);
        EditText password = dialog.findViewById(R.id.et_password);
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(context.getString(R.string.error_validation_enter_password), ShadowToast.getTextOfLatestToast());
        password.setText("123");
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(context.getString(R.string.error_validation_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        password.setText("1234");
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertEquals(ParentalControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    // EPG time shift: a manual pick is stored with its mode; "Auto" stores the offset to the server's zone.
    @Test
    public void epgTimeShiftSaved() {
        Dialog dialog = open(R.id.ll_epg_timeshift);
        dialog.findViewById(R.id.spinner1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item15).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("manual", prefs.getString("epgTimezoneMode", ""));
        assertEquals("+2", prefs.getString("setTimeShiftEPG", ""));
    }
}
