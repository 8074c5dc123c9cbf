/*
 * Draws a horizontal progress bar as one of twenty bitmaps, chosen from the ratio of pos to max.
 * The setters reject out-of-range values and invalidate the view, so onDraw then decodes the
 * matching frame.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.kt.nfc.mgr.R;

public class Progress extends View {

    /**
     * Entry 0 is a placeholder, so frame index n maps straight to status_n; onDraw never reads it
     * because it requires n > 0.
     */
    private static final int[] frameIds = {
            0, 
            R.drawable.status_01, R.drawable.status_02, R.drawable.status_03, R.drawable.status_04,
            R.drawable.status_05, R.drawable.status_06, R.drawable.status_07, R.drawable.status_08, 
            R.drawable.status_09, R.drawable.status_10, R.drawable.status_11, R.drawable.status_12, 
            R.drawable.status_13, R.drawable.status_14, R.drawable.status_15, R.drawable.status_16, 
            R.drawable.status_17, R.drawable.status_18, R.drawable.status_19, R.drawable.status_20
    };

    public Progress(Context context) {
        super(context);
        initDefaults();
    }

    public Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    private void initDefaults() {
        max = 100;
        pos = 0;
    }
    
    /**
     * Zero and negatives are ignored, which keeps the division in onDraw from dividing by zero.
     * pos is not adjusted here, so lowering max below pos pushes n above 20 and nothing is drawn.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }
    
    public int getMax() {
        return max;
    }

    public void setPos(int pos) {
        if (pos >= 0 && pos <= max) {
            this.pos = pos;
            invalidate();
        }
    }

    public int getPos() {
        return pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);

        // one frame per twentieth of max
        int n = (int) ((long) pos * 20 / max);
        // The long cast keeps pos * 20 from overflowing int. Example: max 100 and pos 37 give 740
        // / 100 = 7, so status_07 is drawn; pos 4 gives 0 and no frame.
        Bitmap b = null; 
        // The frame depends on pos relative to max. Below one twentieth of max nothing is drawn,
        // and pos equal to max shows status_20.
        if (n > 0 && n <= 20) {
            b = BitmapFactory.decodeResource(getContext().getResources(), 
                        frameIds[n]);
        }

        if (b != null) {
            // The background is decoded only for its width. The target width is the view width
            // times the background width over the frame width, in integer math, and the target
            // height is the frame's own height.
            Bitmap oldBg = BitmapFactory.decodeResource(getContext().getResources(), 
                        R.drawable.status_bg);
            int newWidth = getWidth() * oldBg.getWidth() / b.getWidth();
            canvas.drawBitmap(b, null, new Rect(0, 0, newWidth, b.getHeight()), p);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 404 by 14 is used when the parent leaves a dimension UNSPECIFIED. An AT_MOST width of
        // 300 yields 300, and one of 500 yields 404.
        int width = 404;
        int height = 14;

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                width = Math.min(MeasureSpec.getSize(widthMeasureSpec), width);
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                height = Math.min(MeasureSpec.getSize(heightMeasureSpec), height);
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }

        setMeasuredDimension(width, height);
    }
    
    private int max;
    private int pos;
}
