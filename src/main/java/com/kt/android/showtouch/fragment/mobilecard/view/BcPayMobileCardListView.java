package com.kt.android.showtouch.fragment.mobilecard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import com.kt.android.showtouch.view.HorizontalListView;

import unnamed.BcPayMobileCardDataObserver;
import unnamed.BcPayMobileCardGestureListener;
import unnamed.BcPayMobileCardLayoutRunnable;
import unnamed.BcPayMobileCardTouchListener;

/**
 * BC PAY 모바일카드를 가로로 넘겨 보는 리스트. 손가락으로 끌거나 튕겨 넘기고, 끝을 넘어 끌면
 * 가장자리 효과를 보인다. 스크롤과 항목 배치는 HorizontalListView 의 것이고, 제스처/데이터 변경은
 * 이 리스트의 리스너가 받는다.
 */
public class BcPayMobileCardListView extends HorizontalListView {

	private final EdgeEffect mEdgeLeft;
	private final EdgeEffect mEdgeRight;

	public BcPayMobileCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new BcPayMobileCardGestureListener(this, null));
		mAdapterDataObserver = new BcPayMobileCardDataObserver(this);
		mRelayoutTask = new BcPayMobileCardLayoutRunnable(this);
		mEdgeLeft = new EdgeEffect(context);
		mEdgeRight = new EdgeEffect(context);
		setOnTouchListener(new BcPayMobileCardTouchListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mEdgeLeft.onRelease();
			mEdgeRight.onRelease();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		boolean more = false;
		if (!mEdgeLeft.isFinished()) {
			int restore = canvas.save();
			canvas.rotate(270);
			canvas.translate(-getHeight(), 0);
			mEdgeLeft.setSize(getHeight(), getWidth());
			more |= mEdgeLeft.draw(canvas);
			canvas.restoreToCount(restore);
		}
		if (!mEdgeRight.isFinished()) {
			int restore = canvas.save();
			canvas.rotate(90);
			canvas.translate(0, -getWidth());
			mEdgeRight.setSize(getHeight(), getWidth());
			more |= mEdgeRight.draw(canvas);
			canvas.restoreToCount(restore);
		}
		if (more) {
			invalidate();
		}
	}

	/** 끝을 넘어 끌면 넘은 거리만큼 가장자리 효과를 당긴다. */
	public static void updateOverscroll(BcPayMobileCardListView v, int distance) {
		if (v.getWidth() == 0) {
			return;
		}
		if (v.mNextX < 0) {
			v.mEdgeLeft.onPull((float) Math.abs(distance) / v.getWidth());
			v.invalidate();
		} else if (v.mNextX > v.mMaxX) {
			v.mEdgeRight.onPull((float) Math.abs(distance) / v.getWidth());
			v.invalidate();
		}
	}

	// 이 리스트의 리스너가 부르는 이름들: HorizontalListView 의 같은 일을 한다.
	public static void setBlockTouch(BcPayMobileCardListView v, Boolean block) {
		setTouchScrolling(v, block);
	}

	public static void setScrollState(BcPayMobileCardListView v, OnScrollStateChangedListener.ScrollState state) {
		setCurrentScrollState(v, state);
	}

	public static void unpressTouchedChild(BcPayMobileCardListView v) {
		clearPressedChild(v);
	}

	public static boolean isBlockingTouch(BcPayMobileCardListView v) {
		return isClickBlocked(v);
	}

	public static int getLeftViewAdapterIndex(BcPayMobileCardListView v) {
		return getLeftItemIndex(v);
	}

	public static void resetState(BcPayMobileCardListView v) {
		resetList(v);
	}
}
