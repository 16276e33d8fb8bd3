package unnamed;

/** A spacer row between groups of the navigation menu, with its vertical padding. */
public final class SpacerItem implements MenuListItem {
    public final int paddingTop;
    public final int paddingBottom;

    public SpacerItem(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
