package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the Xtream login (player_api.php with username and password) on LoginActivity.
 */
public final class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        saveSession(activity, activity.progressBar, response);
    }

    /**
     * An accepted login (user_info.auth 1) stores the session and restarts the splash screen with
     * isFromLogin, which reloads the content. A refusal or an unreadable reply shows a toast and
     * hides the spinner, leaving the user on the login screen.
     */
    public static void saveSession(Activity activity, ProgressBar progressBar, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject userInfo = reply.getJSONObject("user_info");
            if (userInfo.optInt("auth", 0) != 1) {
                Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }
            JSONObject serverInfo = reply.optJSONObject("server_info");
            PreferenceHelper.getInstance(activity).prefs.edit()
                    .putString("username", userInfo.getString("username"))
                    .putString("password", userInfo.getString("password"))
                    .putString("max_connections", userInfo.optString("max_connections", "1"))
                    .putString("timezone", serverInfo != null ? serverInfo.optString("timezone", "UTC") : "UTC")
                    .commit();
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra("isFromLogin", true);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
