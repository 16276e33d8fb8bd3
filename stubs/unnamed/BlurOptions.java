// Stand-in for BlurView's blur controller (eightbitlab BlurView, not served): before each frame it draws the root view behind the BlurView into a scaled-down bitmap, blurs it, and the BlurView draws that with the overlay colour. The app sets its fields directly.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class BlurOptions implements ViewTreeObserver.OnPreDrawListener {
    private static final float SCALE = 6f;

    /** Drawn under the root view's content before blurring (the window background). */
    public Drawable frameClearDrawable;
    /** Older name of frameClearDrawable used by some screens. */
    public Drawable windowBackground;
    public float blurRadius;
    public int overlayColor;
    public boolean enabled = true;

    private final View blurView;
    private final ViewGroup rootView;
    private final BlurAlgorithm algorithm;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] blurLocation = new int[2];
    private Bitmap bitmap;
    private Bitmap blurred;
    private boolean drawingRoot;

    public BlurOptions(View blurView, ViewGroup rootView, BlurAlgorithm algorithm) {
        this.blurView = blurView;
        this.rootView = rootView;
        this.algorithm = algorithm;
        this.blurRadius = algorithm.defaultRadius();
        rootView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    /** Whether the root is being drawn for the blur (the BlurView then draws nothing of itself). */
    public boolean isDrawingRoot() {
        return drawingRoot;
    }

    @Override
    public boolean onPreDraw() {
        if (enabled && blurView.isShown()) update();
        return true;
    }

    private void update() {
        int w = (int) Math.ceil(blurView.getWidth() / SCALE);
        int h = (int) Math.ceil(blurView.getHeight() / SCALE);
        if (w <= 0 || h <= 0) return;
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurLocation);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(rootLocation[0] - blurLocation[0], rootLocation[1] - blurLocation[1]);
        Drawable clear = frameClearDrawable != null ? frameClearDrawable : windowBackground;
        if (clear != null) {
            clear.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            clear.draw(canvas);
        }
        drawingRoot = true;
        try {
            rootView.draw(canvas);
        } finally {
            drawingRoot = false;
        }
        Bitmap previous = blurred;
        blurred = algorithm.blur(bitmap, blurRadius / SCALE * 2f).copy(Bitmap.Config.ARGB_8888, false);
        // Redrawn on the next frame only when what lies behind changed, so an unchanged screen
        // goes idle instead of starting a traversal each frame
        if (previous == null || !previous.sameAs(blurred)) blurView.postInvalidateOnAnimation();
    }

    /** Draws the blurred copy and the overlay colour over the BlurView's area. */
    public void draw(Canvas canvas) {
        if (!enabled || blurred == null) return;
        canvas.save();
        canvas.scale(blurView.getWidth() / (float) blurred.getWidth(), blurView.getHeight() / (float) blurred.getHeight());
        canvas.drawBitmap(blurred, 0, 0, paint);
        canvas.restore();
        if (overlayColor != 0) canvas.drawColor(overlayColor);
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        algorithm.destroy();
        bitmap = null;
    }
}
