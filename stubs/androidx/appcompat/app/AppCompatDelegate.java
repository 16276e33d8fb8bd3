// Stand-in for androidx.appcompat (not served): the app-wide night mode, applied by AppCompatActivity.
package androidx.appcompat.app;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    static final Set<AppCompatActivity> ACTIVE = Collections.newSetFromMap(new IdentityHashMap<>());
    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

    public static void setDefaultNightMode(int mode) {
        if (defaultNightMode == mode) return;
        defaultNightMode = mode;
        // Running activities whose day/night look changes are recreated to take the new mode.
        for (AppCompatActivity activity : new ArrayList<>(ACTIVE)) {
            int wanted = nightBits() != 0 ? nightBits()
                    : activity.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (!activity.isFinishing() && wanted != current) activity.recreate();
        }
    }

    /** The uiMode night bits to force, or 0 to follow the device. */
    static int nightBits() {
        if (defaultNightMode == MODE_NIGHT_YES) return Configuration.UI_MODE_NIGHT_YES;
        if (defaultNightMode == MODE_NIGHT_NO) return Configuration.UI_MODE_NIGHT_NO;
        return 0;
    }
}
