/*
 * Horizontal scroll view that turns each finished swipe into a full page scroll. The X recorded at
 * touch-down is compared with the X at lift-off: a rightward drag pages left and a leftward drag
 * pages right.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HScrollView extends android.widget.HorizontalScrollView {


	private float touchStartX = -1;

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Recorded while intercepting because every down passes through here, even when a child
		// goes on to handle it.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartX = ev.getX(); // 터치된 X 값 넘어온다
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch(ev.getAction()) {
		case MotionEvent.ACTION_UP :
			// Equal positions, such as a tap, fall through to default handling. In the other cases
			// super still sees the up event before the page scroll.
			float touchEndX = ev.getX();

			// 이전 페이지로 스크롤
			if(touchStartX < touchEndX) {
				super.onTouchEvent(ev);
				this.pageScroll(HorizontalScrollView.FOCUS_LEFT);
				return true;
			} else if(touchStartX > touchEndX) {// 다음 페이지로 스크롤
				super.onTouchEvent(ev);
				this.pageScroll(HorizontalScrollView.FOCUS_RIGHT);
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

}
