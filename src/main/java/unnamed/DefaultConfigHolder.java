/*
 * Holds one shared EmojiSpanFactory, built with argument 15 when the class loads.
 */
package unnamed;

public final class DefaultConfigHolder {
    public static final EmojiSpanFactory defaultConfig = new EmojiSpanFactory(15);
}
