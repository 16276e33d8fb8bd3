package unnamed;

/** Emoji configuration backed by a font request loader. */
public final class dt extends EmojiConfig {
    public final ct loader;

    public dt(ct loader) {
        super(loader);
        this.loader = loader;
    }
}
