package unnamed;

/** A row of the downloads list: the download with its last reported time left (ms) and speed. */
public final class DownloadRow {
    public int id;
    public Download download;
    public long eta;
    public long speed;
}
