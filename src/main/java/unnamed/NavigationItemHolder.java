package unnamed;

import android.view.View;

/** Holder of a clickable navigation menu entry (a NavigationMenuItemView). */
public final class NavigationItemHolder extends NavigationHolder {
    public NavigationItemHolder(View itemView) {
        super(itemView);
    }
}
