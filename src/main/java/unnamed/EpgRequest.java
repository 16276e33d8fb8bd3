/*
 * Builds a Volley JSON-object request with no request body, sending the parsed JSON to
 * EpgSuccessListener and failures to EpgErrorListener.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;

/** The short EPG (get_short_epg) request of PlayerActivity. */
public final class EpgRequest extends JsonObjectRequest {
    public EpgRequest(int method, String url, EpgSuccessListener listener, EpgErrorListener errorListener) {
        super(method, url, (org.json.JSONObject) null, listener, errorListener);
    }
}
