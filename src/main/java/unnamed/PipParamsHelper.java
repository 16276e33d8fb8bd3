/*
 * Static wrappers around picture-in-picture, foreground-service and receiver calls that need newer
 * Android API levels. Screens call these instead of the platform types.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.util.Rational;

import java.util.List;

/** Picture-in-picture and receiver calls of newer API levels, kept apart from the screens. */
public class PipParamsHelper {
    /**
     * The builder is returned as Object. Cast it to PictureInPictureParams.Builder before passing
     * it to setActions or setAspectRatio.
     */
    public static Object newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static Object newBuilder() {
        return newPipParamsBuilder();
    }

    public static RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence description, PendingIntent intent) {
        return new RemoteAction(icon, title, description, intent);
    }

    public static void setActions(PictureInPictureParams.Builder builder, List<RemoteAction> actions) {
        builder.setActions(actions);
    }

    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational ratio) {
        builder.setAspectRatio(ratio);
    }

    /**
     * Android requires the started service to call startForeground soon after, or the system stops
     * the app.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    // The connectivity broadcast comes from the system; the other two are the app's own.
    public static void registerConnectivityReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // EXPORTED lets broadcasts sent from outside the app reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerCloseReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // NOT_EXPORTED delivers only broadcasts sent by this app.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerMediaControlReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
