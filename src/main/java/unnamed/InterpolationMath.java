package unnamed;

/** Interpolation arithmetic of the piecewise interpolators. */
public final class InterpolationMath {
    private InterpolationMath() {
    }

    // start + (end - start) * fraction, the two stops given as (end, start, fraction, start).
    public static float blend(float end, float start, float fraction, float base) {
        return ((end - start) * fraction) + base;
    }
}
