package unnamed;

import android.content.Context;
import android.net.Uri;

/** Fetches a local uri (kind 0 a stream, 1 a file descriptor). */
public class UriResourceFetcher implements ResourceFetcher {
    public final Context context;
    public final Uri uri;
    public final int kind;

    public UriResourceFetcher(Context context, Uri uri, int kind) {
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }
}
