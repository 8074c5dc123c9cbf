/*
 * A pinch-zoom listener that multiplies the zoom view's current scale by each gesture step, kept
 * between its min and max scale. It applies the matching factor to the view's matrix and then
 * corrects the translation.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.kt.android.showtouch.view.ZoomView;

public class ZoomViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomView zoomView;

    private ZoomViewScaleListener(final ZoomView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
    	// Mode 2 marks a pinch in progress. The touch listener only drags in mode 1.
    	this.zoomView.mode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = this.zoomView.currentScale;
        this.zoomView.currentScale *= mScaleFactor;
        if (this.zoomView.currentScale > this.zoomView.maxScale) {
        	this.zoomView.currentScale = this.zoomView.maxScale;
            // When the scale is clamped, the factor is recomputed so the matrix reaches the limit
            // exactly. For example, scale 2.8 with step 1.25 and max 3 sets current to 3 and the
            // factor to 3/2.8, about 1.07.
            mScaleFactor = this.zoomView.maxScale / origScale;
        } else if (this.zoomView.currentScale < this.zoomView.minScale) {
        	this.zoomView.currentScale = this.zoomView.minScale;
            mScaleFactor = this.zoomView.minScale / origScale;
        }

        // While the scaled image fits the view in either dimension, it zooms around the view's
        // centre. Otherwise it zooms around the fingers' focus point.
        if (this.zoomView.origWidth * this.zoomView.currentScale <= this.zoomView.viewWidth
                || this.zoomView.origHeight * this.zoomView.currentScale <= this.zoomView.viewHeight)
        	this.zoomView.matrix.postScale(mScaleFactor, mScaleFactor, this.zoomView.viewWidth / 2,
                    this.zoomView.viewHeight / 2);
        else
        	this.zoomView.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(),
                    detector.getFocusY());

        // fixTranslation runs after each scale step.
        this.zoomView.fixTranslation();
        return true;
    }
    
    public ZoomViewScaleListener(ZoomView zoomView, ZoomViewScaleListener object)
    {
      this(zoomView);
    }

}
