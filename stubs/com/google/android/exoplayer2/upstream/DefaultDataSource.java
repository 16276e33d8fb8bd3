// Stand-in for ExoPlayer (not served): reads media from a file, content or asset URI itself, and from the network through an HTTP data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource network;
    private InputStream local;
    private DataSource open;

    public DefaultDataSource(Context context, DataSource network) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.network = network;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Uri uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            local = new FileInputStream(uri.getPath());
            return local.available();
        }
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            local = context.getContentResolver().openInputStream(uri);
            if (local == null) throw new IOException("Cannot open " + uri);
            return -1;
        }
        if ("asset".equals(scheme)) {
            local = context.getAssets().open(uri.getPath().replaceFirst("^/", ""));
            return local.available();
        }
        open = network;
        return network.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return local != null ? local.read(buffer, offset, length) : open.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (local != null) {
            local.close();
            local = null;
        }
        if (open != null) {
            open.close();
            open = null;
        }
    }
}
