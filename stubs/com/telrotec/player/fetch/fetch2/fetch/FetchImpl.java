// Stand-in for the app's repackaged Fetch2 library (not served): the download engine, real HTTP downloads with Range resume, one run per download at a time.
package com.telrotec.player.fetch.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Download;
import unnamed.DownloadStatus;
import unnamed.FetchHost;
import unnamed.HttpDownloader;
import unnamed.Request;

/**
 * Fetch2's download engine: keeps the downloads, writes each one to its file over HTTP on a pool
 * of at most concurrentLimit threads (resuming from the bytes already on disk), and reports
 * results and progress on the main thread.
 */
public class FetchImpl {

    /** Fetch2's FetchListener, reduced to one call: a download's state or progress changed. */
    public interface Listener {
        void onUpdate(Download download, long etaMillis, long bytesPerSecond);
    }

    public final LinkedHashMap<Integer, Download> downloads = new LinkedHashMap<>();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // The current run of each download; a pause, delete or new start ends the older run.
    private final Map<Integer, Object> runs = new ConcurrentHashMap<>();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor;
    public final HttpDownloader httpDownloader;
    public final long progressInterval;

    public FetchImpl(int concurrentLimit, HttpDownloader httpDownloader, long progressInterval) {
        this.executor = Executors.newFixedThreadPool(Math.max(1, concurrentLimit));
        this.httpDownloader = httpDownloader != null ? httpDownloader : new HttpDownloader();
        this.progressInterval = progressInterval;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Queues the request; an existing download with the same id is started again unless it is running. */
    public void enqueue(Request request, FetchHost func, FetchHost func2) {
        Download download;
        boolean added = false;
        synchronized (downloads) {
            download = downloads.get(request.getId());
            if (download == null) {
                download = new Download(request);
                downloads.put(download.id, download);
                added = true;
            }
        }
        if (added || (download.status != DownloadStatus.QUEUED && download.status != DownloadStatus.DOWNLOADING)) {
            start(download);
        }
        if (func != null) {
            uiHandler.post(new RequestActionRunnable(func, request, 1));
        }
    }

    public void getDownloads(FetchHost func) {
        uiHandler.post(new ListActionRunnable(7, snapshot(), func));
    }

    public void pause(int id) {
        Download download = find(id);
        if (download != null && (download.status == DownloadStatus.QUEUED || download.status == DownloadStatus.DOWNLOADING)) {
            download.status = DownloadStatus.PAUSED;
            runs.remove(id);
            notifyUpdate(download, -1, 0);
        }
    }

    public void resume(int id) {
        Download download = find(id);
        if (download != null && download.status == DownloadStatus.PAUSED) {
            start(download);
        }
    }

    public void retry(int id) {
        Download download = find(id);
        if (download != null && (download.status == DownloadStatus.FAILED || download.status == DownloadStatus.CANCELLED)) {
            start(download);
        }
    }

    /** Stops the download, forgets it and deletes its file. */
    public void delete(int id) {
        Download download = forget(id, DownloadStatus.DELETED);
        if (download != null) {
            new File(download.file).delete();
        }
    }

    /** Stops the download and forgets it; the file stays. */
    public void remove(int id) {
        forget(id, DownloadStatus.REMOVED);
    }

    public List<Download> snapshot() {
        synchronized (downloads) {
            return new ArrayList<>(downloads.values());
        }
    }

    private Download find(int id) {
        synchronized (downloads) {
            return downloads.get(id);
        }
    }

    private Download forget(int id, DownloadStatus status) {
        Download download;
        synchronized (downloads) {
            download = downloads.remove(id);
        }
        runs.remove(id);
        if (download != null) {
            download.status = status;
            notifyUpdate(download, -1, 0);
        }
        return download;
    }

    private void start(Download download) {
        download.status = DownloadStatus.QUEUED;
        download.error = null;
        notifyUpdate(download, -1, 0);
        Object token = new Object();
        runs.put(download.id, token);
        executor.execute(() -> run(download, token));
    }

    private void notifyUpdate(Download download, long eta, long speed) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onUpdate(download, eta, speed);
            }
        });
    }

    // True while this run should go on writing: a pause, delete, remove or newer run ends it.
    private boolean active(Download download, Object token) {
        return download.status == DownloadStatus.DOWNLOADING && runs.get(download.id) == token;
    }

    // One run at a time per download, so a resumed run starts after the older one has stopped writing.
    private void run(Download download, Object token) {
        synchronized (download) {
            if (download.status == DownloadStatus.QUEUED && runs.get(download.id) == token) {
                transfer(download, token);
            }
        }
    }

    private void transfer(Download download, Object token) {
        download.status = DownloadStatus.DOWNLOADING;
        File file = new File(download.file);
        HttpURLConnection connection = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long start = file.exists() ? file.length() : 0;
            connection = httpDownloader.connect(download.url, start);
            int code = connection.getResponseCode();
            if (code == 416 && start > 0) {
                // The file on disk is already whole.
                download.downloaded = start;
                download.total = start;
                download.status = DownloadStatus.COMPLETED;
                notifyUpdate(download, 0, 0);
                return;
            }
            if (code != 200 && code != 206) {
                throw new java.io.IOException("HTTP " + code);
            }
            // A server that ignores the range sends the whole body again.
            boolean append = code == 206;
            download.downloaded = append ? start : 0;
            long length = connection.getContentLengthLong();
            download.total = length < 0 ? -1 : download.downloaded + length;
            notifyUpdate(download, -1, 0);
            long lastReport = System.currentTimeMillis();
            long lastBytes = download.downloaded;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1 && active(download, token)) {
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= progressInterval) {
                        long speed = (download.downloaded - lastBytes) * 1000 / Math.max(1, now - lastReport);
                        long eta = download.total > 0 && speed > 0 ? (download.total - download.downloaded) * 1000 / speed : -1;
                        notifyUpdate(download, eta, speed);
                        lastReport = now;
                        lastBytes = download.downloaded;
                    }
                }
            }
            if (active(download, token)) {
                download.total = download.downloaded;
                download.status = DownloadStatus.COMPLETED;
                notifyUpdate(download, 0, 0);
            }
        } catch (Exception e) {
            if (active(download, token)) {
                download.error = e.toString();
                download.status = DownloadStatus.FAILED;
                notifyUpdate(download, -1, 0);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
