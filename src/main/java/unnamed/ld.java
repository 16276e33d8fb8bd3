package unnamed;

import android.icu.text.CharsetMatch;

/** A charset match: h is the charset name, a() the sample decoded with it. */
public final class ld {
    public final String h;
    public final CharsetMatch match;
    public final byte[] sample;

    public ld(CharsetMatch match, byte[] sample) {
        this.match = match;
        this.sample = sample;
        this.h = match != null ? match.getName() : "UTF-8";
    }

    public String a() {
        try {
            return match != null ? match.getString() : new String(sample);
        } catch (java.io.IOException e) {
            return new String(sample);
        }
    }
}
