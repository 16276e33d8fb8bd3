package unnamed;

import android.net.Uri;

/** One font of a font provider: file URI, TTC index, weight, italic and result code. */
public final class ot {
    public final Uri a;
    public final int b;
    public final int c;
    public final boolean d;
    public final int e;

    public ot(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.a = uri;
        this.b = ttcIndex;
        this.c = weight;
        this.d = italic;
        this.e = resultCode;
    }
}
