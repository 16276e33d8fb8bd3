/*
 * Builds resource fetchers for asset paths and local URIs, handing the fixed mode to each fetcher
 * it creates. The mode is set once in the constructor and read on every fetcher request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Creates fetchers for asset paths and for local URIs; the mode picks the fetcher variant.
 */
public final class AssetAwareSourceFactory extends UriResourceLoader {
    public final int mode;

    public AssetAwareSourceFactory(Context context, RemoteResourceLoader transferListener, int mode) {
        super(context, transferListener, 1);
        this.mode = mode;
    }

    @Override
    public final ResourceFetcher getAssetFetcher(Context context, String path) {
        // Mode 0 yields fetcher variant 0, and every other mode, for example 3 or -1, yields
        // variant 1.
        switch (mode) {
            case 0:
                // Only the asset manager of the application context is passed on, so the fetcher
                // never receives the context that was given.
                return new AssetResourceFetcher(context.getApplicationContext().getAssets(), path, 0);
            default:
                return new AssetResourceFetcher(context.getApplicationContext().getAssets(), path, 1);
        }
    }

    @Override
    public final ResourceFetcher getLocalFetcher(Context context, Uri uri) {
        // Same mapping as for assets: mode 0 gives variant 0 and anything else gives variant 1.
        switch (mode) {
            case 0:
                return new UriResourceFetcher(context, uri, 0);
            default:
                return new UriResourceFetcher(context, uri, 1);
        }
    }
}
