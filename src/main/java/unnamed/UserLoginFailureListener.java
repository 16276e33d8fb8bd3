/*
 * Gives failures of the credentials login the same toast and spinner handling as the other login
 * request, by calling UserLoginErrorListener.showError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

/** Failure of LoginUsernamePasswordActivity.loginWithCredentials: see UserLoginErrorListener. */
public final class UserLoginFailureListener implements Response.ErrorListener {
    public final LoginUsernamePasswordActivity activity;

    public UserLoginFailureListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UserLoginErrorListener.showError(activity, error);
    }
}
