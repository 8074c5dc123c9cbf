/*
 * Scales the canvas around a fixed pivot by factors interpolated from the menu's open fraction.
 * The transformer got from the builder is applied first, so the scaling stacks on it. The
 * interpolator reshapes the fraction, and both axes then use the same interpolated ratio.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.jeremyfeinstein.slidingmenu.lib.CanvasTransformerBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

public class ScaleCanvasTransformer implements CanvasTransformer {
    final CanvasTransformerBuilder builder;
    private final Interpolator interpolator;
    private final int startScaleX;
    private final int endScaleX;
    private final int startScaleY;
    private final int endScaleY;
    private final int pivotX;
    private final int pivotY;

    public ScaleCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int startScaleX, int endScaleX, int startScaleY, int endScaleY, int pivotX, int pivotY) {
        this.builder = builder;
        this.interpolator = interpolator;
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.endScaleY = endScaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        CanvasTransformerBuilder.a(builder).transformCanvas(canvas, percentOpen);
        float interpolatedRatio = interpolator.getInterpolation(percentOpen);
        // Each axis blends separately: a ratio of 0 gives the end scale and a ratio of 1 gives the
        // start scale. With startScaleX 2, endScaleX 1 and ratio 0.25, x scales by 1 + 0.25 * 1 =
        // 1.25. The pivot point does not move.
        canvas.scale(
                endScaleX + interpolatedRatio * (startScaleX - endScaleX),
                endScaleY + interpolatedRatio * (startScaleY - endScaleY),
                pivotX,
                pivotY);
    }
}
