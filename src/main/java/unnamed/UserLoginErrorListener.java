/*
 * Turns a Volley failure from the login request into one toast and hides the activity's progress
 * bar. The static showError method is shared with the other login failure listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.R;

/**
 * Failure of LoginUsernamePasswordActivity.submitUsernamePassword: a toast for the kind of error
 * (the messages VolleyErrorHandler uses) and the spinner hidden.
 */
public final class UserLoginErrorListener implements Response.ErrorListener {
    public final LoginUsernamePasswordActivity activity;

    public UserLoginErrorListener(LoginUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        showError(activity, error);
    }

    /**
     * The error's class picks the string resource. The branches are checked in order and the first
     * instanceof match wins. Anything unmatched, including a plain VolleyError, gets the
     * unknown-error message.
     */
    public static void showError(LoginUsernamePasswordActivity activity, VolleyError error) {
        int message;
        if (error instanceof AuthFailureError) {
            message = R.string.error_network_auth_failed;
        } else if (error instanceof NetworkError) {
            message = R.string.error_network_device_offline;
        } else if (error instanceof TimeoutError) {
            message = R.string.error_network_timeout;
        } else if (error instanceof ServerError) {
            message = R.string.error_network_not_responding;
        } else if (error instanceof ParseError) {
            message = R.string.error_network_parse_error;
        } else {
            message = R.string.error_network_unknown;
        }
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show();
        // The spinner is hidden for every error kind, so the screen never stays in its loading
        // state after a failure.
        activity.progressBar.setVisibility(View.GONE);
    }
}
