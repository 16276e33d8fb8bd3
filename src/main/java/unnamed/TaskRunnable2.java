/*
 * Packs many small deferred jobs into one Runnable. taskType picks a switch branch, runnable
 * supplies the object the job acts on and targetObject its single argument, and the branch casts
 * both to the types it expects. Some branches do blocking network work (EPG download, proxy
 * reachability test, WireGuard config download) and post their outcome back with runOnUiThread. In
 * several cases that outcome is another TaskRunnable2 whose type selects the matching error
 * branch, such as 8 after 7 and 24 after 23. Other branches update activity views, forward to
 * static library methods, or run a queued task and advance its TaskQueue. If taskType and the
 * object types do not match, run fails with ClassCastException.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.Activities.EpgSourcesActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.fetch.FetchHandlerImpl;
import com.telrotec.player.vpnFiles.IKEv2ConnectionActivity;
import com.telrotec.player.vpnFiles.ProxyManagerActivity;
import com.telrotec.player.vpnFiles.ProxyProfile;
import com.telrotec.player.vpnFiles.VpnConnectionActivity;
import com.telrotec.player.vpnFiles.WireGuardActivity;
import com.telrotec.player.vpnFiles.WireGuardConnectionActivity;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 25 have their own case, and any other value reaches
     * the default WireGuardConnectionActivity error branch.
     */
    public final int taskType;
    /**
     * Despite its name, this is the owner object that each branch casts and acts on; only branch 0
     * uses it as a TaskQueue.
     */
    public final Object runnable;
    /**
     * The branch argument, for example a Runnable, a message String, an Exception or a
     * ProgressDialog, depending on taskType.
     */
    public final Object targetObject;

    public TaskRunnable2(int taskType, Object runnable, Object targetObject) {
        this.taskType = taskType;
        this.runnable = runnable;
        this.targetObject = targetObject;
    }

    @Override
    public final void run() {

        Object owner = runnable;
        // Stays false unless the socket connect in branch 14 succeeds.
        boolean isConnected = false;
        Object argument = targetObject;
        switch (taskType) {
            case 0: {
                Runnable runnable = (Runnable) argument;
                TaskQueue taskQueue = (TaskQueue) owner;
                // scheduleNext runs in finally, so the queue advances even when the task throws;
                // the exception still propagates afterwards.
                try {
                    runnable.run();
                    return;
                } finally {
                    taskQueue.scheduleNext();
                }
            }
            case 1:
                // Branches 1, 2, 3, 4, 9, 13, 16 and 19 to 21 only pass owner and argument,
                // unchanged, to a static method.
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) owner, (String) argument);
                return;
            case 2:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) owner, (androidx.activity.a) argument);
                return;
            case 3:
                DownloadHelper.a((DownloadHelper) owner, (IOException) argument);
                return;
            case 4:
                DownloadHelper.e((DownloadHelper) owner, (DownloadHelper.Callback) argument);
                return;
            case 5: {
                // Branch 5 closes the progress dialog before showing the EPG download failure
                // toast.
                EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity) owner;
                ((ProgressDialog) argument).dismiss();
                Toast.makeText(epgCategoryActivity, epgCategoryActivity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity) owner;
                // Branch 6 swaps the loading view for the content, clears the list with a fresh
                // empty list, and shows the notice only when shouldShowNotice accepts the argument
                // string.
                epgCategoryActivity.loadingView.setVisibility(View.GONE);
                epgCategoryActivity.contentView.setVisibility(View.VISIBLE);
                epgCategoryActivity.adapter.setItems(new ArrayList());
                if (epgCategoryActivity.shouldShowNotice((String) argument)) {
                    epgCategoryActivity.noticeView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    epgCategoryActivity.noticeView.setVisibility(View.GONE);
                    return;
                }
            }
            case 7: {
                EpgSource epgSource = (EpgSource) argument;
                EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) owner;
                InputStream inputStream = null;
                GZIPInputStream gZIPInputStream = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                HttpURLConnection httpURLConnection = null;
                // Branch 7 does blocking network I/O, so it has to run off the main thread, and
                // every outcome is posted back to the UI thread; both timeouts are 120000 ms, two
                // minutes each.
                try {
                    httpURLConnection = (HttpURLConnection) new URL(epgSource.getUrl()).openConnection();
                    httpURLConnection.setConnectTimeout(120000);
                    httpURLConnection.setReadTimeout(120000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    // Any status other than 200 goes to ActivityUiTask code 0 without reading the
                    // body.
                    if (httpURLConnection.getResponseCode() != 200) {
                        epgSourcesActivity.runOnUiThread(new ActivityUiTask(epgSourcesActivity, 0));
                    } else {
                        // The EPG source is served gzip-compressed
                        inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                        gZIPInputStream = new GZIPInputStream(inputStream);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        // The gzip stream is copied in 4096-byte chunks until read returns -1; a
                        // 10000-byte decompressed body, for example, arrives as 4096, 4096 and
                        // 1808 bytes.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = gZIPInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        // The whole decompressed document is held in memory and decoded as UTF-8
                        // before being passed to UiTaskRunnable with code 10.
                        String content = byteArrayOutputStream.toString("UTF-8");
                        epgSourcesActivity.runOnUiThread(new UiTaskRunnable(epgSourcesActivity, epgSource, 10, content));
                    }
                } catch (Exception e) {
                    // Any failure, for example a timeout or a body that is not gzip data, is
                    // reported through branch 8 on the UI thread.
                    epgSourcesActivity.runOnUiThread(new TaskRunnable2(8, epgSourcesActivity, e));
                } finally {
                    // Each resource opened so far is closed and the connection disconnected; null
                    // marks a stage that was never reached.
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception ignored) {
                        // Cleanup failures are ignored
                    }
                }
                return;
            }
            case 8: {
                EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) owner;
                CategoriesAdapter categoriesAdapter = epgSourcesActivity.adapter;
                // Branch 8 clears the adapter's items only if the adapter exists, then shows the
                // exception message in the EPG error toast.
                if (categoriesAdapter != null) {
                    categoriesAdapter.setItems(null);
                }
                Toast.makeText(epgSourcesActivity, epgSourcesActivity.getString(R.string.player_epg_error, ((Exception) argument).getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 9:
                FetchHandlerImpl.t((DownloadInfo) owner, (DownloadStatusListener) argument);
                return;
            case 10: {
                IKEv2ConnectionActivity iKEv2ConnectionActivity = (IKEv2ConnectionActivity) owner;
                // Branches 10, 11, 24, 25 and the default return early once the activity is
                // finishing or destroyed, so the views of a closing screen are left alone.
                if (iKEv2ConnectionActivity.isFinishing() || iKEv2ConnectionActivity.isDestroyed()) {
                    return;
                }
                TextView textView = iKEv2ConnectionActivity.logText;
                if (textView != null) {
                    // When the log view is null, the message is dropped.
                    textView.setText(TextFormatter.format((String) argument));
                    return;
                }
                return;
            }
            case 11: {
                IKEv2ConnectionActivity iKEv2ConnectionActivity = (IKEv2ConnectionActivity) owner;
                if (iKEv2ConnectionActivity.isFinishing() || iKEv2ConnectionActivity.isDestroyed()) {
                    return;
                }
                // Resets the connected flag and both labels to the disconnected state before
                // updateViews runs.
                iKEv2ConnectionActivity.isConnected = false;
                iKEv2ConnectionActivity.statusText.setText(iKEv2ConnectionActivity.getString(R.string.ikev2_error));
                iKEv2ConnectionActivity.connectButton.setText(iKEv2ConnectionActivity.getString(R.string.ikev2_connect_now));
                iKEv2ConnectionActivity.updateViews();
                Toast.makeText(iKEv2ConnectionActivity, iKEv2ConnectionActivity.getString(R.string.vpn_error_prefix, ((Exception) argument).getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 12:
                ((JobInfoSchedulerService) owner).jobFinished((JobParameters) argument, false);
                return;
            case 13:
                NetworkTypeObserver.a((NetworkTypeObserver) owner, (NetworkTypeObserver.Listener) argument);
                return;
            case 14: {
                ProxyManagerActivity proxyManagerActivity = (ProxyManagerActivity) owner;
                ProxyProfile proxyProfile = (ProxyProfile) argument;
                String host = proxyProfile.getHost();
                int port = proxyProfile.getPort();
                try {
                    // Tests reachability only: a TCP connect with a 5000 ms timeout, closed at
                    // once by try-with-resources; isConnected is set only if both connect and
                    // close succeed.
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(host, port), 5000);
                    }
                    isConnected = true;
                } catch (Exception e) {
                    // A failed test is only logged; the false result still goes to ResultRunnable
                    // code 1 on the UI thread.
                    Log.w("ProxyManager", "Proxy test failed: " + e.getMessage());
                }
                proxyManagerActivity.runOnUiThread(new ResultRunnable(1, proxyManagerActivity, isConnected));
                return;
            }
            case 15:
                ((FontApplier) owner).applyTypeface((Typeface) argument);
                return;
            case 16:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) owner, (SurfaceTexture) argument);
                return;
            case 17: {
                // Branches 17 and 18 show the same error layout with a retry button; 17 shows the
                // argument string as it is, while 18 formats the exception message into
                // error_config_error_format.
                SplashActivity splashActivity = (SplashActivity) owner;
                splashActivity.errorText.setText((String) argument);
                splashActivity.progressBar.setVisibility(View.GONE);
                splashActivity.statusText.setVisibility(View.GONE);
                splashActivity.centerLogoImage.setVisibility(View.GONE);
                splashActivity.errorText.setVisibility(View.VISIBLE);
                splashActivity.showRetryButton();
                return;
            }
            case 18: {
                SplashActivity splashActivity = (SplashActivity) owner;
                splashActivity.errorText.setText(splashActivity.getString(R.string.error_config_error_format, ((Exception) argument).getMessage()));
                splashActivity.progressBar.setVisibility(View.GONE);
                splashActivity.statusText.setVisibility(View.GONE);
                splashActivity.centerLogoImage.setVisibility(View.GONE);
                splashActivity.errorText.setVisibility(View.VISIBLE);
                splashActivity.showRetryButton();
                return;
            }
            case 19:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) owner, (VideoSize) argument);
                return;
            case 20:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) owner, (String) argument);
                return;
            case 21:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) owner, (Exception) argument);
                return;
            case 22: {
                // Branch 22 formats the message with TextFormatter into the VPN log view, if that
                // view exists.
                TextView textView = ((VpnConnectionActivity) owner).logText;
                if (textView != null) {
                    textView.setText(TextFormatter.format((String) argument));
                    return;
                }
                return;
            }
            case 23: {
                String str = (String) argument;
                WireGuardActivity wireGuardActivity = (WireGuardActivity) owner;
                try {
                    // Branch 23 also does blocking I/O, with 10000 ms connect and read timeouts;
                    // readLine drops line endings, so lines are rejoined with newlines and the
                    // result is trimmed.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            } else {
                                sb.append(readLine).append("\n");
                            }
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                    String trim = sb.toString().trim();
                    // A body without an [Interface] section is not treated as a WireGuard config
                    // and is reported through ControlsHideTask code 27.
                    if (!trim.contains("[Interface]")) {
                        wireGuardActivity.runOnUiThread(new ControlsHideTask(27, wireGuardActivity));
                        return;
                    }
                    String description = WireGuardActivity.describeConfig(trim);
                    // Profile name is the file name from the URL without the ".conf" extension
                    String substring = str.substring(str.lastIndexOf(47) + 1);
                    // Example: a last segment of office.conf loses its five-character extension
                    // and becomes office, while a segment that is just .conf becomes empty and
                    // falls back to WireGuard.
                    if (substring.endsWith(".conf")) {
                        substring = substring.substring(0, substring.length() - 5);
                    }
                    if (substring.isEmpty()) {
                        substring = "WireGuard";
                    }
                    // WireGuardImportTask code 6 receives the profile name, the trimmed config and
                    // its description on the UI thread.
                    wireGuardActivity.runOnUiThread(new WireGuardImportTask(wireGuardActivity, substring, trim, description, 6));
                    return;
                } catch (Exception e) {
                    // Any network or parsing failure is reported through branch 24.
                    wireGuardActivity.runOnUiThread(new TaskRunnable2(24, wireGuardActivity, e));
                    return;
                }
            }
            case 24: {
                WireGuardActivity wireGuardActivity = (WireGuardActivity) owner;
                if (wireGuardActivity.isFinishing() || wireGuardActivity.isDestroyed()) {
                    return;
                }
                // Branch 24 hides the progress bar and shows the download error in a toast.
                wireGuardActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_download_failed, ((Exception) argument).getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 25: {
                WireGuardConnectionActivity wireGuardConnectionActivity = (WireGuardConnectionActivity) owner;
                if (wireGuardConnectionActivity.isFinishing() || wireGuardConnectionActivity.isDestroyed()) {
                    return;
                }
                TextView textView = wireGuardConnectionActivity.logText;
                if (textView != null) {
                    textView.setText(TextFormatter.format((String) argument));
                    return;
                }
                return;
            }
            // Catches every taskType not listed above, treating owner as a
            // WireGuardConnectionActivity and argument as the Exception shown in the error toast.
            default: {
                WireGuardConnectionActivity wireGuardConnectionActivity = (WireGuardConnectionActivity) owner;
                if (wireGuardConnectionActivity.isFinishing() || wireGuardConnectionActivity.isDestroyed()) {
                    return;
                }
                wireGuardConnectionActivity.isConnected = false;
                wireGuardConnectionActivity.statusText.setText(wireGuardConnectionActivity.getString(R.string.wg_error));
                wireGuardConnectionActivity.connectButton.setText(wireGuardConnectionActivity.getString(R.string.wg_connect_now));
                wireGuardConnectionActivity.updateViews();
                Toast.makeText(wireGuardConnectionActivity, wireGuardConnectionActivity.getString(R.string.vpn_error_prefix, ((Exception) argument).getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
        }

    }
}
