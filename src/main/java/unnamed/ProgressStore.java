/*
 * One process-wide instance keeps the offsets in a map in memory only, so every value is lost when
 * the process ends.
 */
package unnamed;

import java.util.HashMap;

/** Audio-sync offsets (ms) per media type and id, kept while the app runs. */
public final class ProgressStore {
    private static final ProgressStore instance = new ProgressStore();
    private final HashMap<String, Long> offsets = new HashMap<>();

    public static ProgressStore getInstance() {
        return instance;
    }

    public synchronized void saveOffset(String type, int id, long offsetMs) {
        this.offsets.put(type + ":" + id, offsetMs);
    }

    /**
     * The key is built exactly as in saveOffset, though the arguments come in the other order:
     * saveOffset("movie", 5, 300) then getOffset(5, "movie") returns 300, and unknown keys return
     * 0.
     */
    public synchronized long getOffset(int id, String type) {
        Long offset = this.offsets.get(type + ":" + id);
        return offset != null ? offset : 0L;
    }

    public void saveAudioSync(String type, int id, long offsetMs) {
        saveOffset(type, id, offsetMs);
    }

    public long getAudioSync(int id, String type) {
        return getOffset(id, type);
    }
}
