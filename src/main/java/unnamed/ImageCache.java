package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looked-up episode artwork: urls maps "ep_<series>_s<season>_e<episode>" to an image URL or
 * "__NONE__" (entries is the same map); pendingSeasons holds the seasons being looked up.
 */
public final class ImageCache {
    public static ImageCache instance;
    public boolean enabled = true;
    public Context context;
    public final HashMap<String, String> entries = new HashMap<>();
    public final Map<String, String> urls = Collections.synchronizedMap(entries);
    public final Set<String> pendingSeasons = Collections.synchronizedSet(new HashSet<>());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void finishSeason(String seasonKey) {
        pendingSeasons.remove(seasonKey);
    }
}
