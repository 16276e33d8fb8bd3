package unnamed;

/** emoji2: makes the spans of replaced emoji; kind 15 is the default configuration. */
public class EmojiSpanFactory {
    public final int kind;

    public EmojiSpanFactory(int kind) {
        this.kind = kind;
    }
}
