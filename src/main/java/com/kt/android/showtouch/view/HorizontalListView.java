package com.kt.android.showtouch.view;

import java.util.LinkedList;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.HorizontalListViewGestureListener;
import unnamed.HorizontalListViewObserver;
import unnamed.HorizontalListViewRelayoutTask;
import unnamed.HorizontalListViewTouchListener;

/**
 * 가로로 스크롤되는 리스트. 어댑터의 항목을 왼쪽부터 나란히 놓고, 화면을 벗어난 항목은 재사용한다.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** 스크롤 상태 변화 리스너 */
	public interface OnScrollStateChangedListener {
		public enum ScrollState {
			SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
		}

		public void onScrollStateChanged(ScrollState scrollState);
	}

	public ListAdapter mAdapter;
	public int mNextX;
	protected int mCurrentX;
	protected int mMaxX = Integer.MAX_VALUE;
	protected int mLeftViewAdapterIndex;
	protected int mRightViewAdapterIndex = -1;
	protected int mDisplayOffset;
	protected int mDividerWidth;
	protected Scroller mScroller;
	protected GestureDetector mGestureDetector;
	protected DataSetObserver mAdapterDataObserver;
	protected Runnable mRelayoutTask;
	private final LinkedList<View> mRecycled = new LinkedList<View>();
	private boolean mDataChanged;
	private boolean mLowDataNotified;
	private boolean mBlockTouchAction;
	private View mPressedChild;
	private OnClickListener mClickListener;
	private OnScrollStateChangedListener mScrollStateListener;
	private OnScrollStateChangedListener.ScrollState mScrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private final Rect mRect = new Rect();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this, null));
		mAdapterDataObserver = new HorizontalListViewObserver(this);
		mRelayoutTask = new HorizontalListViewRelayoutTask(this);
		setOnTouchListener(new HorizontalListViewTouchListener(this));
		setWillNotDraw(false);
	}

	public static GestureDetector getGestureDetector(HorizontalListView v) {
		return v.mGestureDetector;
	}

	public static void setDataChanged(HorizontalListView v, boolean changed) {
		v.mDataChanged = changed;
	}

	public static void setLowDataNotified(HorizontalListView v, boolean notified) {
		v.mLowDataNotified = notified;
	}

	public static void setTouchScrolling(HorizontalListView v, Boolean scrolling) {
		// 가로 드래그 중에는 부모(세로 스크롤 등)가 터치를 가로채지 않게 한다.
		if (v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(scrolling.booleanValue());
		}
	}

	public static void setCurrentScrollState(HorizontalListView v, OnScrollStateChangedListener.ScrollState state) {
		if (v.mScrollState != state && v.mScrollStateListener != null) {
			v.mScrollStateListener.onScrollStateChanged(state);
		}
		v.mScrollState = state;
	}

	public static void clearPressedChild(HorizontalListView v) {
		if (v.mPressedChild != null) {
			v.mPressedChild.setPressed(false);
			v.refreshDrawableState();
			v.mPressedChild = null;
		}
	}

	public static void releaseTouchedChild(HorizontalListView v) {
		clearPressedChild(v);
	}

	/** 끝을 넘겨 끌면 그 거리만큼 되돌린다 (리스트 밖으로 밀려나지 않게). */
	public static void applyScrollDistance(HorizontalListView v, int distance) {
		if (v.mNextX + distance < 0 || v.mNextX + distance > v.mMaxX) {
			v.mNextX = Math.max(0, Math.min(v.mNextX, v.mMaxX));
		}
	}

	/** 좌표 위에 있는 자식의 인덱스, 없으면 -1 */
	public static int getChildIndex(HorizontalListView v, int x, int y) {
		for (int i = 0; i < v.getChildCount(); i++) {
			v.getChildAt(i).getHitRect(v.mRect);
			if (v.mRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isClickBlocked(HorizontalListView v) {
		return v.mBlockTouchAction;
	}

	public static int getLeftItemIndex(HorizontalListView v) {
		return v.mLeftViewAdapterIndex;
	}

	public static OnClickListener getClickListener(HorizontalListView v) {
		return v.mClickListener;
	}

	public static void resetList(HorizontalListView v) {
		v.initView();
		v.removeAllViewsInLayout();
		v.requestLayout();
	}

	private void initView() {
		mLeftViewAdapterIndex = 0;
		mRightViewAdapterIndex = -1;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
	}

	public void setDividerWidth(int width) {
		mDividerWidth = width;
		requestLayout();
		invalidate();
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		mScrollStateListener = listener;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		mClickListener = l;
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
		mRecycled.clear();
		resetList(this);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	public boolean onDown(MotionEvent e) {
		// 플링 중에 누르면 멈추기만 하고 클릭으로 치지 않는다.
		mBlockTouchAction = !mScroller.isFinished();
		mScroller.forceFinished(true);
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		clearPressedChild(this);
		if (!mBlockTouchAction) {
			int index = getChildIndex(this, (int) e.getX(), (int) e.getY());
			if (index >= 0) {
				mPressedChild = getChildAt(index);
				mPressedChild.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mScroller.isFinished()) {
				setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			setTouchScrolling(this, Boolean.FALSE);
			clearPressedChild(this);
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
			int oldX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		if (mNextX < 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		} else if (mNextX > mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		int dx = mCurrentX - mNextX;
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		mCurrentX = mNextX;

		if (mRightViewAdapterIndex == mAdapter.getCount() - 1 && getChildCount() > 0) {
			View last = getChildAt(getChildCount() - 1);
			mMaxX = Math.max(0, mCurrentX + last.getRight() - (getWidth() - getPaddingRight()));
		}
		if (mCurrentX > mMaxX) {
			// 끝을 넘어 그렸으면 다음 패스에서 끝으로 되돌린다.
			post(mRelayoutTask);
		}
		if (mScroller.isFinished()) {
			if (mScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
				setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
		} else {
			post(mRelayoutTask);
		}
	}

	private void removeNonVisibleChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth() + mDividerWidth;
			recycle(child);
			removeViewInLayout(child);
			mLeftViewAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycle(child);
			removeViewInLayout(child);
			mRightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight() + mDividerWidth;
		}
		while (edge + dx < getWidth() && mRightViewAdapterIndex + 1 < mAdapter.getCount()) {
			mRightViewAdapterIndex++;
			if (mLeftViewAdapterIndex > mRightViewAdapterIndex) {
				mLeftViewAdapterIndex = mRightViewAdapterIndex;
			}
			View v = obtainView(mRightViewAdapterIndex, -1);
			edge += v.getMeasuredWidth() + mDividerWidth;
		}
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft() - mDividerWidth;
		}
		while (edge + dx > 0 && mLeftViewAdapterIndex >= 1) {
			mLeftViewAdapterIndex--;
			View v = obtainView(mLeftViewAdapterIndex, 0);
			edge -= v.getMeasuredWidth() + mDividerWidth;
			mDisplayOffset -= v.getMeasuredWidth() + mDividerWidth;
		}
	}

	private View obtainView(int position, int viewPos) {
		View convert = mRecycled.poll();
		View v = mAdapter.getView(position, convert, this);
		LayoutParams params = v.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(v, viewPos, params, true);
		int heightSpec = MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		v.measure(widthSpec, heightSpec);
		return v;
	}

	private void recycle(View v) {
		mRecycled.offer(v);
	}

	private void positionChildren(int dx) {
		if (getChildCount() > 0) {
			mDisplayOffset += dx;
			int left = mDisplayOffset + getPaddingLeft();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
				left += width + mDividerWidth;
			}
		}
	}
}
