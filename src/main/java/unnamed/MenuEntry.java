package unnamed;

/** A menu item row; needsEmptyIcon keeps icon-less rows aligned with rows that have icons. */
public final class MenuEntry implements MenuListItem {
    public final MenuItemData menuItem;
    public boolean needsEmptyIcon;

    public MenuEntry(MenuItemData menuItem) {
        this.menuItem = menuItem;
    }
}
