/*
 * One click handler serves two features. The kind and the activity's concrete class decide what it
 * does. Kind 7 sends a report to the panel. Every other kind checks the password typed into the
 * dialog of one of the four multi-screen activities against the stored parental password. When
 * they match, it saves the password in AppState, closes the dialog and loads the streams for id.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.EpisodeActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.Activities.MultiScreenFourActivity;
import com.telrotec.player.Activities.MultiScreenOneActivity;
import com.telrotec.player.Activities.MultiScreenTwoActivity;
import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.R;

/**
 * Save buttons. Multi-screen password dialogs (kind 9, 12, 14, 11): the parental password opens
 * the locked category and is kept for the session. Report form of the live, movie and episode
 * screens (kind 7): sends the stream, its type, the reason and the text to the panel and closes
 * the form; FeedbackResponseListener shows the reply.
 */
public final class SaveButtonListener implements View.OnClickListener {
    /**
     * Used as the category to load in the password path and as stream_id in the report URL.
     */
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
        // Only kind 7 is tested; every other kind value falls through to the password path.
        if (this.kind == 7) {
            sendReport();
            return;
        }
        Dialog dialog;
        // Any activity that matches none of the first three tests must be a
        // MultiScreenFourActivity, because the last branch casts without checking.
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
        // The comparison is exact and case-sensitive. On a mismatch the dialog stays open with the
        // typed text so the user can try again.
        if (!entered.equals(AppSettings.instance.from(this.activity).getParentalPassword())) {
            Toast.makeText(this.activity, R.string.error_validation_incorrect_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is stored before the dialog closes and before loadStreams runs, so it is
        // already set when the locked category loads.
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

    /**
     * Each screen keeps its form dialog and chosen reason in fields with different names, so a
     * branch per class picks them out. An activity that matches none of the first three tests is
     * cast to SeasonActivity.
     */
    private void sendReport() {
        Dialog form;
        String type;
        String reason;
        if (this.activity instanceof ChannelLiveActivity) {
            ChannelLiveActivity a = (ChannelLiveActivity) this.activity;
            form = a.feedbackFormDialog;
            type = "live";
            reason = a.feedbackReason;
            // The live screen also keeps the typed text in its own feedbackQuery field. The same
            // text is read again below for the request.
            a.feedbackQuery = ((EditText) form.findViewById(R.id.edtQuery)).getText().toString();
        } else if (this.activity instanceof MovieStreamActivity) {
            form = ((MovieStreamActivity) this.activity).feedbackDialog;
            type = "movie";
            reason = ((MovieStreamActivity) this.activity).feedbackReasonValue;
        } else if (this.activity instanceof EpisodeActivity) {
            form = ((EpisodeActivity) this.activity).dialogFeedback;
            type = "series";
            reason = ((EpisodeActivity) this.activity).reasonValue;
        } else {
            form = ((SeasonActivity) this.activity).dialogFeedback;
            type = "series";
            reason = ((SeasonActivity) this.activity).reasonValue;
        }
        String text = ((EditText) form.findViewById(R.id.edtQuery)).getText().toString();
        // Username and password come from the stored login preferences and default to empty
        // strings.
        SharedPreferences login = PreferenceHelper.getInstance(this.activity).prefs;
        // Username, password, reason and text are percent-encoded, so a reason of "no sound" is
        // sent as "no%20sound". The id and the type ("live", "movie" or "series") are appended as
        // they are.
        String url = SettingsHolder.provider.get(this.activity).getServerUrl() + "/player_api.php?username="
                + Uri.encode(login.getString("username", "")) + "&password=" + Uri.encode(login.getString("password", ""))
                + "&action=feedback&stream_id=" + this.id + "&type=" + type + "&reason=" + Uri.encode(reason)
                + "&query=" + Uri.encode(text);
        FeedbackResponseListener reply = new FeedbackResponseListener(this.activity);
        // A failed request shows the same "not supported" message as a reply without success.
        VolleyQueue.getInstance(this.activity).addToRequestQueue(new StringRequest(Request.Method.GET, url, reply, error -> reply.onResponse(null)));
        // The form closes right after the request is queued, without waiting for the server's
        // reply.
        form.dismiss();
    }
}
