// Stand-in for androidx.appcompat (not served): an AppCompatActivity is a FragmentActivity that applies AppCompatDelegate's night mode.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int night = AppCompatDelegate.nightBits();
        if (night != 0) {
            // Only uiMode is set, so the rest of the configuration stays the device's.
            Configuration override = new Configuration();
            override.uiMode = night | (newBase.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.ACTIVE.add(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.ACTIVE.remove(this);
        super.onDestroy();
    }
}
