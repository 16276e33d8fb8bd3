package unnamed;

import android.view.MenuItem;

/** Menu callback: f an item was selected, u the menu changed mode. */
public interface J8 {
    boolean f(hJ menu, MenuItem item);

    void u(hJ menu);
}
