package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Resume positions of movies and episodes, per type and id, saved in files/data_cache/
 * watch_progress.ser (the one cache the splash keeps when it clears the others).
 */
public final class WatchHistoryStore {
    public static final WatchHistoryStore instance = new WatchHistoryStore();
    public final HashMap<String, long[]> entries = new HashMap<>();
    private Context context;

    public static WatchHistoryStore getInstance() {
        return instance;
    }

    public synchronized void savePosition(String type, long position, int id, long duration) {
        entries.put(type + ":" + id, new long[]{position, duration});
        if (context != null) CacheUtils.saveCache(context, "watch_progress", new HashMap<>(entries));
    }

    /** Reads the saved positions; later ones are saved there too. */
    @SuppressWarnings("unchecked")
    public synchronized void load(Context ctx) {
        context = ctx.getApplicationContext();
        Object saved = CacheUtils.loadCache(context, "watch_progress");
        if (saved instanceof HashMap) entries.putAll((HashMap<String, long[]>) saved);
    }

    public synchronized long getPosition(int id, String type) {
        long[] entry = entries.get(type + ":" + id);
        return entry == null ? 0 : entry[0];
    }

    // Watched fraction 0..1
    public synchronized float getProgress(int id, String type) {
        long[] entry = entries.get(type + ":" + id);
        return entry == null || entry[1] <= 0 ? 0f : (float) entry[0] / entry[1];
    }
}
