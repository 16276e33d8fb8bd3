/*
 * A Runnable that branches on kind. Kind 0 passes the success flag to an ExoPlayer audio event
 * dispatcher. Any other kind treats the payload as a ProxyManagerActivity and shows a toast for
 * the proxy test passing or failing. The payload's type must match the kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.telrotec.player.R;
import com.telrotec.player.vpnFiles.ProxyManagerActivity;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean success;

    public ResultRunnable(int kind, Object payload, boolean success) {
        this.kind = kind;
        this.payload = payload;
        this.success = success;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean success = this.success;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) payload, success);
                return;
            default:
                ProxyManagerActivity proxyManagerActivity = (ProxyManagerActivity) payload;
                int flags = ProxyManagerActivity.flags;
                // If the activity is finishing or already destroyed, the result is dropped without
                // any toast.
                if (proxyManagerActivity.isFinishing() || proxyManagerActivity.isDestroyed()) {
                    return;
                }
                if (success) {
                    // Duration 0 is Toast.LENGTH_SHORT, so either message shows briefly.
                    Toast.makeText(proxyManagerActivity, R.string.proxy_test_success, 0).show();
                    return;
                } else {
                    Toast.makeText(proxyManagerActivity, R.string.proxy_test_fail, 0).show();
                    return;
                }
        }
    }
}
