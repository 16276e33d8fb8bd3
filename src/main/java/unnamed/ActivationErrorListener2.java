/*
 * Volley error callback of the activation-code request on the username/password login screen; it
 * passes the activity and the error to UserLoginErrorListener.showError, which reports it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

/** Failure of the getactivecodepass request on LoginUsernamePasswordActivity. */
public final class ActivationErrorListener2 implements Response.ErrorListener {
    public final LoginUsernamePasswordActivity activity;

    public ActivationErrorListener2(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UserLoginErrorListener.showError(activity, error);
    }
}
