package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Helpers for theme drawables, category logos, byte sizes and the merged stream cache. */
public class CacheSerializer {
    /** The resource a theme attribute points at (0 if none). */
    public static int resolveAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    public static Drawable resolveAttr(Context context, int attr) {
        int resId = resolveAttrResId(context, attr);
        return resId != 0 ? context.getDrawable(resId) : null;
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    public static Drawable resolveAttribute(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    /**
     * Loads an SVG logo into the view. Android decodes no SVG and no SVG library is at hand, so
     * the file is fetched like any image and one that can't be decoded leaves the view empty.
     */
    public static void loadSvg(Context context, String url, ImageView view) throws IOException {
        ImageLoader.instance.with(context).load(url).into(view);
    }

    /** A byte count as "512 B", "1.5 KB", "12.0 MB", "1.2 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Adds the items of a JSON array answer to the array cached under key; an item whose idField
     * is already cached replaces the old one. Returns the merged array text.
     */
    public static String mergeJson(Context context, Map<String, String> cache, String key, String json, String idField) {
        LinkedHashMap<String, JSONObject> items = new LinkedHashMap<>();
        try {
            String cached = cache.get(key);
            if (cached != null && !cached.isEmpty()) {
                JSONArray old = new JSONArray(cached);
                for (int i = 0; i < old.length(); i++) {
                    JSONObject item = old.getJSONObject(i);
                    items.put(item.optString(idField), item);
                }
            }
            JSONArray added = new JSONArray(json);
            for (int i = 0; i < added.length(); i++) {
                JSONObject item = added.getJSONObject(i);
                items.put(item.optString(idField), item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray merged = new JSONArray();
        for (JSONObject item : items.values()) {
            merged.put(item);
        }
        return merged.toString();
    }
}
