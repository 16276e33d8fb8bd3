package unnamed;

/** A row of the Material navigation menu's list: an entry, a spacer or the header. */
public interface MenuListItem {
}
