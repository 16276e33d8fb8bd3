/*
 * Hands the raw reply string and the activity's progress bar to LoginResponseListener.saveSession,
 * the same step the other login reply uses.
 */
package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

/** Reply to LoginUsernamePasswordActivity.loginWithCredentials: see LoginResponseListener. */
public final class UserLoginSuccessListener implements Response.Listener<String> {
    public final LoginUsernamePasswordActivity activity;

    public UserLoginSuccessListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        LoginResponseListener.saveSession(activity, activity.progressBar, response);
    }
}
