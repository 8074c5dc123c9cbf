/*
 * Draws a trapezoid-shaped "add card" slot with a dashed, rounded light grey border, a pale fill
 * and a centred add icon. Touching it opens MocaActivity with flag 26 and a title string. Width
 * and height are recomputed on every draw from the screen width in MocaConstants and the display
 * density. The touch handler also tracks which pointer is active across multi-touch pointer-up
 * events.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

public class MocaMainMobileCardAddView extends View {
	
	private final String logTag = "MocaMainMembershipAddView";
	
	private Context context;
	private MocaConstants constants;
	private int width;
	private int barHeight;
	
	/**
	 * -1 means no pointer has been recorded yet; it is set on ACTION_DOWN and reassigned when the
	 * tracked pointer lifts.
	 */
	private int pointerId = -1;
	
	public MocaMainMobileCardAddView(Context _context) {
		
		super(_context);
		Log.d(logTag, "context");
		context = _context;
		constants = MocaConstants.getInstance(context);
	}
	
	public MocaMainMobileCardAddView(Context _context, AttributeSet attrs){
		super(_context, attrs);
		Log.d(logTag, "context, attrs");
		context = _context;
		constants = MocaConstants.getInstance(context);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		drawCardShape(canvas);
	}

	/**
	 * Recomputes width and barHeight on each call; e.g. SCREEN_WIDTH 720 at density 2 gives width
	 * 720 - 16 = 704 and barHeight 314.
	 */
	private void drawCardShape(Canvas canvas){
		
		float borderCornerRadius = dpToPx(10); 
		
		CornerPathEffect borderCornerPathEffect = new CornerPathEffect(borderCornerRadius);
		// Dashes are 2dp on and 1dp off with phase 1. ComposePathEffect applies the inner effect
		// first, so the corners are rounded before the outline is dashed.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dpToPx(2), dpToPx(1)}, 1);
		ComposePathEffect rectPathEffect = new ComposePathEffect(dashPathEffect, borderCornerPathEffect);
		
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#dddddd"));
		paint.setStrokeWidth(dpToPx(1));
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(rectPathEffect);
		
		Path path = new Path();
		
		width = constants.SCREEN_WIDTH - dpToPx(8);
		barHeight = dpToPx(157);
		
		Log.d(logTag, "width  " + width);
		// Logs width * 0.05 / 2, e.g. 704 gives 17.
		Log.d(logTag, "perspectiveWidth  " + (int)(width - (width * 0.95))/2);
		
		Paint paint2 = new Paint();
		paint2.setColor(Color.parseColor("#f4f4f4"));
		paint2.setStyle(Paint.Style.FILL);
		// The fill uses the same path effect so its corners follow the rounded border.
		paint2.setPathEffect(rectPathEffect);
		paint2.setStrokeWidth(0);
		
		// The path starts at the origin. The top edge spans the full width, and the bottom is
		// inset 15dp on the right and 14dp on the left, so the shape narrows toward the bottom.
		path.lineTo(width, 0);
		path.lineTo(width - dpToPx(15), barHeight);
		path.lineTo(dpToPx(14), barHeight);
		path.lineTo(0, 0);
		path.close();
		
		// The fill is drawn first so the dashed stroke lands on top of it.
		canvas.drawPath(path, paint2);
		canvas.drawPath(path, paint);
		
		Bitmap addIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mobilecard_ic_addcard_off);
		int bipmapWidth = addIconBitmap.getWidth();
		
		// Centres the icon horizontally 22dp from the top; e.g. width 704 and icon width 100 give
		// x = 352 - 50 = 302.
		canvas.drawBitmap(addIconBitmap, (width/2) - (bipmapWidth/2), dpToPx(22), null);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		final int action = event.getAction();	
		// The mask strips the pointer-index bits, so ACTION_POINTER_UP matches whichever finger
		// lifts.
		switch (action & MotionEvent.ACTION_MASK) {
		// Any touch-down inside the view starts the activity at once; no up or cancel check comes
		// first.
		case MotionEvent.ACTION_DOWN:		
			float currentX, currentY;
			 
			currentX = event.getX();
			currentY = event.getY();			
			
			Log.d(logTag, "x : " + currentX);
            Log.d(logTag, "y : " + currentY);
            pointerId = event.getPointerId(0);
            
            Intent intent = new Intent(context, MocaActivity.class);
            intent.putExtra("FLAG", 26);
            intent.putExtra("TITLE", context.getString(R.string.home_ml_plastic_title_5));
    	    context.startActivity(intent);
    	    
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			
			// Extracts the index of the pointer that is leaving from the action bits.
			final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			
			final int pointerid = event.getPointerId(index);
			if (pointerid == pointerId) {
				// If the tracked pointer lifted, tracking moves to the other of the first two
				// indices: index 0 lifting picks 1, any other picks 0.
				final int newPointerId = index == 0 ? 1 : 0;
				pointerId = event.getPointerId(newPointerId);
			}
			
			break;
		}
		
		// Every event is consumed, so the view keeps receiving the rest of the gesture.
		return true;
	}
	
	/**
	 * Rounds to the nearest pixel; e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23.
	 */
	private int dpToPx(int _dp){

		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (_dp * scale + 0.5);
	}
}
