/*
 * Writes and reads Java-serialized objects in the app's files directory. saveCache and loadCache
 * handle one object per name. saveAllData copies each list of AppState.allData into a map under
 * fixed keys and writes it, and loadAllData reads that map back into a new AllData that replaces
 * AppState.allData, so the keys written and read must match one for one. Each write or read
 * failure is logged and swallowed, and a failed read gives null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.telrotec.player.GetterSetter.AllData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The disk cache of loaded data: one serialized object per name in files/data_cache/<name>.ser,
 * and files/alldata.txt with the whole catalogue of the last complete load.
 */
public final class CacheUtils {
    public static void saveCache(Context context, String name, Serializable value) {
        File dir = new File(context.getFilesDir(), "data_cache");
        // The directory must exist before FileOutputStream opens a file in it; the mkdirs result
        // is not checked, so a failure shows up only as a logged write error.
        dir.mkdirs();
        write(new File(dir, name + ".ser"), value);
    }

    /**
     * Returns null when the file is missing or unreadable, so callers must handle null.
     */
    public static Object loadCache(Context context, String name) {
        return read(new File(new File(context.getFilesDir(), "data_cache"), name + ".ser"));
    }

    /** Saves every list of AppState.allData. */
    public static void saveAllData(Context context) {
        AllData d = AppState.allData;
        HashMap<String, Serializable> all = new HashMap<>();
        // Each list is copied into an ArrayList, which is Serializable and fixes the contents at
        // this moment; every element must itself be serializable, or the write fails and is
        // logged.
        all.put("liveCategories", new ArrayList<>(d.getHLiveCategoryGetterSetters()));
        all.put("movieCategories", new ArrayList<>(d.getHMovieCategoryGetterSetters()));
        all.put("seriesCategories", new ArrayList<>(d.getHSeriesCategoryGetterSetters()));
        // The visible lists come from getters that take the context, unlike the full lists above.
        all.put("visibleLiveCategories", new ArrayList<>(d.getLiveCategoryGetterSetters(context)));
        all.put("visibleMovieCategories", new ArrayList<>(d.getMovieCategoryGetterSetters(context)));
        all.put("visibleSeriesCategories", new ArrayList<>(d.getSeriesCategoryGetterSetters(context)));
        all.put("liveStreams", new ArrayList<>(d.getLiveStreamGetterSetters()));
        all.put("movieStreams", new ArrayList<>(d.getMovieStreamsGetterSetters()));
        all.put("seriesStreams", new ArrayList<>(d.getSeriesStreamsGetterSetters()));
        all.put("latestMovieStreams", new ArrayList<>(d.getLatestMovieStreamsGetterSetters()));
        all.put("latestSeriesStreams", new ArrayList<>(d.getLatestSeriesStreamsGetterSetters()));
        all.put("liveEpg", new HashMap<>(d.getFullLiveEpgMap()));
        write(new File(context.getFilesDir(), "alldata.txt"), all);
    }

    /** Restores AppState.allData from files/alldata.txt; false if there is none. */
    @SuppressWarnings("unchecked")
    public static boolean loadAllData(Context context) {
        Object saved = read(new File(context.getFilesDir(), "alldata.txt"));
        // False for a missing file, a failed read or a saved object that isn't a map;
        // AppState.allData is then left as it was.
        if (!(saved instanceof Map)) return false;
        Map<String, Object> all = (Map<String, Object>) saved;
        AllData d = new AllData();
        d.setHLiveCategoryGetterSetters((List) all.get("liveCategories"));
        d.setHMovieCategoryGetterSetters((List) all.get("movieCategories"));
        d.setHSeriesCategoryGetterSetters((List) all.get("seriesCategories"));
        d.setLiveCategoryGetterSetters((List) all.get("visibleLiveCategories"));
        d.setMovieCategoryGetterSetters((List) all.get("visibleMovieCategories"));
        d.setSeriesCategoryGetterSetters((List) all.get("visibleSeriesCategories"));
        d.setLiveStreamGetterSetters((List) all.get("liveStreams"));
        d.setMovieStreamsGetterSetters((List) all.get("movieStreams"));
        d.setSeriesStreamsGetterSetters((List) all.get("seriesStreams"));
        d.setLatestMovieStreamsGetterSetters((List) all.get("latestMovieStreams"));
        d.setLatestSeriesStreamsGetterSetters((List) all.get("latestSeriesStreams"));
        // The guide map is filled into the new object's own map instead of being set.
        d.getFullLiveEpgMap().putAll((Map) all.get("liveEpg"));
        // AppState.allData is swapped only after every field of the new object is set.
        AppState.allData = d;
        return true;
    }

    /** The resource id a theme attribute points at (0 if none). */
    public static int resolveAttr(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    private static void write(File file, Object value) {
        // Try-with-resources closes the stream even when writeObject throws.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            Log.e("CacheUtils", "Cache write failed: " + file, e);
        }
    }

    private static Object read(File file) {
        // A missing file gives null without a log entry; other failures, including unknown or
        // changed classes, are logged.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e("CacheUtils", "Cache read failed: " + file, e);
            return null;
        }
    }
}
