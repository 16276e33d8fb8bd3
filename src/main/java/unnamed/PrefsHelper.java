package unnamed;

import android.content.Context;

/** The app's preference store (PreferenceHelper) under the name some screens use. */
public class PrefsHelper extends PreferenceHelper {
    public PrefsHelper(Context context) {
        super(context);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper from(Context context) {
        return getInstance(context);
    }
}
