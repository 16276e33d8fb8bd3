package unnamed;

import android.view.MenuItem;

/**
 * An item of the Material navigation menu (Material's MenuItemImpl): a MenuItem with its group,
 * title, sub-menu and the exclusive-check flag the list adapter sets.
 */
public abstract class MenuItemData implements MenuItem {
    public int groupId;
    public CharSequence title;
    public TrackFormatInfo subMenu;

    public abstract void setExclusive(boolean exclusive);
}
