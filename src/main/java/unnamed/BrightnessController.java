package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The screen brightness of a player window. The saved step (0..30, -1 = none) is `level` on the
 * live screen and `brightness` in the player.
 */
public class BrightnessController {
    public final Activity activity;
    public final int kind;
    public int level = -1;
    public int brightness = -1;

    public BrightnessController(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Window brightness 0..1. */
    public void setBrightness(float value) {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.screenBrightness = value;
        this.activity.getWindow().setAttributes(attributes);
    }
}
