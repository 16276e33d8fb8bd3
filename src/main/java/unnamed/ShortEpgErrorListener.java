package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed short-EPG request leaves the overlay as it is; the error is only logged. */
public final class ShortEpgErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("ShortEpg", "get_short_epg failed: " + error);
    }
}
