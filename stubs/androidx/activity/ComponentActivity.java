// Stand-in for androidx.activity (not served): an Activity with a back-press dispatcher tied to the platform's back gestures.
package androidx.activity;

import android.app.Activity;
import android.os.Build;

public class ComponentActivity extends Activity {
    private final a onBackPressedDispatcher = new a(ComponentActivity.super::onBackPressed);

    public final a getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** Hooks the dispatcher to the platform's back gestures (Android 13 and later). */
    public static void _access$addObserverForBackInvoker(ComponentActivity activity, a dispatcher) {
        if (Build.VERSION.SDK_INT >= 33) dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
    }
}
