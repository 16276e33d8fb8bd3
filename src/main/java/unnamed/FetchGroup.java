package unnamed;

import java.util.List;

/** A Fetch2 download group: the downloads that share a group id. */
public class FetchGroup {

    public final int id;
    public final List<Download> downloads;

    public FetchGroup(int id, List<Download> downloads) {
        this.id = id;
        this.downloads = downloads;
    }
}
