package unnamed;

/**
 * An EmojiCompat configuration (decompiled EmojiCompat piece): its metadata loader.
 */
public class EmojiConfig {
    public final MetadataLoader metadataLoader;

    public EmojiConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
