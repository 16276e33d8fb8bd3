/*
 * Narrows every SettingsProvider lookup to return SettingsHolder instead of AppSettings. Each
 * alias delegates to get, which takes the per-application object from SettingsHolder.getOrCreate,
 * so every name gives the same instance.
 */
package unnamed;

import android.content.Context;

/** SettingsProvider under the name the live and movie screens use; it returns SettingsHolder. */
public class SessionManager extends SettingsProvider {
    @Override
    public SettingsHolder get(Context context) {
        return SettingsHolder.getOrCreate(context);
    }

    @Override
    public SettingsHolder getInstance(Context context) {
        return get(context);
    }

    @Override
    public SettingsHolder getSettings(Context context) {
        return get(context);
    }

    @Override
    public SettingsHolder from(Context context) {
        return get(context);
    }

    @Override
    public SettingsHolder forContext(Context context) {
        return get(context);
    }
}
