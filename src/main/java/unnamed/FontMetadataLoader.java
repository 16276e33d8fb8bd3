package unnamed;

import java.util.concurrent.Executor;

/**
 * The font-request metadata loader of an EmojiConfig (decompiled EmojiCompat piece); the
 * executor it loads on is set under its lock.
 */
public abstract class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
}
