/*
 * Stand-in for the SlidingMenu library's SlidingMenu (com.jeremyfeinstein.slidingmenu, not served
 * by any registry; own small code): a menu behind the content that toggles open and closed. The
 * content slides right by the menu's width (the screen less the behind offset), the menu fades in
 * and a shadow runs along the content's edge. Open and close listeners fire before the slide
 * (through unnamed.MenuPageChangeListener), opened and closed listeners after it. While open and
 * sliding is enabled, a tap on the content closes the menu. Swiping is not done: the menu opens by
 * code.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.LayerTypeRunnable;
import unnamed.MenuPageChangeListener;

public class SlidingMenu extends FrameLayout {

	private static final String TAG = "SlidingMenu";

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final CustomViewAbove viewAbove;
	private final CustomViewBehind viewBehind;
	private final Paint fadePaint = new Paint();
	private Drawable shadowDrawable;
	private int shadowWidth;
	private float fadeDegree = 0.33f;
	private boolean slidingEnabled = true;
	private boolean closingByTouch;

	private OnOpenListener openListener;
	private OnOpenListener secondaryOpenListener;
	private OnCloseListener closeListener;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewBehind = new CustomViewBehind(context);
		viewAbove = new CustomViewAbove(context);
		addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewAbove.setCustomViewBehind(viewBehind);
		viewAbove.setOnPageChangeListener(new MenuPageChangeListener(this));
		viewAbove.setOnSettledListener(new CustomViewAbove.OnSettledListener() {
			@Override
			public void onSettled(int position) {
				post(new LayerTypeRunnable(SlidingMenu.this, View.LAYER_TYPE_NONE));
				if (position == 1) {
					if (closedListener != null) {
						closedListener.onClosed();
					}
				} else if (openedListener != null) {
					openedListener.onOpened();
				}
			}
		});
		viewBehind.setChildrenEnabled(false);
	}

	/** The log tag. */
	public static String a() {
		return TAG;
	}

	/** The listener told before the menu opens. */
	public static OnOpenListener a(SlidingMenu menu) {
		return menu.openListener;
	}

	/** The listener told before the menu closes. */
	public static OnCloseListener b(SlidingMenu menu) {
		return menu.closeListener;
	}

	/** The listener told before the secondary menu opens. */
	public static OnOpenListener c(SlidingMenu menu) {
		return menu.secondaryOpenListener;
	}

	public void setContent(View view) {
		viewAbove.setContent(view);
		showContent(false);
	}

	public View getContent() {
		return viewAbove.getContent();
	}

	public void setMenu(View view) {
		viewBehind.setContent(view);
	}

	public View getMenu() {
		return viewBehind.getContent();
	}

	public View getSecondaryMenu() {
		return viewBehind.getSecondaryMenu();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth((int) getResources().getDimension(resId));
	}

	public void setShadowWidth(int pixels) {
		shadowWidth = pixels;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		setShadowDrawable(getResources().getDrawable(resId, getContext().getTheme()));
	}

	public void setShadowDrawable(Drawable d) {
		shadowDrawable = d;
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset((int) getResources().getDimension(resId));
	}

	public void setBehindOffset(int offset) {
		viewBehind.setWidthOffset(offset);
	}

	public void setFadeDegree(float degree) {
		if (degree < 0f || degree > 1f) {
			throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
		}
		fadeDegree = degree;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** Kept for the callers: the content is never swiped, so no mode opens the menu by touch. */
	public void setTouchModeAbove(int mode) {
		if (mode != TOUCHMODE_FULLSCREEN && mode != TOUCHMODE_MARGIN && mode != TOUCHMODE_NONE) {
			throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN or TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
		}
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		slide(0, animate);
	}

	public void showSecondaryMenu(boolean animate) {
		slide(2, animate);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		slide(1, animate);
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (isMenuShowing()) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	public boolean isMenuShowing() {
		return viewAbove.getCurrentItem() == 0 || viewAbove.getCurrentItem() == 2;
	}

	public boolean isSecondaryMenuShowing() {
		return viewAbove.getCurrentItem() == 2;
	}

	private void slide(int item, boolean animate) {
		if (animate) {
			post(new LayerTypeRunnable(this, View.LAYER_TYPE_HARDWARE));
		}
		viewAbove.setCurrentItem(item, animate);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewAbove.relayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			closingByTouch = slidingEnabled && isMenuShowing() && onContent(e.getX());
		}
		return closingByTouch;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!closingByTouch) {
			return super.onTouchEvent(e);
		}
		if (e.getActionMasked() == MotionEvent.ACTION_UP) {
			closingByTouch = false;
			if (onContent(e.getX())) {
				showContent();
			}
		} else if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			closingByTouch = false;
		}
		return true;
	}

	private boolean onContent(float x) {
		float left = viewAbove.getLeft() + viewAbove.getTranslationX();
		return x >= left && x <= left + viewAbove.getWidth();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		float open = viewAbove.getPercentOpen();
		if (child == viewBehind && fadeDegree > 0f && open < 1f) {
			// The menu darkens as it closes.
			fadePaint.setColor(Color.argb((int) (fadeDegree * 255 * (1f - open)), 0, 0, 0));
			canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
		} else if (child == viewAbove && shadowDrawable != null && shadowWidth > 0 && viewAbove.getTranslationX() > 0) {
			int edge = (int) (viewAbove.getLeft() + viewAbove.getTranslationX());
			shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadowDrawable.draw(canvas);
		}
		return more;
	}
}
