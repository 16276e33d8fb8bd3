package unnamed;

/** androidx.media ServiceCallbacksCompat: the messenger of a connected media browser. */
public class FontQueryProviderModern {
    public final Object messenger;

    public FontQueryProviderModern(Object messenger) {
        this.messenger = messenger;
    }
}
