/*
 * A custom view that paints a light-grey trapezoid card slot with a dashed, rounded outline and a
 * plus image, and opens MocaActivity when pressed. dispatchDraw calls drawFrame, which sizes the
 * shape from the screen width held by MocaConstants and converts every dp value with dpToPx. On
 * the first finger down, onTouchEvent records that pointer's id and starts the activity.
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

public class MocaMainMembershipAddView extends View
{
	private final String TAG = "MocaMainMembershipAddView";

	private Context context;

	private int width;
	private int height;	
	private MocaConstants constants; 
	
	// 입력받은 손가락들중 첫번째 손가락 id, 나머지 touch 는 무시한다.
	private int activePointerId = -1;
	
	public MocaMainMembershipAddView(Context context)
	{
		super(context);
		Log.d(TAG, "context");
		this.context = context;
		constants = MocaConstants.getInstance(this.context);
	}

	public MocaMainMembershipAddView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Log.d(TAG, "context, attrs");
		this.context = context;
		constants = MocaConstants.getInstance(this.context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
        
        drawFrame(canvas);
    }
    
    private void drawFrame(Canvas canvas) {
    	// 선의 모서리 각을 둥근 모양으로 만들기 위한 path 생성.
		CornerPathEffect pathEffect = new CornerPathEffect(dpToPx(10));
		
		// 선 길이를 2, 간격을 1 로 지정하여 점선처리.
		DashPathEffect dashPath = new DashPathEffect(new float[] { dpToPx(2), dpToPx(1) }, 1);
		
		// The corner effect is applied first and the dash pattern second, so the dashes follow the
		// rounded corners.
		ComposePathEffect cpEffect = new ComposePathEffect(dashPath, pathEffect);

		// 색상, width, style 등을 지정하여 paint 객체 생성.
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#dddddd"));
		paint.setStrokeWidth(dpToPx(1));
		paint.setStyle(Paint.Style.STROKE);

		// pathEffect 추가.
		paint.setPathEffect(cpEffect);

		// 실제 리소스를 Path 를 이용하여 그림.
		Path p = new Path();
		// The width comes from the screen width, not from the view's own size. At density 2 on a
		// 1080px screen this gives 1080 - 16 = 1064.
		width = constants.SCREEN_WIDTH - dpToPx(8);
		height = dpToPx(157);
		// This is 2.5% of the width per side and is only logged: 1064 gives (1064 - 1010.8) / 2,
		// which is 26.
		int perspectiveWidth = (int)((width - width*0.95) / 2);
		
		Log.d(TAG, "width  " + width);
		Log.d(TAG, "perspectiveWidth  " + perspectiveWidth);
		
		// 모서리 부분을 둥근 모양으로 처리.
		Paint fillPainter = new Paint();
		fillPainter.setColor(Color.parseColor("#f4f4f4"));
		fillPainter.setStyle(Paint.Style.FILL);
		fillPainter.setPathEffect(cpEffect);
		fillPainter.setStrokeWidth(0);
		
		// The path starts at the origin. The top edge spans the full width and the bottom edge is
		// inset 14dp on the left and 15dp on the right, so the shape narrows toward the bottom.
		p.lineTo(width, 0);
		p.lineTo(width - dpToPx(15), height);
		p.lineTo(dpToPx(14), height);
		p.lineTo(0, 0);
		p.close();
		// The fill is drawn before the stroke so the dashed outline stays visible on top of it.
		canvas.drawPath(p, fillPainter);
		canvas.drawPath(p, paint);
		
		
		// 추가 버튼 이미지를 가로 가운데에 그린다.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_addca_plus);
		int  bitmapWidth = bitmap.getWidth();
		// The x position centres the bitmap within the computed width, and the image sits 22dp
		// below the top.
		canvas.drawBitmap(bitmap, (width / 2) - (bitmapWidth / 2), dpToPx(22), null);
    }
    
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
		// Masking removes the pointer-index bits, so secondary pointer events match the cases
		// below.
		final int actionCode = action & MotionEvent.ACTION_MASK;

		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:

			final float x = event.getX();
			final float y = event.getY();
			Log.d(TAG, "x : " + x);
			Log.d(TAG, "y : " + y);

			activePointerId = event.getPointerId(0);
			
			Intent intent = new Intent(context, MocaActivity.class);
			// The activity receives flag value 26 and the add-card title string as extras.
			intent.putExtra("FLAG", 26);
			intent.putExtra("TITLE", context.getString(R.string.add_card_title));
			context.startActivity(intent);
			
			break;

		case MotionEvent.ACTION_POINTER_UP:

			final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = event.getPointerId(pointerIndex);

			if (pointerId == activePointerId)
			{
				// When the tracked finger lifts, tracking moves to whichever of the first two
				// pointers is still down.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
			}

			break;
		}
		
		// Returning true consumes every event, so this view keeps receiving the rest of the
		// gesture.
		return true;
	}
	
	private int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // is 4.5 + 0.5, which becomes 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
