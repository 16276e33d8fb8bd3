/*
 * Keeps one shared store per application context. It saves the list of guide sources as a JSON
 * array string in shared preferences, writes each source's raw XML to a file named by its key, and
 * caches parsed guides in memory by source name. getCallback checks the memory cache first;
 * otherwise it finds the source by name, parses its file and caches the result. Every public
 * instance method synchronizes on the store, so background jobs and the UI thread use it one call
 * at a time.
 */
package unnamed;

import android.content.Context;

import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.XMLTVCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The external guides: the list of sources (preferences "epg_sources"), each source's XML (file
 * epg/<key>.xml) and its parsed programmes by source name (read back from the XML when needed).
 */
public class EpgSourceStore {
    private static EpgSourceStore instance;

    public final Context context;
    private final HashMap<String, XMLTVCallback> callbacks = new HashMap<>();

    private EpgSourceStore(Context context) {
        this.context = context;
    }

    public static synchronized EpgSourceStore getInstance(Context context) {
        // Uses the given context when it has no application context, so the instance is tied to
        // whichever context results.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different context replaces the instance and, with it, the memory cache of parsed
        // guides.
        if (instance == null || instance.context != app) {
            instance = new EpgSourceStore(app);
        }
        return instance;
    }

    public synchronized ArrayList<EpgSource> getSources() {
        ArrayList<EpgSource> sources = new ArrayList<>();
        try {
            // A missing key reads as an empty array; a malformed string or entry is logged, and
            // the sources parsed before it are returned.
            JSONArray array = new JSONArray(this.context.getSharedPreferences("epg_sources", Context.MODE_PRIVATE).getString("sources", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString turns an absent field into an empty string.
                sources.add(new EpgSource(o.optString("name"), o.optString("key"), o.optString("url"), o.optString("lastUpdated")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sources;
    }

    public synchronized void setSources(ArrayList<EpgSource> sources) {
        JSONArray array = new JSONArray();
        try {
            for (EpgSource source : sources) {
                array.put(new JSONObject().put("name", source.getName()).put("key", source.getKey())
                        .put("url", source.getUrl()).put("lastUpdated", source.getLastUpdated()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The edit is applied asynchronously; if an entry failed to serialise, the saved array
        // holds only the sources put before it.
        this.context.getSharedPreferences("epg_sources", Context.MODE_PRIVATE).edit().putString("sources", array.toString()).apply();
    }

    private File xmlFile(String key) {
        return new File(new File(this.context.getFilesDir(), "epg"), key + ".xml");
    }

    /** Stores a source's downloaded XML under its key. */
    public synchronized void saveSource(String key, String xml) {
        File file = xmlFile(key);
        // Creates the epg directory on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A guide cached here lets getCallback skip re-reading the XML file.
     */
    public synchronized void saveCallback(String name, XMLTVCallback callback) {
        this.callbacks.put(name, callback);
    }

    /** The programmes of the source with this name (null if it has none stored). */
    public synchronized XMLTVCallback getCallback(String name) {
        XMLTVCallback callback = this.callbacks.get(name);
        if (callback != null) {
            return callback;
        }
        // On a cache miss, the first source with this name and an existing file is parsed
        // non-strictly. The search then stops even if parsing failed, and null is returned in that
        // case.
        for (EpgSource source : getSources()) {
            File file = xmlFile(source.getKey());
            if (source.getName().equals(name) && file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    callback = new Persister().read(XMLTVCallback.class, in, false);
                    this.callbacks.put(name, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return callback;
    }
}
