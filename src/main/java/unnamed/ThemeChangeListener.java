package unnamed;

/** Marks a screen that follows the app's theme. */
public interface ThemeChangeListener {
}
