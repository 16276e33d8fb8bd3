// Stand-in for BlurView's BlurAlgorithm (eightbitlab BlurView, not served; the decompiled app names it here): blurs a bitmap in place or into a new one.
package unnamed;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs the bitmap with the given radius and returns the result (the same bitmap when it can be modified). */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();

    /** Radius used until the options set one. */
    float defaultRadius();
}
