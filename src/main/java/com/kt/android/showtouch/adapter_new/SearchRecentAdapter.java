package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;

/**
 * 최근 검색어 그리드 어댑터. 삭제 버튼의 tag 에 위치를 담아 deleteListener 로 넘긴다.
 */
public class SearchRecentAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	String[] recents;
	View.OnClickListener deleteListener;

	public SearchRecentAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(String[] data) {
		recents = data;
	}

	public String[] getData() {
		return recents;
	}

	public void setDeleteListener(View.OnClickListener listener) {
		deleteListener = listener;
	}

	@Override
	public int getCount() {
		return recents != null ? recents.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return recents[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.search_recent_item, parent, false);
		}
		((TextView) view.findViewById(R.id.search_recent_text)).setText(recents[position]);
		View delete = view.findViewById(R.id.search_recent_delete);
		delete.setTag(position);
		delete.setOnClickListener(deleteListener);
		return view;
	}
}
