package com.kt.android.showtouch.fragment.mobilecard.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

import unnamed.BcPayMobileCardDataObserver;
import unnamed.BcPayMobileCardGestureListener;
import unnamed.BcPayMobileCardLayoutRunnable;
import unnamed.BcPayMobileCardTouchListener;

/**
 * BC PAY 모바일카드를 가로로 넘겨 보는 리스트. 손가락으로 끌거나 튕겨 넘기고, 끝을 넘어 끌면
 * 가장자리 효과를 보인다. 화면 밖으로 나간 항목 뷰는 다시 쓴다.
 */
public class BcPayMobileCardListView extends AdapterView<ListAdapter> {

	public interface OnScrollStateChangedListener {
		enum ScrollState {
			SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
		}

		void onScrollStateChanged(ScrollState scrollState);
	}

	public ListAdapter mAdapter;
	/** 다음 레이아웃에서 맞출 스크롤 위치 */
	public int mNextX;
	private int mCurrentX;
	private int mMaxX = Integer.MAX_VALUE;
	private int mDisplayOffset;
	private int mLeftViewAdapterIndex;
	private int mRightViewAdapterIndex = -1;

	private final Scroller mFlingTracker;
	private final GestureDetector mGestureDetector;
	private final DataSetObserver mAdapterDataObserver = new BcPayMobileCardDataObserver(this);
	private final EdgeEffect mEdgeLeft;
	private final EdgeEffect mEdgeRight;
	private final LinkedList<View> mRecycledViews = new LinkedList<View>();
	private final Rect mRect = new Rect();

	private boolean mDataChanged;
	private boolean mLowDataNotified;
	private boolean mBlockTouchAction;
	private View mViewBeingTouched;
	private OnClickListener mClickListener;
	private OnScrollStateChangedListener mScrollStateListener;
	private OnScrollStateChangedListener.ScrollState mScrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;

	public BcPayMobileCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFlingTracker = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new BcPayMobileCardGestureListener(this, null));
		mEdgeLeft = new EdgeEffect(context);
		mEdgeRight = new EdgeEffect(context);
		setOnTouchListener(new BcPayMobileCardTouchListener(this));
		setWillNotDraw(false);
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		mScrollStateListener = listener;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		mClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mAdapterDataObserver);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		mCurrentX = 0;
		mNextX = 0;
		mDisplayOffset = 0;
		mLeftViewAdapterIndex = 0;
		mRightViewAdapterIndex = -1;
		mMaxX = Integer.MAX_VALUE;
		mRecycledViews.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	public boolean onDown(MotionEvent e) {
		// 튕겨 가는 중에 누르면 멈추기만 하고 항목 누름으로 보지 않는다.
		mBlockTouchAction = !mFlingTracker.isFinished();
		mFlingTracker.forceFinished(true);
		setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		unpressTouchedChild(this);
		if (!mBlockTouchAction) {
			int index = getChildIndex(this, (int) e.getX(), (int) e.getY());
			if (index >= 0) {
				mViewBeingTouched = getChildAt(index);
				mViewBeingTouched.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		mFlingTracker.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mFlingTracker.isFinished()) {
				setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			unpressTouchedChild(this);
			mEdgeLeft.onRelease();
			mEdgeRight.onRelease();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			int keepX = mCurrentX;
			reset();
			mNextX = keepX;
			mDataChanged = false;
		}
		if (mFlingTracker.computeScrollOffset()) {
			mNextX = mFlingTracker.getCurrX();
		}
		if (mNextX < 0) {
			mNextX = 0;
			mFlingTracker.forceFinished(true);
		} else if (mNextX > mMaxX) {
			mNextX = mMaxX;
			mFlingTracker.forceFinished(true);
		}
		int dx = mCurrentX - mNextX;
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		mCurrentX = mNextX;

		if (!mFlingTracker.isFinished()) {
			post(new BcPayMobileCardLayoutRunnable(this));
		} else if (mScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
			setScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private View obtainView(int position) {
		View child = mAdapter.getView(position, mRecycledViews.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, -1, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		return child;
	}

	private void fillList(int dx) {
		int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
		while (edge + dx < getWidth() && mRightViewAdapterIndex + 1 < mAdapter.getCount()) {
			mRightViewAdapterIndex++;
			View child = obtainView(mRightViewAdapterIndex);
			edge += child.getMeasuredWidth();
			if (mRightViewAdapterIndex == mAdapter.getCount() - 1) {
				// 마지막 항목이 들어오면 더 끌 수 있는 끝이 정해진다.
				mMaxX = Math.max(0, mCurrentX + edge - getWidth());
			}
		}
		edge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
		while (edge + dx > 0 && mLeftViewAdapterIndex > 0) {
			mLeftViewAdapterIndex--;
			View child = mAdapter.getView(mLeftViewAdapterIndex, mRecycledViews.poll(), this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, 0, params, true);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
			edge -= child.getMeasuredWidth();
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRecycledViews.offer(child);
			removeViewInLayout(child);
			mLeftViewAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRecycledViews.offer(child);
			removeViewInLayout(child);
			mRightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionChildren(int dx) {
		if (getChildCount() == 0) {
			return;
		}
		mDisplayOffset += dx;
		int left = mDisplayOffset + getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
			left += width;
		}
		if (mLeftViewAdapterIndex == 0 && getChildAt(0).getLeft() > getPaddingLeft()) {
			mDisplayOffset = 0;
		}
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

	public static GestureDetector getGestureDetector(BcPayMobileCardListView v) {
		return v.mGestureDetector;
	}

	public static void setDataChanged(BcPayMobileCardListView v, boolean changed) {
		v.mDataChanged = changed;
	}

	public static void setLowDataNotified(BcPayMobileCardListView v, boolean notified) {
		v.mLowDataNotified = notified;
	}

	public static void setBlockTouch(BcPayMobileCardListView v, Boolean block) {
		// 가로로 끄는 동안 부모가 터치를 가로채지 않게 한다.
		if (v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(block.booleanValue());
		}
	}

	public static void setScrollState(BcPayMobileCardListView v, OnScrollStateChangedListener.ScrollState state) {
		if (v.mScrollState != state && v.mScrollStateListener != null) {
			v.mScrollStateListener.onScrollStateChanged(state);
		}
		v.mScrollState = state;
	}

	public static void unpressTouchedChild(BcPayMobileCardListView v) {
		if (v.mViewBeingTouched != null) {
			v.mViewBeingTouched.setPressed(false);
			v.refreshDrawableState();
			v.mViewBeingTouched = null;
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

	/** 좌표 위 자식의 인덱스, 없으면 -1 */
	public static int getChildIndex(BcPayMobileCardListView v, int x, int y) {
		for (int i = 0; i < v.getChildCount(); i++) {
			v.getChildAt(i).getHitRect(v.mRect);
			if (v.mRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isBlockingTouch(BcPayMobileCardListView v) {
		return v.mBlockTouchAction;
	}

	public static int getLeftViewAdapterIndex(BcPayMobileCardListView v) {
		return v.mLeftViewAdapterIndex;
	}

	public static OnClickListener getClickListener(BcPayMobileCardListView v) {
		return v.mClickListener;
	}

	public static void resetState(BcPayMobileCardListView v) {
		v.reset();
	}
}
