package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

/**
 * Material's navigation menu presenter, as far as its list adapter (MultiTypeAdapter mode 1)
 * reads it: the menu, the header view, the row click listener and the row styling.
 */
public class NavigationMenu {
    public static class MenuData {
        public final ArrayList<MenuItemData> items = new ArrayList<>();

        public ArrayList<MenuItemData> getMenuItems() {
            return items;
        }
    }

    public MenuData menu = new MenuData();
    public LayoutInflater inflater;
    public View.OnClickListener listener;
    public View header;
    public ColorStateList iconTint;
    public int itemTextAppearance;
    public ColorStateList itemTextColor;
    public Drawable background;
    public RippleDrawable foreground;
    public int itemPaddingHorizontal;
    public int itemPaddingVertical;
    public int iconPadding;
    public boolean useIconSize;
    public int iconSize;
    public int maxLines = 1;
    public int textStyle;
    public int textPaddingStart;
    public ColorStateList textColor;
    public int paddingStart;
    public int paddingEnd;
    public int separatorHeight;
}
