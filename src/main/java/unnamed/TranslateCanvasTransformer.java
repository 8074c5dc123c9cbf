/*
 * Moves the canvas by an offset interpolated from the menu's open fraction. It first applies the
 * transformer got from the builder, so the move stacks on that effect. The interpolator reshapes
 * the fraction before both axes use it.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

import com.jeremyfeinstein.slidingmenu.lib.CanvasTransformerBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

public class TranslateCanvasTransformer implements CanvasTransformer {
    final CanvasTransformerBuilder builder;
    private final Interpolator interpolator;
    private final int startX;
    private final int endX;
    private final int startY;
    private final int endY;

    public TranslateCanvasTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int startX, int endX, int startY, int endY) {
        this.builder = builder;
        this.interpolator = interpolator;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        CanvasTransformerBuilder.a(builder).transformCanvas(canvas, percentOpen);
        float interpolatedRatio = interpolator.getInterpolation(percentOpen);
        // A ratio of 0 gives (endX, endY) and a ratio of 1 gives (startX, startY). With startX
        // 100, endX 0 and ratio 0.5, the canvas shifts 50 pixels along x.
        canvas.translate(endX + interpolatedRatio * (startX - endX), endY + interpolatedRatio * (startY - endY));
    }
}
