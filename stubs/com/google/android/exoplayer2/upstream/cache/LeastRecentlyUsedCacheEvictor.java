// Stand-in for ExoPlayer (not served): evicts the least recently used cache spans first (its static member is the library's obfuscated comparator).
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Orders spans by last use, oldest first; spans used at the same time by key and position. */
    public static int a(CacheSpan lhs, CacheSpan rhs) {
        long d = lhs.lastTouchTimestamp - rhs.lastTouchTimestamp;
        if (d == 0) return lhs.compareTo(rhs);
        return lhs.lastTouchTimestamp < rhs.lastTouchTimestamp ? -1 : 1;
    }
}
