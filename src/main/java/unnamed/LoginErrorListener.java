package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.LoginActivity;

/**
 * Failure of the Xtream login on LoginActivity: the same toasts as the activation request
 * (VolleyErrorHandler), which also hides the spinner.
 */
public final class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new VolleyErrorHandler(activity).onErrorResponse(error);
    }
}
