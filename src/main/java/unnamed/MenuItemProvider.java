package unnamed;

/** Adds items to a menu before it is shown. */
public interface MenuItemProvider {
    void prepareMenu(TrackFormatInfo menu);
}
