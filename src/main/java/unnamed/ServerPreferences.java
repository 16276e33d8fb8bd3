package unnamed;

import android.content.Context;

/** The app's preference store (PreferenceHelper) under the name some screens use. */
public class ServerPreferences extends PreferenceHelper {
    public ServerPreferences(Context context) {
        super(context);
    }

    public static ServerPreferences getInstance(Context context) {
        return new ServerPreferences(context);
    }

    public static ServerPreferences get(Context context) {
        return getInstance(context);
    }

    public static ServerPreferences from(Context context) {
        return getInstance(context);
    }
}
