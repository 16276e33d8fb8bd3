/*
 * Runs one of fifteen deferred actions chosen by type, each using target as the receiver and arg1
 * and arg2 as its inputs. Types 0, 3, 4, 11, 13 and the default pass their values unchanged to
 * static library helpers. The rest update EPG and splash screens, store downloaded guide data,
 * download and unzip a feed, or start emoji font loading. Several branches finish by posting a
 * follow-up task to the activity's UI thread, and case 7 posts an instance of this class for its
 * own error report.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.Activities.EpgSourcesActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPInputStream;

import org.simpleframework.xml.core.Persister;

public final class UiTaskRunnable implements Runnable {
    /**
     * Branch selector. Values past 13 run the video renderer dispatch in the default branch.
     */
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Constructor argument order differs from field order: target, arg1, type, then arg2.
     */
    public UiTaskRunnable(Object target, Object arg1, int type, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Index used only by the type 2 source search, starting at 0.
        int i = 0;
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                return;
            case 1:
                String liveRecordingName = ChannelLiveActivity.recordingFileName;
                ArrayList epgSlots = (ArrayList) this.arg1;
                ((ChannelLiveActivity) this.target).showEpgList(epgSlots);
                HashSet reloadingSources = ((ChannelLiveActivity) this.target).reloadingEpgSources;
                String sourceKey = (String) this.arg2;
                boolean contains = reloadingSources.contains(sourceKey);
                ChannelLiveActivity liveActivity = (ChannelLiveActivity) this.target;
                // The button has three states. A reload already in progress shows a disabled
                // reloading label; an outdated source shows an enabled reload label; otherwise the
                // button is hidden. The in-progress check wins over the outdated check.
                if (contains) {
                    liveActivity.reloadEpgButton.setVisibility(View.VISIBLE);
                    liveActivity.reloadEpgButton.setText(liveActivity.getString(R.string.player_reloading));
                    liveActivity.reloadEpgButton.setEnabled(false);
                } else if (liveActivity.isEpgSourceOutdated(sourceKey)) {
                    ((ChannelLiveActivity) this.target).reloadEpgButton.setVisibility(View.VISIBLE);
                    ((ChannelLiveActivity) this.target).reloadEpgButton.setText(((ChannelLiveActivity) this.target).getString(R.string.player_reload_epg));
                    ((ChannelLiveActivity) this.target).reloadEpgButton.setEnabled(true);
                } else {
                    ((ChannelLiveActivity) this.target).reloadEpgButton.setVisibility(View.GONE);
                }
                return;
            case 2:
                String recordingName = ChannelLiveActivity.recordingFileName;
                ChannelLiveActivity epgActivity = (ChannelLiveActivity) this.target;
                String xml = (String) this.arg1;
                EpgSource epgSource = (EpgSource) this.arg2;
                try {
                    // Parsing comes first, so malformed XML throws before anything is stored, and
                    // the error task is posted instead.
                    XMLTVCallback callback = new Persister().read(XMLTVCallback.class, xml);
                    EpgSourceStore store = EpgSourceStore.getInstance(epgActivity);
                    // The raw XML is saved under the source key, while the parsed result is saved
                    // further down under the source name.
                    store.saveSource(epgSource.getKey(), xml);
                    // Timestamp formatted as day/month/year hour:minute in the default locale,
                    // taken after the XML is stored.
                    String lastUpdated = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
                    ArrayList sources = store.getSources();
                    // Stamps only the first stored source whose name matches, ignoring case. With
                    // no match, the list is written back unchanged.
                    for (; i < sources.size(); i++) {
                        if (((EpgSource) sources.get(i)).getName().equalsIgnoreCase(epgSource.getName())) {
                            ((EpgSource) sources.get(i)).setLastUpdated(lastUpdated);
                            break;
                        }
                    }
                    store.setSources(sources);
                    store.saveCallback(epgSource.getName(), callback);
                    epgActivity.runOnUiThread(new EpgUpdateTask(epgActivity, epgSource, 3));
                    return;
                } catch (Exception e) {
                    // Any failure in parsing or storing is reported on the UI thread with the
                    // exception, though steps already done stay saved.
                    epgActivity.runOnUiThread(new EpgErrorTask(epgActivity, epgSource, e, 1));
                    return;
                }
            case 3:
                ConfigGetParameterHandler.a((ConfigParamsCallback) this.target, (String) this.arg1, (ConfigContainer) this.arg2);
                return;
            case 4:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.arg1, (Exception) this.arg2);
                return;
            case 5:
                EpgSourceStore loaderStore = (EpgSourceStore) this.target;
                RepoLoaderCallback loaderCallback = (RepoLoaderCallback) this.arg1;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg2;
                try {
                    // A null request means no font provider is available. The exception thrown for
                    // it is caught below like any other failure.
                    EmojiConfig config = AppUtils2.buildEmojiFontRequest(loaderStore.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader fontLoader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is assigned under the loader's own lock, and this happens
                    // before load is called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    ((MetadataLoader) config.metadataLoader).load(new ExecutorLoaderCallback(loaderCallback, executor));
                } catch (Throwable e) {
                    // On any Throwable, errors included, the callback receives the failure and the
                    // executor is shut down, so it accepts no new tasks.
                    loaderCallback.onFailed(e);
                    executor.shutdown();
                }
                return;
            case 6:
                int categoryRequestCode = EpgCategoryActivity.requestCode;
                EpgCategoryActivity categoryActivity = (EpgCategoryActivity) this.target;
                ((ProgressDialog) this.arg1).dismiss();
                // Toast duration 0 is Toast.LENGTH_SHORT. The text is formatted with the
                // exception's message, which may be null.
                Toast.makeText(categoryActivity, categoryActivity.getString(R.string.player_epg_error, ((Exception) this.arg2).getMessage()), 0).show();
                return;
            case 7:
                EpgSource downloadSource = (EpgSource) this.arg1;
                ProgressDialog progressDialog = (ProgressDialog) this.arg2;
                int downloadRequestCode = EpgCategoryActivity.requestCode;
                EpgCategoryActivity downloadActivity = (EpgCategoryActivity) this.target;
                // Declared outside the try so that finally can release whatever was opened before
                // a failure.
                HttpURLConnection connection = null;
                InputStream input = null;
                GZIPInputStream gzipInput = null;
                ByteArrayOutputStream output = null;
                try {
                    // This is blocking network I/O, which Android forbids on the main thread.
                    // Every result returns through runOnUiThread.
                    connection = (HttpURLConnection) new URL(downloadSource.getUrl()).openConnection();
                    // 120000 ms allows two minutes each for connecting and for reading.
                    connection.setConnectTimeout(120000);
                    connection.setReadTimeout(120000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // Only status 200 reads the body. Any other code posts TaskRunnable2 type 5
                    // instead.
                    if (connection.getResponseCode() == 200) {
                        // The EPG feed is read as gzip-compressed data
                        input = new BufferedInputStream(connection.getInputStream());
                        gzipInput = new GZIPInputStream(input);
                        output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int read;
                        // Unzips in 4096-byte chunks until read returns -1, so the whole feed is
                        // held in memory before being decoded as UTF-8.
                        while ((read = gzipInput.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        String content = output.toString("UTF-8");
                        downloadActivity.runOnUiThread(new EpgDownloadedTask(downloadActivity, downloadSource, content, progressDialog, 1));
                    } else {
                        downloadActivity.runOnUiThread(new TaskRunnable2(5, downloadActivity, progressDialog));
                    }
                } catch (Exception e) {
                    // Exceptions, including a body that is not valid gzip, post type 6 of this
                    // class, which dismisses the dialog and toasts the error.
                    downloadActivity.runOnUiThread(new UiTaskRunnable(downloadActivity, progressDialog, 6, e));
                } finally {
                    try {
                        // Closes the output first, then the gzip and buffered streams, then
                        // disconnects. An exception here skips the remaining releases and is
                        // ignored.
                        if (output != null) {
                            output.close();
                        }
                        if (gzipInput != null) {
                            gzipInput.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception ignored) {
                        // errors while releasing resources are ignored
                    }
                }
                return;
            case 8:
                int storeRequestCode = EpgCategoryActivity.requestCode;
                String name = ((EpgSource) this.arg1).getName();
                ((EpgSourceStore) this.target).saveCallback(name, (XMLTVCallback) this.arg2);
                return;
            case 9:
                ((EpgCategoryActivity) this.target).progressBar.setVisibility(View.GONE);
                ArrayList items = (ArrayList) this.arg1;
                // An empty list shows the empty view. The adapter still receives the list either
                // way.
                if (items.isEmpty()) {
                    ((EpgCategoryActivity) this.target).emptyView.setVisibility(View.VISIBLE);
                } else {
                    ((EpgCategoryActivity) this.target).emptyView.setVisibility(View.GONE);
                }
                ((EpgCategoryActivity) this.target).adapter.setItems(items);
                // The list is visible only when isSelected accepts arg2.
                if (((EpgCategoryActivity) this.target).isSelected((String) this.arg2)) {
                    ((EpgCategoryActivity) this.target).listView.setVisibility(View.VISIBLE);
                } else {
                    ((EpgCategoryActivity) this.target).listView.setVisibility(View.GONE);
                }
                // On TV, focus returns to the stored view after the list changes. Touch-mode
                // focusability is enabled first so that requestFocus can succeed in touch mode.
                if (AppState.isTv && FocusableView.focusedView != null) {
                    FocusableView.focusedView.setFocusableInTouchMode(true);
                    FocusableView.focusedView.requestFocus();
                }
                return;
            case 10:
                int sourcesRequestCode = EpgSourcesActivity.requestCode;
                ((EpgSourcesActivity) this.target).updateSource((EpgSource) this.arg1, (String) this.arg2);
                return;
            case 11:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.arg1, (MediaLoadData) this.arg2);
                return;
            case 12:
                ((SplashActivity) this.target).statusText.setText(((SplashActivity) this.target).getString(R.string.splash_loading_latest));
                ((SplashActivity) this.target).loadParallel((ArrayList) this.arg1, (ErrorPostTask) this.arg2);
                return;
            case 13:
                Utils.e((Callable) this.target, (Executor) this.arg1, (TaskCompletionWrapper) this.arg2);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                return;
        }
    }
}
