package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of getactivecodepass on LoginActivity. The request does not carry the code: the panel
 * answers with its active codes, a JSON array of {"code", "username", "password"}, and the typed
 * code is matched here. A match logs in with that entry's credentials.
 */
public final class ActivationResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;
    public final String code;

    public ActivationResponseListener(LoginActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onResponse(String response) {
        JSONObject entry = findCode(activity, activity.progressBar, response, code);
        if (entry != null) {
            LoginActivity.loginWithCredentials(activity, entry.optString("username"), entry.optString("password"));
        }
    }

    /** The entry for the code, or null after a toast (unknown code or unreadable reply). */
    public static JSONObject findCode(Activity activity, ProgressBar progressBar, String response, String code) {
        int message = R.string.error_auth_invalid_activation_code;
        try {
            JSONArray codes = new JSONArray(response);
            for (int i = 0; i < codes.length(); i++) {
                JSONObject entry = codes.getJSONObject(i);
                if (code.equals(entry.optString("code"))) {
                    return entry;
                }
            }
        } catch (JSONException e) {
            message = R.string.error_network_parse_error;
        }
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        return null;
    }
}
