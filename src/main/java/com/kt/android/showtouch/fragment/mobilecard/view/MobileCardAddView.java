/*
 * Draws a tappable placeholder for adding a mobile card: a light grey trapezoid with a dashed,
 * rounded outline and a centred add icon, redrawn in dispatchDraw on each draw pass. Any
 * touch-down opens MocaActivity with a fixed flag and the card-management title, while pointer-up
 * events only change which pointer id is tracked. Sizes come from dpToPx and the screen width held
 * by MocaConstants, so the shape scales with screen density.
 */
package com.kt.android.showtouch.fragment.mobilecard.view;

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

public class MobileCardAddView extends View {
	
	private final String tag = "MobileCardAddView";
    private MocaConstants mocaConstants;
	private Context context;
    /**
     * Recomputed on every draw: the screen width minus 8dp, and a fixed height of 157dp.
     */
    private int frameHeight;
    /**
     * Id of the tracked pointer; it stays -1 until the first touch-down.
     */
    private int activePointerId = -1;
    private int screenWidth;
	
	
	public MobileCardAddView(Context context){
		super(context);
		Log.d(tag, "context");
		this.context = context;
		this.mocaConstants = MocaConstants.getInstance(this.context);
		
	}
	
	public MobileCardAddView(Context context, AttributeSet attr){
		super(context, attr);
		Log.d(tag, "context, attrs");
		this.context = context;
		this.mocaConstants = MocaConstants.getInstance(this.context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		// Drawn after super so the frame sits above anything the base class draws.
		drawPerspectiveFrame(canvas);
		
	}
	
	private void drawPerspectiveFrame(Canvas canvas) {
	    float radius = dpToPx(10);
	    CornerPathEffect cornerPathEffect = new CornerPathEffect(radius);
	    float intervals[]= new float[]{dpToPx(2), dpToPx(1)};
	    float phase=1;    
	    DashPathEffect pathEffect= new DashPathEffect(intervals, phase);
	    // ComposePathEffect applies its second argument first, so the corners are rounded and then
	    // the outline is cut into 2dp dashes with 1dp gaps.
	    ComposePathEffect composePathEffect = new ComposePathEffect(pathEffect, cornerPathEffect);
	    
	    Paint line = new Paint();
	    line.setColor(Color.parseColor("#dddddd"));
	    line.setStrokeWidth(dpToPx(1));
	    line.setStyle(Paint.Style.STROKE);
	    line.setPathEffect(composePathEffect);

	    Path path = new Path();
	    screenWidth = mocaConstants.SCREEN_WIDTH - dpToPx(8);
	    frameHeight = dpToPx(157);
	    
	    Log.d(tag, "width  " + screenWidth );
	    
	    int perspectiveWidth = (int) ((screenWidth - screenWidth*0.95) / 2);
	    
	    Log.d(tag, "perspectiveWidth  " + perspectiveWidth );
	    
	    Paint background = new Paint();
	    
	    background.setColor(Color.parseColor("#f4f4f4"));
	    background.setStyle(Paint.Style.FILL);
	    background.setPathEffect(composePathEffect);
	    background.setStrokeWidth(0);
	    
	    // With no moveTo the path starts at the origin; its top edge spans the full width and its
	    // bottom edge is inset 14dp on the left and 15dp on the right.
	    path.lineTo(screenWidth, 0);
	    path.lineTo(screenWidth - dpToPx(15), frameHeight);
	    path.lineTo(dpToPx(14), frameHeight);
	    path.lineTo(0, 0);
	    path.close();
	    
	    // The fill is drawn before the stroke so the dashed outline stays visible over the
	    // background.
	    canvas.drawPath(path, background);
	    canvas.drawPath(path, line);
	    
	    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.moca_mobile_card_29x29);
	    int addSize =  bitmap.getWidth();
		// Integer division centres the icon horizontally; for example, width 1072 and icon width
		// 58 give x = 536 - 29 = 507, placed 22dp below the top.
		canvas.drawBitmap(bitmap, (screenWidth/2) - (addSize/2), dpToPx(22), null);	
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch(ev.getAction()&MotionEvent.ACTION_MASK) {
		
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			
			Log.d(tag, "x : " + x);
			Log.d(tag, "y : " + y);
			
			activePointerId = ev.getPointerId(0);
			
			
			//mobile card 등록 프로세스 
			Intent intent = new Intent(context, MocaActivity.class) ; 
			// Any touch-down starts the card-registration screen, and the true returned below
			// keeps this view receiving the rest of the gesture.
			intent.putExtra("FLAG", 26) ;
			intent.putExtra("TITLE", context.getString(R.string.title_interface_mobile_card_manage)) ;
			context.startActivity(intent) ;
			
			break;
		}
		
		case MotionEvent.ACTION_POINTER_UP: {
			
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) 
						>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			
			if(pointerId == activePointerId) {
				// When the tracked pointer lifts, tracking moves to index 1 if index 0 lifted, and
				// to index 0 otherwise.
				final int newPointerIndex  = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
			}
			
			
			break;
			
		}
		
		}
		
		return true;
	}
	private int dpToPx(int dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel; at density 2.75, 10dp gives
		// 27.5 + 0.5 = 28 px.
		int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
		
		return px;
	}
}
