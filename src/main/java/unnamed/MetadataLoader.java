package unnamed;

/**
 * Loads the emoji font metadata (decompiled EmojiCompat piece) and reports to the callback.
 */
public interface MetadataLoader {
    void load(ExecutorLoaderCallback callback);
}
