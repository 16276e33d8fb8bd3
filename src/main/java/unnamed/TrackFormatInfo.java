/*
 * Implements Menu over a plain ArrayList of items that other code fills directly. Lookups, group
 * changes and removals walk that list in insertion order. Every add and addSubMenu call throws,
 * and shortcuts never match.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * A menu (appcompat's MenuBuilder as the decompiled menu code uses it) over its list of items.
 * Items are put in `items` by the code that builds the menu; add() is not used on it.
 */
public class TrackFormatInfo implements Menu {
    /**
     * Order in this list is menu order: getItem(i) returns the i-th item added, and findItem
     * returns the first item with a matching id.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();
    private boolean qwerty;

    @Override
    public MenuItem getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean hasVisibleItems() {
        for (MenuItem item : this.items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (MenuItem item : this.items) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void removeItem(int id) {
        // When no item has the id, findItem returns null, and ArrayList.remove(null) drops only a
        // null element. An unknown id therefore leaves every real item in place. Only the first
        // item with the id is removed.
        this.items.remove(findItem(id));
    }

    @Override
    public void removeGroup(int groupId) {
        // Every item in the group is removed, not just the first. For example, three items with
        // group 5 all go on removeGroup(5).
        this.items.removeIf(item -> item.getGroupId() == groupId);
    }

    @Override
    public void clear() {
        this.items.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Only the checkable flag is set; the exclusive argument is not applied to the items.
        for (MenuItem item : this.items) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItem item : this.items) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItem item : this.items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    /**
     * There is no open state to close.
     */
    @Override
    public void close() {
    }

    /**
     * No key ever triggers an item here.
     */
    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // Nothing is run: the result only says whether an enabled item with this id exists. A
        // missing item gives false.
        MenuItem item = findItem(id);
        return item != null && item.isEnabled();
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        this.qwerty = isQwerty;
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Items come only from direct changes to the items list, so every add overload throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem add(int titleRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException();
    }

    /**
     * Intent-based items are not built either; this throws like the add methods.
     */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        throw new UnsupportedOperationException();
    }
}
