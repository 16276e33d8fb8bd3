package unnamed;

/**
 * emoji2 EmojiCompat: loaded at once (state 1) and leaving text as it is, since the platform
 * draws emoji itself.
 */
public final class EmojiProcessor {
    private static final EmojiProcessor INSTANCE = new EmojiProcessor();

    public static EmojiProcessor get() {
        return INSTANCE;
    }

    public int getLoadState() {
        return 1;
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return text;
    }

    // Already loaded, so the callback is told at once.
    public void registerInitCallback(EmojiInitCallback callback) {
        callback.onInitialized();
    }
}
