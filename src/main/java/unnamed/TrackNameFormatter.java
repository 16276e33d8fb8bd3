/*
 * Picks a display name for a track format in a fixed order: its label, then its language's display
 * name, then its width × height, and finally the platform's "unknown" string.
 */
package unnamed;

import android.content.res.Resources;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import java.util.Locale;

/** Names a track for the track menus: its label, else its language, else its video size. */
public class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getTrackName(Format format) {
        if (format.label != null && !format.label.isEmpty()) {
            return format.label;
        }
        // The code "und" is skipped like a missing language, so such a track falls through to its
        // size or the unknown name.
        if (format.language != null && !format.language.isEmpty() && !"und".equals(format.language)) {
            return new Locale(format.language).getDisplayLanguage();
        }
        if (format.width > 0 && format.height > 0) {
            // For example, width 1920 and height 1080 give "1920 × 1080". A zero or negative side
            // skips this step.
            return format.width + " × " + format.height;
        }
        return this.resources.getString(android.R.string.unknownName);
    }
}
