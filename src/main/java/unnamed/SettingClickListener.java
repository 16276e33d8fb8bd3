/*
 * Handles the clicks of the settings screen, with one listener class whose integer action picks a
 * single branch in onClick. Some branches open full-screen dialogs and attach new instances of
 * this class (actions 8 to 14) or sibling listeners to the dialog's views. Screen choice runs
 * through shared state on the activity: action 5 builds screenDialog, actions 8 to 13 set
 * selectedScreen and the preview image and then close it, and action 4 saves selectedScreen under
 * "screen" and closes multiSettingDialog. The stream format and EPG timeline dialogs pass a
 * one-element String array that the radio listeners write and the save listener reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.Activities.SpeetTestActivity;
import com.telrotec.player.R;

/**
 * Stateless apart from its two final fields, so one instance per control can be created freely,
 * and the dialog branches below make new ones for each card they wire.
 */
public final class SettingClickListener implements View.OnClickListener{

    // Selects which settings control this listener handles in onClick.
    public final int action;
    /**
     * Every branch reads and writes dialogs, lists and selection fields through this activity, and
     * it is handed on to each listener created inside onClick, so they all act on the same state.
     */
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Dispatches on action with no shared work between branches; every case returns right after
     * its own steps.
     */
    @Override
    public final void onClick(View view) {
        // Stays 0 for the EPG and recording lookups when no name matches, so the list dialog then
        // opens at the first entry.
        int index = 0;
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            case 1:
                // Records on the activity which setting the list dialog is opened for, 3 here and
                // 4 in the EPG branch, before showListDialog runs.
                activity.selectedOption = 3;
                if (PrefsHelper.getInstance(activity).prefs.getString("recordingValue", "") != null || !PrefsHelper.getInstance(activity).prefs.getString("recordingValue", "").equals("")) {
                    // index stays 0 when the stored value is not found in playerNames, including
                    // when nothing has been stored yet.
                    for (int i2 = 0; i2 < activity.playerNames.size(); i2++) {
                        // Example: with playerNames ["A", "B", "C"] and "B" stored, the loop stops
                        // at i2 = 1, so the dialog opens at index 1; only the first equal name
                        // counts.
                        if (activity.playerNames.get(i2).equals(PrefsHelper.getInstance(activity).prefs.getString("recordingValue", ""))) {
                            index = i2;
                            break;
                        }
                    }
                }
                SettingActivity.showListDialog(activity, index);
                return;
            case 2:
                activity.selectedOption = 4;
                // Same lookup as the recording branch, but keyed on "epgValue" and matched against
                // the same playerNames list.
                if (PrefsHelper.getInstance(activity).prefs.getString("epgValue", "") != null || !PrefsHelper.getInstance(activity).prefs.getString("epgValue", "").equals("")) {
                    for (int i3 = 0; i3 < activity.playerNames.size(); i3++) {
                        if (activity.playerNames.get(i3).equals(PrefsHelper.getInstance(activity).prefs.getString("epgValue", ""))) {
                            index = i3;
                            break;
                        }
                    }
                }
                SettingActivity.showListDialog(activity, index);
                return;
            case 3:
                // Closes the dialog held in playerSelectionDialog without writing any preference.
                activity.playerSelectionDialog.dismiss();
                return;

            case 4:
                // With nothing chosen in the screen dialog, no preference is written and no toast
                // is shown, but multiSettingDialog is still dismissed below.
                if (!activity.selectedScreen.isEmpty()) {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                    String selectedScreen = activity.selectedScreen;
                    // A fresh editor is taken from prefs and stored on the helper before the put,
                    // and apply writes the change to SharedPreferences asynchronously.
                    prefsHelper.editor = prefsHelper.prefs.edit();
                    if (!selectedScreen.equalsIgnoreCase("")) {
                        prefsHelper.editor.putString("screen", selectedScreen);
                    }
                    prefsHelper.editor.apply();
                    Toast.makeText(activity, activity.getString(R.string.settings_save_successfully), Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not a screen was saved, so this button also serves as the way
                // out of the multi-setting dialog.
                activity.multiSettingDialog.dismiss();
                return;

            case 5:

                int staticValue = SettingActivity.staticValue;
                activity.getClass();
                Dialog dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                // Kept on the activity because actions 8 to 14, run later from this dialog's
                // cards, dismiss it through this field.
                activity.screenDialog = dialog;
                dialog.setContentView(R.layout.screen_selector_popup);
                // The dialog takes 99% of the display, truncated to whole pixels: a 1920 by 1080
                // display gives 1900 by 1069.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.screenDialog.getWindow().setBackgroundDrawableResource(17170445);
                activity.screenDialog.getWindow().setLayout(width, height);
                // Back and outside touches do not close it, so the five cards and the cancel image
                // are the only ways out.
                activity.screenDialog.setCancelable(false);
                CardView cardView1111 = (CardView) activity.screenDialog.findViewById(R.id.deafult);
                CardView cardView = (CardView) activity.screenDialog.findViewById(R.id.screen1);
                CardView cardView2 = (CardView) activity.screenDialog.findViewById(R.id.screen2);
                CardView cardView3 = (CardView) activity.screenDialog.findViewById(R.id.screen3);
                CardView cardView4 = (CardView) activity.screenDialog.findViewById(R.id.screen4);
                CardView cardView5 = (CardView) activity.screenDialog.findViewById(R.id.screen5);
                ImageView img_cancel = (ImageView) activity.screenDialog.findViewById(R.id.img_cancel);
                // The default card maps to action 8, screen1 to screen5 to actions 9 to 13, and
                // the cancel image to 14, each handled in this same switch.
                cardView1111.setOnClickListener(new SettingClickListener(activity, 8));
                cardView.setOnClickListener(new SettingClickListener(activity, 9));
                cardView2.setOnClickListener(new SettingClickListener(activity, 10));
                cardView3.setOnClickListener(new SettingClickListener(activity, 11));
                cardView4.setOnClickListener(new SettingClickListener(activity, 12));
                cardView5.setOnClickListener(new SettingClickListener(activity, 13));
                img_cancel.setOnClickListener(new SettingClickListener(activity, 14));
                activity.screenDialog.show();

                return;
            case 6:
                activity.multiSettingDialog.dismiss();
                return;
            case 7:
                int staticValue2 = SettingActivity.staticValue;
                activity.getClass();
                Dialog dialog2 = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                // Stored on the activity so that the cancel and key listeners, which get only the
                // activity, can reach and close this dialog.
                activity.streamFormatDialog = dialog2;
                dialog2.setContentView(R.layout.dialog_streamformat);
                int width2 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height2 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.streamFormatDialog.getWindow().setBackgroundDrawableResource(17170445);
                activity.streamFormatDialog.getWindow().setLayout(width2, height2);
                activity.streamFormatDialog.setCancelable(false);
                // A one-element array lets the radio listeners replace the chosen value in place
                // while the save listener reads the same slot; a missing key gives "", which
                // checks no button.
                String[] streamFormat = {PrefsHelper.getInstance(activity).prefs.getString("StreamFormat", "")};
                // Only "native", ".ts" and ".m3u8" preselect a button; any other stored value
                // leaves all three unchecked.
                if (streamFormat[0].equals("native")) {
                    ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbDefault)).setChecked(true);
                } else if (streamFormat[0].equals(".ts")) {
                    ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbts)).setChecked(true);
                } else if (streamFormat[0].equals(".m3u8")) {
                    ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbm3u8)).setChecked(true);
                }
                // Since the dialog is not cancelable, key presses are routed to DialogKeyListener4
                // with mode 6.
                activity.streamFormatDialog.setOnKeyListener(new DialogKeyListener4(activity, 6));
                ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbDefault)).setOnCheckedChangeListener(new RadioCheckListener(streamFormat, 0));
                ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbts)).setOnCheckedChangeListener(new RadioCheckListener(streamFormat, 1));
                ((RadioButton) activity.streamFormatDialog.findViewById(R.id.rdbm3u8)).setOnCheckedChangeListener(new RadioCheckListener(streamFormat, 2));
                // Save reads the current value from streamFormat in mode 0, so it sees the last
                // radio change made in this dialog.
                activity.streamFormatDialog.findViewById(R.id.btnSave).setOnClickListener(new SaveClickListener(activity, streamFormat, 0));
                activity.streamFormatDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(activity, 21));
                activity.streamFormatDialog.show();
                return;

            case 8:
                // Choosing a card only updates the preview and the pending selectedScreen; nothing
                // is stored until the save action 4 runs.
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                activity.selectedScreen = "deafult";
                activity.screenDialog.dismiss();
                return;

            case 9:
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen1));
                // Each card from here to screen5 follows the same three steps, differing only in
                // drawable and stored name.
                activity.selectedScreen = "screen1";
                activity.screenDialog.dismiss();
                return;

            case 10:
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen2));
                activity.selectedScreen = "screen2";
                activity.screenDialog.dismiss();
                return;

            case 11:
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen3));
                activity.selectedScreen = "screen3";
                activity.screenDialog.dismiss();
                return;

            case 12:
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen4));
                activity.selectedScreen = "screen4";
                activity.screenDialog.dismiss();
                return;


            case 13:
                activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen5));
                activity.selectedScreen = "screen5";
                activity.screenDialog.dismiss();
                return;


            case 14:
                // Closes the screen picker and leaves selectedScreen and the preview as they were.
                activity.screenDialog.dismiss();
                return;

            case 15:
                int staticValue3 = SettingActivity.staticValue;
                activity.getClass();
                Dialog dialog3 = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.epgTimelineDialog = dialog3;
                dialog3.setContentView(R.layout.dialog_epgtimeline);
                int width3 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height3 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.epgTimelineDialog.getWindow().setBackgroundDrawableResource(17170445);
                activity.epgTimelineDialog.getWindow().setLayout(width3, height3);
                activity.epgTimelineDialog.setCancelable(false);
                // Same holder pattern as the stream format dialog; only "AllChannels" and
                // "WithEPG" preselect a button, and anything else, including a missing key, leaves
                // both unchecked.
                String[] timeLineEpg = {PrefsHelper.getInstance(activity).prefs.getString("timeLineEPG", "")};
                if (timeLineEpg[0].equals("AllChannels")) {
                    ((RadioButton) activity.epgTimelineDialog.findViewById(R.id.rdballchannels)).setChecked(true);
                } else if (timeLineEpg[0].equals("WithEPG")) {
                    ((RadioButton) activity.epgTimelineDialog.findViewById(R.id.rdbwithepg)).setChecked(true);
                }
                // Mode 7 distinguishes this dialog's key handling from the stream format (6) and
                // automation (8) dialogs.
                activity.epgTimelineDialog.setOnKeyListener(new DialogKeyListener4(activity, 7));
                ((RadioButton) activity.epgTimelineDialog.findViewById(R.id.rdbwithepg)).setOnCheckedChangeListener(new RadioCheckListener(timeLineEpg, 3));
                ((RadioButton) activity.epgTimelineDialog.findViewById(R.id.rdballchannels)).setOnCheckedChangeListener(new RadioCheckListener(timeLineEpg, 4));
                // Mode 1 makes SaveClickListener treat the holder as the EPG timeline value, not
                // the stream format.
                activity.epgTimelineDialog.findViewById(R.id.btnSave).setOnClickListener(new SaveClickListener(activity, timeLineEpg, 1));
                activity.epgTimelineDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(activity, 23));
                activity.epgTimelineDialog.show();
                return;


            case 16:
                int staticValue4 = SettingActivity.staticValue;
                activity.getClass();
                Dialog dialog4 = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.automationDialog = dialog4;
                dialog4.setContentView(R.layout.dialog_automation);
                int width4 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height4 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.automationDialog.getWindow().setBackgroundDrawableResource(17170445);
                activity.automationDialog.getWindow().setLayout(width4, height4);
                activity.automationDialog.setCancelable(false);
                // Both flags are stored as strings; only the exact text "true" checks a box, and
                // anything else, including a missing key, clears it.
                String string = PrefsHelper.getInstance(activity).prefs.getString("automationLive", "");
                String string2 = PrefsHelper.getInstance(activity).prefs.getString("automationEPG", "");
                if (string.equals("true")) {
                    ((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_live_vod)).setChecked(true);
                } else {
                    ((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_live_vod)).setChecked(false);
                }
                if (string2.equals("true")) {
                    ((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_epg)).setChecked(true);
                } else {
                    ((CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_epg)).setChecked(false);
                }
                activity.automationDialog.setOnKeyListener(new DialogKeyListener4(activity, 8));
                // No holder is passed here, so the checked state lives only in the dialog's
                // CheckBox views when save (24) or cancel (25) runs.
                activity.automationDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingsDialogClickListener(activity, 24));
                activity.automationDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(activity, 25));
                activity.automationDialog.show();
                return;

            default:
                // Any action not handled above, 17 or higher or negative, opens SpeetTestActivity.
                activity.startActivity(new Intent(activity, SpeetTestActivity.class));
                return;

        }
    }
}
