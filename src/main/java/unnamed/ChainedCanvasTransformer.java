/*
 * Composes two canvas transformers. Each call first applies the transformer got from the builder
 * and then the one passed in, with the same open fraction, so the effects stack in that order.
 */
package unnamed;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.CanvasTransformerBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

public class ChainedCanvasTransformer implements CanvasTransformer {
    final CanvasTransformerBuilder builder;
    private final CanvasTransformer next;

    public ChainedCanvasTransformer(CanvasTransformerBuilder builder, CanvasTransformer next) {
        this.builder = builder;
        this.next = next;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        CanvasTransformerBuilder.a(builder).transformCanvas(canvas, percentOpen);
        // Canvas transforms compose, so swapping these two calls would change the drawn result.
        next.transformCanvas(canvas, percentOpen);
    }
}
