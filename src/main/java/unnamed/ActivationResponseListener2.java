/*
 * Handles the activation-code reply on the username/password login screen: findCode from
 * ActivationResponseListener looks the typed code up, toasting and hiding the progress bar when it
 * fails, and a match logs in with that entry's username and password.
 */
package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

import org.json.JSONObject;

/** Reply of getactivecodepass on LoginUsernamePasswordActivity: see ActivationResponseListener. */
public final class ActivationResponseListener2 implements Response.Listener<String> {
    public final LoginUsernamePasswordActivity activity;
    public final String code;

    public ActivationResponseListener2(LoginUsernamePasswordActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onResponse(String response) {
        JSONObject entry = ActivationResponseListener.findCode(activity, activity.progressBar, response, code);
        // A null entry has already been reported by findCode, so nothing more is done.
        if (entry != null) {
            LoginUsernamePasswordActivity.loginWithCredentials(activity, entry.optString("username"), entry.optString("password"));
        }
    }
}
