package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;

/**
 * 추천 검색어 그리드 어댑터. 항목은 검색어 문자열이다.
 */
public class SearchRecommandAdapter extends ItemListAdapter<String> {
	LayoutInflater inflater;

	public SearchRecommandAdapter(Context context) {
		super(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(ArrayList<String> list) {
		mItems = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_search_keyword, parent, false);
		}
		((TextView) view.findViewById(R.id.tv_keyword)).setText(mItems.get(position));
		return view;
	}
}
