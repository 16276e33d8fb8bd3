package unnamed;

import android.text.Html;

/**
 * Formats the VPN screens' log text for display: HTML markup is rendered and line breaks kept.
 */
public final class TextFormatter {
    public static CharSequence format(String text) {
        return Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
    }
}
