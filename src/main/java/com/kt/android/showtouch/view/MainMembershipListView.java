package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import unnamed.MainMembershipListViewDataObserver;
import unnamed.MainMembershipListViewGestureListener;
import unnamed.MainMembershipListViewRelayoutTask;
import unnamed.MainMembershipListViewTouchListener;

/**
 * 메인 멤버십 가로 리스트. HorizontalListView와 같은 동작을 하고, 제스처/데이터 변경은 이 리스트의 리스너가 받는다.
 */
public class MainMembershipListView extends HorizontalListView {

	public MainMembershipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new MainMembershipListViewGestureListener(this, null));
		mAdapterDataObserver = new MainMembershipListViewDataObserver(this);
		mRelayoutTask = new MainMembershipListViewRelayoutTask(this);
		setOnTouchListener(new MainMembershipListViewTouchListener(this));
	}
}
