package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The app's one Volley request queue. */
public class VolleyQueue {
    private static VolleyQueue instance;
    private final Context app;
    private final RequestQueue requestQueue;

    private VolleyQueue(Context app) {
        this.app = app;
        // Built as Volley.newRequestQueue does, but with HurlStack only: that method also names
        // the Apache HttpClient stack, which Android (and Robolectric) no longer ship.
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        this.requestQueue.start();
    }

    // One queue per application (a new one only when the application itself is new).
    public static synchronized VolleyQueue getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            instance = new VolleyQueue(app);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public <T> Request<T> add(Request<T> request) {
        return this.requestQueue.add(request);
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return add(request);
    }
}
