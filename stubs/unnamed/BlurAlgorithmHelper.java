// Stand-in for BlurView's RenderScriptBlur (eightbitlab BlurView, not served): a CPU box blur (three passes, close to a gaussian) for Android before 12.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurAlgorithmHelper implements BlurEngine {

    /**
     * The context goes unused in this stub, whereas RenderScriptBlur creates its RenderScript from
     * it.
     */
    public BlurAlgorithmHelper(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        // The blur runs on the CPU as a three-pass box blur, whereas RenderScriptBlur uses
        // ScriptIntrinsicBlur.
        return boxBlur(bitmap, Math.round(blurRadius));
    }

    /**
     * Nothing is released here, whereas RenderScriptBlur destroys its script and RenderScript.
     */
    @Override
    public void destroy() {
    }

    @Override
    public float defaultRadius() {
        return 16f;
    }

    /** Three horizontal and vertical box passes over the pixels of a mutable bitmap. */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, tmp, w, h, radius, true);
            boxPass(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
