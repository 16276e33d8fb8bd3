/*
 * Runs the chosen entry of a channel's long-press menu. It reads the list adapter, its activity
 * and the channel from the ChannelLongClickListener that built the menu, then acts by kind.
 * Entries 0 and 4 open a new form dialog on the activity, 1 edits the recently watched list, and 2
 * and 3 hand off to another screen or to the player.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;

/**
 * Entries of the channel long-press menu: 0 report a problem (feedback form), 1 remove from
 * recently watched, 2 assign an EPG channel, 3 play, 4 record (name and duration form).
 */
public final class ChannelMenuClickListener implements View.OnClickListener {
    public final ChannelLongClickListener menu;
    public final Dialog dialog;
    public final int kind;

    public ChannelMenuClickListener(ChannelLongClickListener menu, Dialog dialog, int kind) {
        this.menu = menu;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChannelListAdapter adapter = (ChannelListAdapter) menu.adapterRef;
        ChannelLiveActivity activity = adapter.activity;
        LiveStreamGetterSetter stream = (LiveStreamGetterSetter) menu.holder;
        // The menu closes before any branch runs, so the form or screen that follows appears
        // without it.
        dialog.dismiss();
        switch (kind) {
            case 0: {
                // Starts each report with an empty reason, so a reason picked for an earlier
                // report is not kept.
                activity.feedbackReason = "";
                activity.feedbackFormDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.feedbackFormDialog.setContentView(R.layout.dialog_feedback);
                activity.feedbackFormDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.feedbackFormDialog.findViewById(R.id.txtReason).setOnClickListener(new ChannelLiveClickListener(activity, 8));
                // Submit is handed the channel's stream id, so the report is tied to this channel.
                activity.feedbackFormDialog.findViewById(R.id.btnSubmit).setOnClickListener(new SaveButtonListener(stream.getStream_id(), 7, activity));
                activity.feedbackFormDialog.findViewById(R.id.bt_close).setOnClickListener(new ChannelLiveClickListener(activity, 9));
                activity.feedbackFormDialog.show();
                return;
            }
            case 1:
                activity.getFavouritesDb().removeRecent(stream.getStream_id(), activity.username);
                // Drops the channel from the database and from the activity's list, then redraws
                // both the channel list and the category list.
                activity.streams.remove(stream);
                adapter.notifyDataSetChanged();
                activity.categoryAdapter.notifyDataSetChanged();
                return;
            case 2:
                activity.startActivity(new Intent(activity, EpgCategoryActivity.class)
                        .putExtra("stream_id", stream.getStream_id()).putExtra("name", stream.getName()));
                return;
            case 3:
                // Passes false, as a first tap on a row does, so playing from the menu does not
                // ask for full screen.
                activity.startStream(stream, menu.position, stream.getStream_id(), stream.getName(), false);
                return;
            // Every kind other than 0 to 3 opens the recording form.
            default: {
                Dialog form = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                form.setContentView(R.layout.dialog_recording);
                EditText nameEdit = form.findViewById(R.id.edtRecordingName);
                EditText durationEdit = form.findViewById(R.id.edtRecordingDuration);
                // Each character outside letters, digits, '_' and '-' becomes '_', and seconds
                // since the epoch are appended: "Live TV: HD" gives "Live_TV__HD_<seconds>".
                nameEdit.setText(stream.getName().replaceAll("[^A-Za-z0-9_-]", "_") + "_" + System.currentTimeMillis() / 1000L);
                activity.recordNameEdit = nameEdit;
                // The start button gets both fields and the form, so it can read the name and
                // duration and close the form.
                form.findViewById(R.id.btnStartRecording).setOnClickListener(new ClickActionHandler(activity, durationEdit, nameEdit, form));
                form.show();
                return;
            }
        }
    }
}
