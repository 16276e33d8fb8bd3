/*
 * Click handler for the recording screen whose mode picks the action: mode 0 opens the dashboard,
 * and any other mode shows the directory chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.RecordingActivity;

public final class RecordingClickListener implements View.OnClickListener {
    public final int mode;
    public final RecordingActivity activity;

    public RecordingClickListener(RecordingActivity recordingActivity, int i) {
        this.mode = i;
        this.activity = recordingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = this.activity;
                context.startActivity(new Intent(context, NewDashboardActivity.class));
                return;
            default:
                RecordingActivity recordingActivity = this.activity;
                // The chooser is shown through the activity's framework fragment manager with a
                // null tag, so it has to be a platform dialog fragment rather than an AndroidX
                // one.
                recordingActivity.directoryChooserFragment.show(recordingActivity.getFragmentManager(), (String) null);
                return;
        }
    }
}
