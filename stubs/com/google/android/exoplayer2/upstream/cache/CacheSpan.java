// Stand-in for ExoPlayer (not served): a cached range of a resource, with when it was last used.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final File file;
    public final long lastTouchTimestamp;

    public CacheSpan(String key, long position, long length, long lastTouchTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.lastTouchTimestamp = lastTouchTimestamp;
        this.file = file;
    }

    @Override
    public int compareTo(CacheSpan another) {
        if (!key.equals(another.key)) return key.compareTo(another.key);
        return Long.compare(position, another.position);
    }
}
