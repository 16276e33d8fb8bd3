package unnamed;

import android.content.Context;

/**
 * The app settings object under the name the splash, live and movie screens use. There is one
 * instance, which AppSettings.provider hands out too.
 */
public class SettingsHolder extends AppSettings {
    public static final SessionManager provider = (SessionManager) AppSettings.provider;
    public static final SessionManager Companion = provider;
    public static final SessionManager factory = provider;

    private static SettingsHolder instance;

    public SettingsHolder(Context context) {
        super(context);
    }

    // One object per application (a new one only when the application itself is new).
    static synchronized SettingsHolder getOrCreate(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SettingsHolder(app);
        }
        return instance;
    }
}
