// Stand-in for androidx.core (not served): the service an app store binds to ask whether unused-app restrictions (permission revocation) are on.
package androidx.core.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.UnusedAppRestrictionsStub;

public abstract class UnusedAppRestrictionsBackportService extends Service {
    public static final String ACTION_UNUSED_APP_RESTRICTIONS_BACKPORT_CONNECTION =
            "android.support.unusedapprestrictions.action.CustomUnusedAppRestrictionBackportService";

    private final UnusedAppRestrictionsStub binder = new UnusedAppRestrictionsStub(this);

    /** Answers whether permission revocation is enabled (obfuscated isPermissionRevocationEnabled). */
    public abstract void a();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
