package com.kt.android.showtouch.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 상단 티커(공지 한 줄)를 넘기는 ViewPager. 레이아웃(id_viewpager_ticker)에서 만들어지고
 * TickerManager 가 자동으로 다음 쪽으로 넘긴다.
 */
public class TickerViewPager extends ViewPager {

	public TickerViewPager(Context context) {
		super(context);
	}

	public TickerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
