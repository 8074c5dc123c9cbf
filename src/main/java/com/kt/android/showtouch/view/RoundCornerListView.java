/*
 * Clips a ListView's content to rounded corners. Each draw renders the list into a new offscreen
 * ARGB bitmap, then erases the corner areas by drawing a cached alpha mask with CLEAR, and finally
 * copies the bitmap to the real canvas. The mask is built lazily and rebuilt only when it is null
 * or setInvalidateFlag has marked it dirty.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;

public class RoundCornerListView extends ListView {
	
	private Paint outputPaint;
	private Paint clearPaint;
	
	private float cornerRadius;
	private Bitmap maskBitmap;
	/**
	 * Set by setInvalidateFlag and cleared once draw rebuilds the mask.
	 */
	boolean maskDirty = false;

	public RoundCornerListView(Context context) {
		super(context);
		init(context, null, 0);
	}
	
	public RoundCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}
	
	public RoundCornerListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		
		// The radius is 16dp in pixels; e.g. 32px at density 2.
		cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		
		outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// With CLEAR, every offscreen pixel under a non-transparent mask pixel is erased.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		// Makes sure the view's own draw pass runs, so the masking in draw is applied.
		setWillNotDraw(false);
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		// A fresh offscreen bitmap the size of the target canvas is allocated each frame.
		Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas offscreenCanvas = new Canvas(offscreenBitmap);
		super.draw(offscreenCanvas);
		
		// The cached mask keeps the size it was built with until setInvalidateFlag is called.
		if( maskBitmap == null || maskDirty )
        {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
            maskDirty = false;
        }
		
		offscreenCanvas.drawBitmap( maskBitmap, 0f, 0f, clearPaint );
		canvas.drawBitmap(offscreenBitmap, 0f, 0f, outputPaint);
	}
	
	private Bitmap createMask(int width, int height) {
		
		// The mask is filled opaque, then the rounded rectangle is cleared, so alpha remains only
		// in the four corner areas outside the arcs.
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(mask);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, width, height, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
		
		return mask;
	}
	
	public void setInvalidateFlag() {
		maskDirty = true;
	}
}
