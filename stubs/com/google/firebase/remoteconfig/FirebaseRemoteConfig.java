// Stand-in for Firebase Remote Config (not served): fetches the values from the panel replacement (stubs/panel) at the address the system property "panel.url" gives (default http://127.0.0.1:8080).
package com.google.firebase.remoteconfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.c50;
import unnamed.ge0;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Object lock = new Object();
    private Map<String, String> fetched = new HashMap<>();
    /**
     * Values live only in memory and are lost on restart; Firebase keeps fetched and active values
     * on disk.
     */
    private Map<String, String> active = new HashMap<>();
    private long fetchTimeoutSeconds = 60;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** The remote-config endpoint of the panel replacement. */
    public static String endpoint() {
        String base = System.getProperty("panel.url", "http://127.0.0.1:8080");
        return base.replaceAll("/+$", "") + "/remote_config.php";
    }

    public c50 setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Only the timeout is taken from the settings; Firebase also keeps the minimum fetch
        // interval.
        fetchTimeoutSeconds = settings.fetchTimeoutInSeconds;
        ge0 task = new ge0();
        task.setResult(null);
        return task;
    }

    /** Fetches the values on a background thread; the task fails on any network or reply error. */
    public c50 fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and every call hits the network; Firebase serves cached values
        // younger than the interval.
        ge0 task = new ge0();
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(endpoint()).openConnection();
                conn.setConnectTimeout((int) (fetchTimeoutSeconds * 1000));
                conn.setReadTimeout((int) (fetchTimeoutSeconds * 1000));
                int code = conn.getResponseCode();
                if (code != 200) throw new Exception("Remote config fetch failed: HTTP " + code);
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                in.close();
                JSONObject entries = new JSONObject(out.toString("UTF-8")).getJSONObject("entries");
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> it = entries.keys(); it.hasNext(); ) {
                    String key = it.next();
                    values.put(key, entries.getString(key));
                }
                synchronized (lock) {
                    fetched = values;
                }
                task.setResult(null);
            } catch (Exception e) {
                task.setException(e);
            }
        }, "remote-config-fetch").start();
        return task;
    }

    /** Makes the last fetched values the active ones; the result tells whether anything changed. */
    public c50 activate() {
        boolean changed;
        synchronized (lock) {
            changed = !fetched.equals(active);
            active = new HashMap<>(fetched);
        }
        ge0 task = new ge0();
        task.setResult(changed);
        return task;
    }

    public String getString(String key) {
        synchronized (lock) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
