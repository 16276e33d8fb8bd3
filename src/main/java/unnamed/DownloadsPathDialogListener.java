/*
 * Handles the download-location dialog for DownloadsActivity, with the action chosen at
 * construction. Action 0 builds and shows the dialog, and any other action dismisses it. The
 * dialog is stored in activity.pathDialog, and the dismiss branch relies on that field. The chosen
 * location lives in a one-element array that the radio listeners and the start button all share.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.telrotec.player.Activities.DownloadsActivity;
import com.telrotec.player.R;

public final class DownloadsPathDialogListener implements View.OnClickListener {

    public final int action;
    public final DownloadsActivity activity;

    public DownloadsPathDialogListener(DownloadsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            // call the downloads path dialog if downloads path button click
            case 0:
                // The Dialog is created fresh on each click and replaces the activity's previous
                // reference.
                activity.pathDialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.pathDialog.setContentView(R.layout.dialog_choosepath);
                // At 99% of the screen, a 1080-pixel-wide display gives (int) 1069.2 = 1069
                // pixels.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.pathDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.pathDialog.getWindow().setLayout(width, height);
                // With the dialog not cancelable, back or outside touches do not close it, so only
                // the buttons and the key listener decide how it ends.
                activity.pathDialog.setCancelable(false);
                // Any saved value other than "phone" is treated as the card, and a missing value
                // falls back to "phone".
                String savedPath = activity.getSharedPreferences("LPTV_PREF", 0).getString("path", "phone");
                // holds the location chosen in the dialog
                String[] selectedPath = {"phone"};
                if (savedPath.equals("phone")) {
                    selectedPath[0] = "phone";
                    ((RadioButton) activity.pathDialog.findViewById(R.id.rdbPhone)).setChecked(true);
                } else {
                    selectedPath[0] = "card";
                    ((RadioButton) activity.pathDialog.findViewById(R.id.rdbCard)).setChecked(true);
                }
                // The radio listeners write into selectedPath, and the start listener reads that
                // same array when it is pressed.
                activity.pathDialog.setOnKeyListener(new DialogKeyListener2(activity.pathDialog, 0));
                ((RadioButton) activity.pathDialog.findViewById(R.id.rdbPhone)).setOnCheckedChangeListener(new PathOptionListener(0, selectedPath));
                ((RadioButton) activity.pathDialog.findViewById(R.id.rdbCard)).setOnCheckedChangeListener(new PathOptionListener(1, selectedPath));
                activity.pathDialog.findViewById(R.id.btnStart).setOnClickListener(new ActionClickListener(3, activity, selectedPath));
                // The cancel button reuses this class with action 1, which takes the dismiss
                // branch.
                activity.pathDialog.findViewById(R.id.btnCancel).setOnClickListener(new DownloadsPathDialogListener(activity, 1));
                activity.pathDialog.show();
                return;

            default:
                // Dismisses the dialog built by an earlier action-0 click.
                activity.pathDialog.dismiss();
                return;
        }
    }
}
