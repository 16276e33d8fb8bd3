package unnamed;

/** Presents a menu bar's overflow; tells whether the overflow menu is showing. */
public class MenuBarPresenter {
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
