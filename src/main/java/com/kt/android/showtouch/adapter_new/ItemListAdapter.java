package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 행 목록(mItems)과 행 버튼의 클릭 리스너를 드는 목록 어댑터 바탕 (Around/CouponAll/MemberShip/MyBC/
 * SearchRecommand/Stamp ListAdapter, BenefitCalendarShopListAdapter, MobileCardListAdapter).
 * mItems 를 받은 목록으로 바꿔 끼울 수 있고, null 이면 빈 목록으로 센다.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

	public final Context context;
	public List<T> mItems = new ArrayList<T>();
	View.OnClickListener clickListener = null;

	protected ItemListAdapter(Context c) {
		context = c;
	}

	public void addItem(T data) {
		mItems.add(data);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int getCount() {
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
