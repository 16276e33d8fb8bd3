package unnamed;

import android.view.Window;
import android.widget.Toolbar;

/** Opens or closes a toolbar's menu through the window callback. */
public final class ToolbarMenuController {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;

    public static final class DecorToolbar {
        public Toolbar toolbar;
    }
}
