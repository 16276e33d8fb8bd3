package unnamed;

import android.content.res.AssetManager;

/** Fetches an asset (kind 0 a stream, 1 a file descriptor). */
public class AssetResourceFetcher implements ResourceFetcher {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public AssetResourceFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
