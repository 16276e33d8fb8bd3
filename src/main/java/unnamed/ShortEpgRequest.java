package unnamed;

import com.android.volley.toolbox.StringRequest;

/** Volley request for a channel's short EPG (player_api.php action get_short_epg). */
public final class ShortEpgRequest extends StringRequest {
    public ShortEpgRequest(int method, String url, ShortEpgListener listener, ShortEpgErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
