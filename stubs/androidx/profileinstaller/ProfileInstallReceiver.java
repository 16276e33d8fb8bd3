// Stand-in for androidx.profileinstaller (not served): the receiver asked to install the app's ART profile; with no profile shipped it answers "nothing to install".
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final int RESULT_ALREADY_INSTALLED = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        setResultCode(RESULT_ALREADY_INSTALLED);
    }
}
