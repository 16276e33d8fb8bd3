package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.Activities.MultiScreenFourActivity;
import com.telrotec.player.Activities.MultiScreenOneActivity;
import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.R;

/**
 * Save buttons. Multi-screen password dialogs (kind 9, 12, 14, 11): the parental password opens
 * the locked category and is kept for the session. Movie screen (kind 7): closes the report form.
 */
public final class SaveButtonListener implements View.OnClickListener {
    public final int id;
    public final int kind;
    public final Activity activity;

    public SaveButtonListener(int id, int kind, Activity activity) {
        this.id = id;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity instanceof MovieStreamActivity) {
            // No report service is known to the app: the form is only closed.
            ((MovieStreamActivity) this.activity).feedbackDialog.dismiss();
            return;
        }
        Dialog dialog;
        if (this.activity instanceof MultiScreenActivity) {
            dialog = ((MultiScreenActivity) this.activity).passwordDialog;
        } else if (this.activity instanceof MultiScreenOneActivity) {
            dialog = ((MultiScreenOneActivity) this.activity).passwordDialog;
        } else if (this.activity instanceof MultiScreenTwoActivity) {
            dialog = ((MultiScreenTwoActivity) this.activity).passwordDialog;
        } else {
            dialog = ((MultiScreenFourActivity) this.activity).passwordDialog;
        }
        String entered = ((EditText) dialog.findViewById(R.id.et_password)).getText().toString();
        if (!entered.equals(AppSettings.instance.from(this.activity).getParentalPassword())) {
            Toast.makeText(this.activity, R.string.error_validation_incorrect_password, Toast.LENGTH_SHORT).show();
            return;
        }
        AppState.setEnteredPassword(entered);
        dialog.dismiss();
        if (this.activity instanceof MultiScreenActivity) {
            ((MultiScreenActivity) this.activity).loadStreams(this.id);
        } else if (this.activity instanceof MultiScreenOneActivity) {
            ((MultiScreenOneActivity) this.activity).loadStreams(this.id);
        } else if (this.activity instanceof MultiScreenTwoActivity) {
            ((MultiScreenTwoActivity) this.activity).loadStreams(this.id);
        } else {
            ((MultiScreenFourActivity) this.activity).loadStreams(this.id);
        }
    }
}
