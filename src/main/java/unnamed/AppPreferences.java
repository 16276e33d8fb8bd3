package unnamed;

import android.content.Context;

/** The app's preference store (PreferenceHelper) under the name some screens use. */
public class AppPreferences extends PreferenceHelper {
    public AppPreferences(Context context) {
        super(context);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public static AppPreferences get(Context context) {
        return getInstance(context);
    }

    public static AppPreferences from(Context context) {
        return getInstance(context);
    }
}
