/*
 * Handles one-finger dragging and click detection on the zoom view, feeding every event to its
 * scale detector first. The mode field it shares with the scale listener selects the behaviour: 1
 * after a down allows dragging, 2 during a pinch, and 0 after release. Every event ends with the
 * matrix being reapplied and the view redrawn.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.view.ZoomView;

/**
 * 줌뷰에 대한 터치 리스너<br>
 * drag 이동과 click 처리를 함
 * 
 *
 */
public class ZoomViewTouchListener implements View.OnTouchListener {

    final ZoomView zoomView;

    public ZoomViewTouchListener(final ZoomView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent rawEvent) {
        // The scale detector sees each event first, so a pinch can set mode 2 before the move
        // branch checks for 1.
        this.zoomView.scaleDetector.onTouchEvent(rawEvent);
        PointF curr = new PointF(rawEvent.getX(), rawEvent.getY());
        switch (rawEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	this.zoomView.lastPoint.set(curr);
        	this.zoomView.startPoint.set(this.zoomView.lastPoint);
        	this.zoomView.mode = 1; // TOUCH
            break;
            
        case MotionEvent.ACTION_MOVE:
            if (this.zoomView.mode == 1) {
                float deltaX = curr.x - this.zoomView.lastPoint.x;
                float deltaY = curr.y - this.zoomView.lastPoint.y;
                // Each finger step is passed through the view's drag fix, along with the view size
                // and the scaled image size, before it is applied.
                float fixTransX = this.zoomView.getFixDragTranslation(deltaX, this.zoomView.viewWidth,
                        this.zoomView.origWidth * this.zoomView.currentScale);
                float fixTransY = this.zoomView.getFixDragTranslation(deltaY, this.zoomView.viewHeight,
                        this.zoomView.origHeight * this.zoomView.currentScale);

                this.zoomView.matrix.postTranslate(fixTransX, fixTransY);
                this.zoomView.fixTranslation();
                // Saving this point makes the next move use only the step since this one.
                this.zoomView.lastPoint.set(curr.x, curr.y);
            }
            break;

        case MotionEvent.ACTION_UP:
        	this.zoomView.mode = 0;
            int xDiff = (int) Math.abs(curr.x - this.zoomView.startPoint.x);
            int yDiff = (int) Math.abs(curr.y - this.zoomView.startPoint.y);
            // A release within 3 pixels of the down point on both axes counts as a click. For
            // example, a 2 px by 1 px drift clicks, but a 3 px drift does not.
            if (xDiff < 3 && yDiff < 3)
                this.zoomView.performClick();
            break;

        case MotionEvent.ACTION_POINTER_UP:
        	// Lifting one finger of a pinch sets mode 0, so the remaining finger does not drag
        	// until the next ACTION_DOWN.
        	this.zoomView.mode = 0;
            break;
        }
        
        this.zoomView.setImageMatrix(this.zoomView.matrix);
        this.zoomView.invalidate();

        // Returning true keeps the following move and up events of the gesture coming to this
        // listener.
        return true; // indicate event was handled
    }

}
