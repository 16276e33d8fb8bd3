/*
 * Links one request of a chain run by SplashActivity.loadSequentially. Each listener knows its
 * index in the shared request list and, on a reply or a failure, asks for the request at index +
 * 1, passing the same list and completion runnable on.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.SplashActivity;

import java.util.ArrayList;

/**
 * Reply or failure of one request of a sequential load: a reply is parsed by key; either way
 * the next request starts.
 */
public final class SequentialResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final SplashActivity activity;
    public final String key;
    public final ArrayList<String[]> requests;
    public final int index;
    public final Runnable onComplete;

    public SequentialResponseListener(SplashActivity activity, String key, ArrayList<String[]> requests, int index, Runnable onComplete) {
        this.activity = activity;
        this.key = key;
        this.requests = requests;
        this.index = index;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResponse(String response) {
        // Only a reply is parsed under key and marked loaded. Both paths then advance, so a failed
        // request at index 2 still lets index 3 run.
        activity.handleLoadedData(key, response);
        SplashActivity.markStreamLoaded(key);
        activity.loadSequentially(requests, index + 1, onComplete);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Request failed for " + key + ": " + error);
        activity.loadSequentially(requests, index + 1, onComplete);
    }
}
