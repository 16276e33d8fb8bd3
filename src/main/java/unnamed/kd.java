package unnamed;

import android.icu.text.CharsetDetector;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Charset detector state: e/f hold the raw sample read from g. a() detects the charset of the
 * sample with Android's ICU detector.
 */
public final class kd {
    public byte[] a;
    public short[] c;
    public boolean d;
    public byte[] e;
    public int f;
    public InputStream g;

    public ld a() {
        CharsetDetector detector = new CharsetDetector();
        detector.setText(Arrays.copyOf(e, f));
        return new ld(detector.detect(), Arrays.copyOf(e, f));
    }
}
