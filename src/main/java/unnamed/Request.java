package unnamed;

/** A Fetch2 download request: what to fetch and the file it is written to. */
public class Request {

    public final String url;
    public final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    // Same request, same id: the hash of url and file, as Fetch2 derives it.
    public int getId() {
        return (url.hashCode() * 31) + file.hashCode();
    }
}
