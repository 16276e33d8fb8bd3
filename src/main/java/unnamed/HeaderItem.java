package unnamed;

/** The navigation menu's header row. */
public final class HeaderItem implements MenuListItem {
}
