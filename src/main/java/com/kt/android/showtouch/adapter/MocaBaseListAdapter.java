/*
 * Keeps a list of objects for a ListView and answers the count, item and id callbacks from it,
 * logging each call. getItemId is simply the position. getView here returns no row, so the
 * adapters in this package that extend it supply their own.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MocaBaseListAdapter extends BaseAdapter {

	private final String logTag = "MocaBaseListAdapter";

	private ArrayList<Object> items;
	
	/**
	 * The Activity argument is not stored; only the list reference is kept.
	 */
	public MocaBaseListAdapter(Activity context, ArrayList<Object> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {

		Log.d(logTag, "getCount : " + items.size());
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		Log.d(logTag, "getItem : " + items.get(position));
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		Log.d(logTag, "getItemId : " + position);
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
