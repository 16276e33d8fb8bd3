package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageButton;

import com.telrotec.player.CustomPlayerUI.CustomStyledPlayerView;

import java.util.Locale;

/**
 * Screen helpers: full-screen windows, player buttons, times, volume and local uris. As an
 * instance (WindowHolder) it is the window's system-bar controller, made with its API level.
 */
public class ActivityUtils {
    public final int apiLevel;

    public ActivityUtils(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    /** Lays the screen out behind hidden system bars (swiped in for a moment when needed). */
    public static void init(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= 30 && decor.getWindowInsetsController() != null) {
            decor.getWindowInsetsController().hide(WindowInsets.Type.systemBars());
            decor.getWindowInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    public static void configure(Activity activity) {
        init(activity);
    }

    /** A player button that can't act now is dimmed and ignores clicks. */
    public static void setButtonEnabled(Activity activity, ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /** A position as "m:ss" or "h:mm:ss" (the sign is dropped). */
    public static String formatTime(long ms) {
        long seconds = Math.abs(ms) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs) : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /** A seek step: under one second without a sign, else with "+" or a minus sign. */
    public static String formatSeekDelta(long delta) {
        if (delta > -1000L && delta < 1000L) {
            return formatTime(delta);
        }
        return (delta < 0L ? "\u2212" : "+") + formatTime(delta);
    }

    /** One volume step up or down, shown on the player. */
    public static void adjustVolume(AudioManager audioManager, CustomStyledPlayerView playerView, boolean up, boolean firstPress) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        playerView.setHighlight(false);
        playerView.setCustomErrorMessage(max > 0 ? " " + (volume * 100 / max) + "%" : " " + volume);
    }

    /** A content or file uri the app may open (PlayerActivity plays downloaded files by file uri). */
    public static boolean isReadable(Context context, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return new java.io.File(uri.getPath()).canRead();
        }
        if (uri == null || !"content".equals(uri.getScheme())) {
            return false;
        }
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return fd != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The display name of a content uri, else its last path segment. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.getLastPathSegment();
    }
}
