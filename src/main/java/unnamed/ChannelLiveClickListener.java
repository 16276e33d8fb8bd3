/*
 * Handles every click on the live channel screen through one listener class. The integer action
 * chosen at construction picks a switch branch that navigates, opens a dialog, sorts channels,
 * toggles fullscreen or drives the player on the shared ChannelLiveActivity. Dialog branches build
 * a Dialog, store it in a field of the activity and wire its buttons to new instances of this same
 * class with other action numbers. Those later actions then read the dialog and state the earlier
 * one left on the activity: sort uses 1 then 4 or 5, logout uses 3 then 18 or 19, and the reason
 * picker uses 8 then 10. Fullscreen is entered by 12 and left by 11.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;
import com.telrotec.player.track_selection_dialog.TrackSelectionDialog;

import java.util.Collections;

public final class ChannelLiveClickListener
        implements android.view.View.OnClickListener {
    // Selects which of the screen's click actions this listener performs
    public final int action;
    /**
     * Screen whose views, dialogs and fields each action reads and changes; every listener created
     * inside onClick is given this same activity.
     */
    public final ChannelLiveActivity activity;

    public ChannelLiveClickListener(ChannelLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChannelLiveActivity channelLiveActivity = this.activity;
        switch (action) {
            // Restarts the app at the splash screen with isFromLogin set, then finishAffinity
            // closes this screen and every activity below it in the task; the default branch does
            // the same for any action number not listed.
            case 0: {
                Intent intent = new Intent(channelLiveActivity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                channelLiveActivity.startActivity(intent);
                channelLiveActivity.finishAffinity();
                break;
            }
            case 1: {
                // Loads the saved sort choice into feedbackText; when nothing was saved it is the
                // empty string, which checks none of the radio buttons below.
                channelLiveActivity.feedbackText =
                        AppPreferences.getInstance(channelLiveActivity).prefs.getString("liveSort", "");
                channelLiveActivity.reportDialog = new Dialog(channelLiveActivity,
                        com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                channelLiveActivity.reportDialog.setContentView(R.layout.sort_layout);
                // The dialog takes 95% of each screen side, cut down to whole pixels: a 1080 by
                // 1920 screen gives 1026 by 1824.
                int width = (int) (channelLiveActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (channelLiveActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                channelLiveActivity.reportDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                channelLiveActivity.reportDialog.getWindow().setLayout(width, height);
                // Back cannot close the sort dialog except on TV, where AppState.isTv makes it
                // cancelable.
                channelLiveActivity.reportDialog.setCancelable(false);
                if (AppState.isTv) {
                    channelLiveActivity.reportDialog.setCancelable(true);
                }
                Button saveButton =
                        (Button) channelLiveActivity.reportDialog.findViewById(R.id.bt_save_password);
                RadioButton radioButton =
                        (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_normal);
                RadioButton radioButton2 =
                        (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_atoz);
                RadioButton radioButton3 =
                        (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_ztoa);
                RadioButton radioButton4 = (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_lastadded);
                RadioButton radioButton5 = (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_channel_asc);
                RadioButton radioButton6 = (RadioButton) channelLiveActivity.reportDialog.findViewById(R.id.rb_channel_desc);
                // Only the three name-order choices are offered here; the last-added and
                // channel-number buttons stay hidden.
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                radioButton6.setVisibility(View.GONE);
                Button button = (Button) channelLiveActivity.reportDialog.findViewById(R.id.bt_close);
                // Pre-checks the button matching the saved choice; any other saved value leaves
                // all three unchecked.
                if (channelLiveActivity.feedbackText.equals("Normal")) {
                    radioButton.setChecked(true);
                } else if (channelLiveActivity.feedbackText.equals("A-Z")) {
                    radioButton2.setChecked(true);
                } else if (channelLiveActivity.feedbackText.equals("Z-A")) {
                    radioButton3.setChecked(true);
                }
                // Each radio button gets a SortRadioListener holding the other two buttons and its
                // own index 0, 1 or 2.
                radioButton.setOnCheckedChangeListener(
                        new SortRadioListener(channelLiveActivity, radioButton2,
                                radioButton3, 0));
                radioButton2.setOnCheckedChangeListener(
                        new SortRadioListener(channelLiveActivity, radioButton,
                                radioButton3, 1));
                radioButton3.setOnCheckedChangeListener(
                        new SortRadioListener(channelLiveActivity, radioButton2,
                                radioButton, 2));
                channelLiveActivity.reportDialog.show();
                // Save runs action 4, which reads feedbackText when tapped rather than now; close
                // runs action 5.
                saveButton.setOnClickListener(new ChannelLiveClickListener(channelLiveActivity, 4));
                button.setOnClickListener(new ChannelLiveClickListener(channelLiveActivity, 5));
                break;
            }
            case 2:
                channelLiveActivity.startActivity(new Intent(channelLiveActivity, SettingActivity.class));
                break;
            case 3: {
                // Logout confirmation, sized and made cancelable like the sort dialog: 95% of the
                // screen and cancelable only on TV. Yes runs action 18 and no runs action 19.
                channelLiveActivity.confirmDialog = new Dialog(channelLiveActivity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                channelLiveActivity.confirmDialog.setContentView(R.layout.custom_logout_dilogue);
                int width = (int) (channelLiveActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (channelLiveActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                channelLiveActivity.confirmDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                channelLiveActivity.confirmDialog.getWindow().setLayout(width, height);
                channelLiveActivity.confirmDialog.setCancelable(false);
                if (AppState.isTv) {
                    channelLiveActivity.confirmDialog.setCancelable(true);
                }
                Button yesButton =
                        (Button) channelLiveActivity.confirmDialog.findViewById(R.id.btn_yes);
                Button noButton =
                        (Button) channelLiveActivity.confirmDialog.findViewById(R.id.btn_no);
                channelLiveActivity.confirmDialog.show();
                yesButton.setOnClickListener(
                        new ChannelLiveClickListener(channelLiveActivity, 18));
                noButton.setOnClickListener(
                        new ChannelLiveClickListener(channelLiveActivity, 19));
                break;
            }
            // Save button of the sort dialog, so reportDialog must already be set by action 1.
            // Normal, A-Z and Z-A sort streams in place with comparator modes 6, 7 and 8 and
            // refresh channelAdapter; any other value leaves the list as it was and only closes
            // the dialog.
            case 4:
                if (channelLiveActivity.feedbackText.equals("Normal")) {
                    Collections.sort(channelLiveActivity.streams,
                            new SortComparator(6));
                    channelLiveActivity.channelAdapter.notifyDataSetChanged();
                    channelLiveActivity.reportDialog.dismiss();
                } else if (channelLiveActivity.feedbackText.equals("A-Z")) {
                    Collections.sort(channelLiveActivity.streams, new SortComparator(7));
                    channelLiveActivity.channelAdapter.notifyDataSetChanged();
                    channelLiveActivity.reportDialog.dismiss();
                } else if (channelLiveActivity.feedbackText.equals("Z-A")) {
                    Collections.sort(channelLiveActivity.streams, new SortComparator(8));
                    channelLiveActivity.channelAdapter.notifyDataSetChanged();
                    channelLiveActivity.reportDialog.dismiss();
                } else {
                    channelLiveActivity.reportDialog.dismiss();
                }
                // Runs after every branch above, so even an empty or unrecognized feedbackText is
                // written back as the live sort choice.
                AppPreferences.getInstance(channelLiveActivity).setLiveSort(
                        channelLiveActivity.feedbackText);
                break;
            case 5:
                channelLiveActivity.reportDialog.dismiss();
                break;
            case 6:
                // Opens the dashboard on top of this screen without finishing it; action 21 does
                // exactly the same.
                channelLiveActivity.startActivity(new Intent(channelLiveActivity, NewDashboardActivity.class));
                break;
            case 7:
                // Closes this activity and all below it in the task without starting anything.
                channelLiveActivity.finishAffinity();
                break;
            case 8: {
                // Reason picker filled from AppState.getFeedbackReasons. Tapping the background view
                // runs action 10, which closes it.
                channelLiveActivity.reasonPickerDialog = new Dialog(channelLiveActivity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                channelLiveActivity.reasonPickerDialog.setContentView(R.layout.feedback_reasons);
                int width = (int) (channelLiveActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (channelLiveActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                channelLiveActivity.reasonPickerDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                channelLiveActivity.reasonPickerDialog.getWindow().setLayout(width, height);
                FeedbackReasonAdapter feedbackReasonAdapter = new FeedbackReasonAdapter(channelLiveActivity, AppState.getFeedbackReasons(channelLiveActivity), channelLiveActivity);
                RecyclerView recyclerView =
                        (RecyclerView) channelLiveActivity.reasonPickerDialog.findViewById(R.id.reasonsRecycler);
                recyclerView.setAdapter(feedbackReasonAdapter);
                // Key presses on the picker go to ActivityKeyListener mode 1.
                channelLiveActivity.reasonPickerDialog.setOnKeyListener(new ActivityKeyListener(channelLiveActivity, 1));
                channelLiveActivity.reasonPickerDialog.findViewById(R.id.bgView)
                        .setOnClickListener(new ChannelLiveClickListener(channelLiveActivity, 10));
                channelLiveActivity.reasonPickerDialog.show();
                break;
            }
            // Closes the feedback form dialog, then on TV gives focus back to the channel row
            // stored in ChannelListAdapter.focusedView so remote navigation resumes there.
            case 9:
                channelLiveActivity.feedbackFormDialog.dismiss();
                if (ChannelListAdapter.focusedView != null && AppState.isTv) {
                    ChannelListAdapter.focusedView.setFocusableInTouchMode(true);
                    ChannelListAdapter.focusedView.requestFocus();
                }
                break;
            case 10:
                // Needs reasonPickerDialog to have been created by action 8.
                channelLiveActivity.reasonPickerDialog.dismiss();
                break;
            // Leaves fullscreen. firstPanel is shown whenever it is hidden, but the rest runs only
            // while toolbarBlur is GONE, the state action 12 leaves, so a second tap changes
            // nothing more.
            case 11:
                if (channelLiveActivity.firstPanel.getVisibility() == View.GONE) {
                    channelLiveActivity.firstPanel.setVisibility(View.VISIBLE);
                }
                if (channelLiveActivity.toolbarBlur.getVisibility() == View.GONE) {
                    channelLiveActivity.toolbarBlur.setVisibility(View.VISIBLE);
                    channelLiveActivity.hideLayout.setVisibility(View.VISIBLE);
                    channelLiveActivity.hideSixLayout.setVisibility(View.VISIBLE);
                    if (channelLiveActivity.toolbarParent != null && channelLiveActivity.toolbarPadding != null) {
                        // toolbarPadding holds left, top, right and bottom in the order setPadding
                        // takes them, and undoes the zero padding set by action 12.
                        channelLiveActivity.toolbarParent.setPadding(channelLiveActivity.toolbarPadding[0], channelLiveActivity.toolbarPadding[1], channelLiveActivity.toolbarPadding[2], channelLiveActivity.toolbarPadding[3]);
                    }
                    if (channelLiveActivity.originalBackground != null) {
                        channelLiveActivity.mainLayout.setBackground(channelLiveActivity.originalBackground);
                    }
                    // With a player present, its controller stops showing on its own and is
                    // hidden, topLayout goes away and skyPlayerLayout returns; on TV focus goes
                    // back to the saved channel row.
                    if (channelLiveActivity.playerView != null) {
                        channelLiveActivity.playerView.setControllerHideOnTouch(false);
                        channelLiveActivity.playerView.setControllerAutoShow(false);
                        channelLiveActivity.playerView.hideController();
                        channelLiveActivity.topLayout.setVisibility(View.GONE);
                        channelLiveActivity.skyPlayerLayout.setVisibility(View.VISIBLE);
                        if (AppState.isTv && ChannelListAdapter.focusedView != null) {
                            ChannelListAdapter.focusedView.setFocusableInTouchMode(true);
                            ChannelListAdapter.focusedView.requestFocus();
                        }
                    }
                }
                break;
            // Enters fullscreen: the controller again auto-shows and hides on touch, topLayout is
            // the only one of these views left visible, and toolbar padding drops to zero with a
            // fixed background colour. Unlike action 11, this assumes playerView is already set.
            case 12:
                channelLiveActivity.playerView.setControllerAutoShow(true);
                channelLiveActivity.playerView.setControllerHideOnTouch(true);
                channelLiveActivity.topLayout.setVisibility(View.VISIBLE);
                channelLiveActivity.hideLayout.setVisibility(View.GONE);
                channelLiveActivity.firstPanel.setVisibility(View.GONE);
                channelLiveActivity.hideSixLayout.setVisibility(View.GONE);
                channelLiveActivity.toolbarBlur.setVisibility(View.GONE);
                channelLiveActivity.skyPlayerLayout.setVisibility(View.GONE);
                View toolbarParent = channelLiveActivity.toolbarParent;
                if (toolbarParent != null) {
                    toolbarParent.setPadding(0, 0, 0, 0);
                }
                channelLiveActivity.mainLayout.setBackgroundColor(-16777216);
                break;
            case 13:
                // Hides the controller when it is fully visible and shows it otherwise, including
                // while it is only partly visible.
                if (channelLiveActivity.playerView.isControllerFullyVisible()) {
                    channelLiveActivity.playerView.hideController();
                } else {
                    channelLiveActivity.playerView.showController();
                }
                break;
            case 14:
                channelLiveActivity.playNextChannel();
                break;
            case 15:
                channelLiveActivity.playPreviousChannel();
                break;
            // Opens the track picker only when trackSelector exists, tracks have been mapped and
            // some renderer has at least one track group and type 1, 2 or 3. The scan stops at the
            // first match and returns from onClick: renderer 0 with no groups is skipped, and
            // renderer 1 with groups and type 2 opens the dialog. Without a match nothing happens.
            case 16: {
                MappingTrackSelector trackSelector = channelLiveActivity.trackSelector;
                if (trackSelector != null) {
                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (mappedTrackInfo != null) {
                        int rendererIndex = 0;
                        while (true) {
                            if (rendererIndex >= mappedTrackInfo.getRendererCount()) {
                                break;
                            }
                            if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0) {
                                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                                if (rendererType == 1 || rendererType == 2 || rendererType == 3) {
                                    TrackSelectionDialog.newInstance(channelLiveActivity.trackSelector, new TrackSelectionCallback()).show(channelLiveActivity.getSupportFragmentManager(), /* tag= */ null);
                                    return;
                                }
                            }
                            rendererIndex++;
                        }
                    }
                }
                break;
            }
            case 17:
                // Shown through the platform fragment manager, unlike the track dialog, which uses
                // the support one.
                channelLiveActivity.directoryChooser.show(channelLiveActivity.getFragmentManager(), /* tag= */ null);
                break;
            // Logout: clears the PreferenceHelper session and every value in the LPTV_PREF
            // preferences file, then opens the login screen.
            case 18:
                PreferenceHelper.getInstance(channelLiveActivity).clearSession();
                channelLiveActivity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.start(channelLiveActivity);
                break;
            case 19:
                channelLiveActivity.confirmDialog.dismiss();
                break;
            // Shows both search layouts only when neither is visible; if either one is visible,
            // both are hidden. hasLoadedStream follows the result: true when shown and false when
            // hidden.
            case 20:
                if (channelLiveActivity.searchLayoutOne.getVisibility() != View.VISIBLE && channelLiveActivity.searchLayoutTwo.getVisibility() != View.VISIBLE) {
                    channelLiveActivity.searchLayoutOne.setVisibility(View.VISIBLE);
                    channelLiveActivity.searchLayoutTwo.setVisibility(View.VISIBLE);
                    channelLiveActivity.hasLoadedStream = true;
                } else {
                    channelLiveActivity.searchLayoutOne.setVisibility(View.GONE);
                    channelLiveActivity.searchLayoutTwo.setVisibility(View.GONE);
                    channelLiveActivity.hasLoadedStream = false;
                }
                break;
            case 21:
                channelLiveActivity.startActivity(new Intent(channelLiveActivity, NewDashboardActivity.class));
                break;
            default: {
                Intent intent = new Intent(channelLiveActivity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                channelLiveActivity.startActivity(intent);
                channelLiveActivity.finishAffinity();
                break;
            }
        }
    }
}
