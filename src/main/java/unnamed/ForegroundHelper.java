/*
 * Puts a service into the foreground with a notification whose id is taken from the clock.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/** Starts a service in the foreground; from API 29 as a media-projection service. */
public final class ForegroundHelper {
    public static void startForeground(Service service, Notification notification) {
        // Seconds since the epoch modulo Integer.MAX_VALUE, so the id fits an int and changes from
        // one second to the next.
        int id = (int) (System.currentTimeMillis() / 1000L % Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            service.startForeground(id, notification);
        }
    }
}
