/*
 * Stand-in for SlidingMenu's CustomViewBehind (com.jeremyfeinstein.slidingmenu, not served by any
 * registry; own small code): the frame under the content that holds the menu (left) and an
 * optional secondary menu (right). Its children take touches only while a menu is open.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CustomViewBehind extends FrameLayout {

	private View menu;
	private View secondaryMenu;
	private int behindOffset;
	private boolean childrenEnabled;

	public CustomViewBehind(Context context) {
		super(context);
	}

	public void setContent(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		requestLayout();
	}

	public View getContent() {
		return menu;
	}

	public View getSecondaryMenu() {
		return secondaryMenu;
	}

	public void setWidthOffset(int offset) {
		this.behindOffset = offset;
		requestLayout();
	}

	int getMenuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	int getSecondaryMenuWidth() {
		return secondaryMenu == null ? 0 : getMenuWidth();
	}

	public void setChildrenEnabled(boolean enabled) {
		this.childrenEnabled = enabled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (menu != null) {
			((LayoutParams) menu.getLayoutParams()).width = Math.max(0, width - behindOffset);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return !childrenEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return !childrenEnabled;
	}
}
