package unnamed;

import android.content.Context;
import android.net.Uri;

/** Loads a uri's data, with a fetcher for assets and one for local uris. */
public abstract class UriResourceLoader {
    public final Context context;
    public final RemoteResourceLoader remoteLoader;
    public final int kind;

    public UriResourceLoader(Context context, RemoteResourceLoader remoteLoader, int kind) {
        this.context = context;
        this.remoteLoader = remoteLoader;
        this.kind = kind;
    }

    public abstract ResourceFetcher getAssetFetcher(Context context, String path);

    public abstract ResourceFetcher getLocalFetcher(Context context, Uri uri);
}
