package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 행 목록(mItems)과 행 버튼의 클릭 리스너를 드는 목록 어댑터 바탕 (AroundListAdapter, CouponAllListAdapter).
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

	Context context = null;
	public List<T> mItems = new ArrayList<T>();
	View.OnClickListener clickListener = null;

	ItemListAdapter(Context c) {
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
		return mItems.size();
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
