package unnamed;

import android.app.Activity;
import android.app.PictureInPictureParams;

/** Enters picture-in-picture with the given parameters (API 26+). */
public final class PipLauncher {
    public static void enter(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
