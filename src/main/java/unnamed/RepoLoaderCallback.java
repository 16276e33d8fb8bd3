package unnamed;

/**
 * Result of an emoji metadata load (decompiled EmojiCompat piece).
 */
public interface RepoLoaderCallback {
    void onLoaded(Object metadataRepo);

    void onFailed(Throwable throwable);
}
