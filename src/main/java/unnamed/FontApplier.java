package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrotec.player.CustomPlayerUI.CustomStyledPlayerView;

import java.io.File;

/**
 * The live screen's names for the player helpers of ActivityUtils, the device integrity test the
 * security check runs, and (as an instance) a loaded font's target view.
 */
public class FontApplier {
    public TextView textView;

    public void applyTypeface(Typeface typeface) {
        if (this.textView != null) {
            this.textView.setTypeface(typeface);
        }
    }

    public static void setButtonEnabled(Activity activity, ImageButton button, boolean enabled) {
        ActivityUtils.setButtonEnabled(activity, button, enabled);
    }

    public static boolean isContentAvailable(Context context, Uri uri) {
        return ActivityUtils.isReadable(context, uri);
    }

    public static boolean isLocalUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme());
    }

    public static String getFileName(Context context, Uri uri) {
        return ActivityUtils.getFileName(context, uri);
    }

    public static String formatDuration(long ms) {
        return ActivityUtils.formatTime(ms);
    }

    public static void adjustVolume(AudioManager audioManager, CustomStyledPlayerView playerView, boolean up, boolean firstPress) {
        ActivityUtils.adjustVolume(audioManager, playerView, up, firstPress);
    }

    /** A rooted or test-signed system: an su binary on the usual paths or test-keys build tags. */
    public static boolean isCompromised() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/app/Superuser.apk",
                "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
