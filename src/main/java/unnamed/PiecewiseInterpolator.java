/*
 * Clamps input to 0 and 1 at the ends and otherwise blends the two evenly spaced stops whose
 * segment contains x. At least two stops are needed.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] stops;
    public final float stepSize;

    public PiecewiseInterpolator(float[] stops) {
        this.stops = stops;
        this.stepSize = 1.0f / (stops.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        if (x >= 1.0f) {
            return 1.0f;
        }
        if (x <= 0.0f) {
            return 0.0f;
        }
        float[] stops = this.stops;
        // With 5 stops (stepSize 0.25) and x = 0.6: i = 2, start = stops[2], end = stops[3], and
        // progress = (0.6 - 0.5) / 0.25 = 0.4.
        int i = (int) ((stops.length - 1) * x);
        int delta = i;
        int delta_1 = stops.length - 2;
        int min = Math.min(delta, delta_1);
        float stepSize = this.stepSize;
        float start = stops[min];
        float end = stops[min + 1];
        float progressInSegment = (x - (min * stepSize)) / stepSize;
        return InterpolationMath.blend(end, start, progressInSegment, start);
    }
}
