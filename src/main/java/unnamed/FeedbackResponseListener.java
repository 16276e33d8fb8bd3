/*
 * Shows the server's reply to a feedback submission as a long toast. The body is parsed as JSON,
 * and its msg text is shown only when status is success and msg is neither empty nor the text
 * null. Every other outcome shows the not-supported message.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.telrotec.player.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackResponseListener implements Response.Listener {
    public final Context context;

    public FeedbackResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        // A response that is not a String fails this cast with ClassCastException.
        String text = (String) response;
        Context context = this.context;
        if (text == null || text.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.msg_feedback_not_supported), 1).show();
        } else {
            try {
                JSONObject object = new JSONObject(text);
                String status = object.getString("status");
                String message = object.getString("msg");
                if (status.equals("success")) {
                    if (message.isEmpty() || message.equals("null")) {
                        Toast.makeText(context, context.getString(R.string.msg_feedback_not_supported), 1).show();
                    } else {
                        Toast.makeText(context, message, 1).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_feedback_not_supported), 1).show();
                }
            } catch (JSONException e) {
                e.toString();
                Toast.makeText(context, context.getString(R.string.msg_feedback_not_supported), 1).show();
            }
        }
    }
}
