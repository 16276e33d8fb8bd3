package unnamed;

import android.widget.Toast;

import com.telrotec.player.R;
import com.telrotec.player.utility.BaseActivity;

/**
 * Network change on a BaseActivity screen, on the UI thread: state 0 lost (tells the user the
 * device is offline), 1 available.
 */
public final class BaseActivityNetworkTask implements Runnable {
    public final NetworkStateCallback callback;
    public final int state;

    public BaseActivityNetworkTask(NetworkStateCallback callback, int state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        BaseActivity activity = (BaseActivity) callback.owner;
        if (state == 0 && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
        }
    }
}
