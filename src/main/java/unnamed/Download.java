package unnamed;

/** One Fetch2 download with its live state; Fetch updates it while the file is written. */
public class Download {

    public final int id;
    public final String url;
    public final String file;
    public volatile DownloadStatus status = DownloadStatus.QUEUED;
    public volatile long downloaded;
    public volatile long total = -1;
    public volatile String error;
    // The lock and the pending actions a QueueDrainTask runs and drains.
    public final QueueState state = new QueueState();

    public static final class QueueState {
        public final Object lock = new Object();
        public final java.util.ArrayList<Runnable> pending = new java.util.ArrayList<>();
    }

    public Download(Request request) {
        this.id = request.getId();
        this.url = request.url;
        this.file = request.file;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    // Percent done, or -1 while the size is unknown.
    public int getProgress() {
        if (total <= 0) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }
}
