package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import java.util.ArrayList;

/**
 * 추천 검색어 그리드 어댑터. 항목은 검색어 문자열이다.
 */
public class SearchRecommandAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<String> keywords;

	public SearchRecommandAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(ArrayList<String> list) {
		keywords = list;
	}

	@Override
	public int getCount() {
		return keywords != null ? keywords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_search_keyword, parent, false);
		}
		((TextView) view.findViewById(R.id.tv_keyword)).setText(keywords.get(position));
		return view;
	}
}
