/*
 * Rotates the canvas around a fixed pivot by an angle interpolated from the menu's open fraction.
 * It first applies the transformer got from the builder, so the rotation stacks on that earlier
 * effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.jeremyfeinstein.slidingmenu.lib.CanvasTransformerBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

public class RotateCanvasTransformer implements CanvasTransformer {
    final CanvasTransformerBuilder builder;
    private final Interpolator interpolator;
    private final int startDegrees;
    private final int endDegrees;
    private final int pivotX;
    private final int pivotY;

    public RotateCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int startDegrees, int endDegrees, int pivotX,
                                   int pivotY) {
        this.builder = builder;
        this.interpolator = interpolator;
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        CanvasTransformerBuilder.a(builder).transformCanvas(canvas, percentOpen);
        // The interpolator reshapes the open fraction before it is used. For example,
        // DecelerateQuartInterpolator turns 0.5 into 0.96875.
        float interpolatedRatio = interpolator.getInterpolation(percentOpen);
        // A ratio of 0 gives endDegrees and a ratio of 1 gives startDegrees. With start 90, end 0
        // and ratio 0.5, the canvas turns 45 degrees around (pivotX, pivotY).
        canvas.rotate(endDegrees + interpolatedRatio * (startDegrees - endDegrees), pivotX, pivotY);
    }
}
