/*
 * Each of the four methods ends in one AppCompatDelegate.setDefaultNightMode call with the given
 * mode, so they are interchangeable. The three aliases only forward to setNightMode.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** App-wide night mode: 1 = light, 2 = dark (AppCompatDelegate values). */
public class ThemeHelper {
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setTheme(int mode) {
        setNightMode(mode);
    }

    public static void applyTheme(int mode) {
        setNightMode(mode);
    }

    public static void applyNightMode(int mode) {
        setNightMode(mode);
    }
}
