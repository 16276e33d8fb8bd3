// Stand-in for BlurView's RenderEffectBlur (eightbitlab BlurView, not served): the blur for Android 12 and later, with its own starting radius (done on the CPU as BlurAlgorithmHelper does).
package unnamed;

import android.graphics.Bitmap;

public class NativeBlurAlgorithm implements BlurEngine {
    private final float radius;

    public NativeBlurAlgorithm(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return BlurAlgorithmHelper.boxBlur(bitmap, Math.round(blurRadius));
    }

    @Override
    public void destroy() {
    }

    @Override
    public float defaultRadius() {
        return radius;
    }
}
