/*
 * Hands the raw reply string and the activity's progress bar to LoginResponseListener.saveSession,
 * which does the session handling.
 */
package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

/** Reply to LoginUsernamePasswordActivity.submitUsernamePassword: see LoginResponseListener. */
public final class UserLoginResponseListener implements Response.Listener<String> {
    public final LoginUsernamePasswordActivity activity;

    public UserLoginResponseListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        LoginResponseListener.saveSession(activity, activity.progressBar, response);
    }
}
