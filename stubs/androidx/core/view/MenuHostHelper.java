// Stand-in for androidx.core (not served): the menu providers of a menu host; b is their list (obfuscated field).
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MenuItemProvider;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuItemProvider> b = new CopyOnWriteArrayList<>();

    public void addMenuProvider(MenuItemProvider provider) {
        b.add(provider);
    }
}
