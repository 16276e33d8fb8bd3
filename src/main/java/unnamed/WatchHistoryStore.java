package unnamed;

import java.util.HashMap;

/** Resume positions of movies and episodes, per type and id, kept while the app runs. */
public final class WatchHistoryStore {
    public static final WatchHistoryStore instance = new WatchHistoryStore();
    public final HashMap<String, long[]> entries = new HashMap<>();

    public static WatchHistoryStore getInstance() {
        return instance;
    }

    public synchronized void savePosition(String type, long position, int id, long duration) {
        entries.put(type + ":" + id, new long[]{position, duration});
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
