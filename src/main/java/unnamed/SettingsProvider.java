package unnamed;

import android.content.Context;

/**
 * Hands out the one app settings object (AppSettings / SettingsHolder). The callers use several
 * names for the same call.
 */
public class SettingsProvider {
    public AppSettings get(Context context) {
        return SettingsHolder.getOrCreate(context);
    }

    public AppSettings getInstance(Context context) {
        return get(context);
    }

    public AppSettings getSettings(Context context) {
        return get(context);
    }

    public AppSettings from(Context context) {
        return get(context);
    }

    public AppSettings forContext(Context context) {
        return get(context);
    }
}
