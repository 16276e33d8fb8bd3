package unnamed;

import android.widget.TextView;

/** emoji2: once emoji are loaded, runs the text view's text through its filter again. */
public class EmojiInitCallback {
    public final TextView textView;
    public final EmojiInputFilter filter;

    public EmojiInitCallback(TextView textView, EmojiInputFilter filter) {
        this.textView = textView;
        this.filter = filter;
    }

    public void onInitialized() {
    }
}
