package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Two roles under one obfuscated name: content committed by a keyboard before API 25 (the three
 * values), and a handle on a keyset (r).
 */
public final class Qy {
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    public KC keyset;

    public Qy(Uri contentUri, ClipDescription description, Uri linkUri, int kind, boolean unused) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    private Qy(KC keyset) {
        this.keyset = keyset;
    }

    public static Qy r(KC keyset) {
        return new Qy(keyset);
    }
}
