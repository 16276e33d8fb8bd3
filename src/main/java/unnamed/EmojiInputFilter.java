/*
 * Runs inserted text for a TextView through the shared EmojiProcessor once its data is loaded;
 * before that, the text passes through and a callback bound to the view and this filter is
 * registered with the processor.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiInitCallback watcher;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        // Layout previews in edit mode get the text untouched.
        if (textView.isInEditMode()) {
            return source;
        }
        int loadState = EmojiProcessor.get().getLoadState();
        // States 0 and 3 fall through to the registration below; any state other than 0, 1 and 3
        // returns the text unprocessed.
        if (loadState != 0) {
            // State 1: emoji data is ready, so the inserted text is processed right away.
            if (loadState == 1) {
                // Skipped: a null source, and the view's own current text being put into an empty
                // field.
                if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) || source == null) {
                    return source;
                }
                int length = source.length();
                // Only the inserted slice is processed, so source abcd with start 1 and end 3
                // becomes bc; the result replaces that slice.
                if (start != 0 || end != length) {
                    source = source.subSequence(start, end);
                }
                return EmojiProcessor.get().process(source, 0, source.length());
            }
            if (loadState != 3) {
                return source;
            }
        }
        // Not loaded yet: re-run once initialization has finished.
        EmojiProcessor processor = EmojiProcessor.get();
        // The callback is created on first need and the same one is registered each time.
        if (this.watcher == null) {
            this.watcher = new EmojiInitCallback(textView, this);
        }
        processor.registerInitCallback(this.watcher);
        return source;
    }
}
