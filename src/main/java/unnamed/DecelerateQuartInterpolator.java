/*
 * Eases progress fast-then-slow as (t-1)^5 + 1; for example, 0.5 maps to 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public class DecelerateQuartInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
