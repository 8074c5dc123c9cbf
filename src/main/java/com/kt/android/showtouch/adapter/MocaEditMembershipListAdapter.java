/*
 * Supplies list rows for editing memberships. Each position gets a newly built
 * MocaEditMembershipListItemView, which is given the activity, the whole item list, its index and
 * this adapter. The last row is made taller than the rest. refresh swaps in a new list and asks
 * the list to redraw.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaEditMembershipListItemView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MocaEditMembershipListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaEditMembershipListAdapter";
	
	private Activity activity;
	private MocaEditMembershipListAdapter adapter;
	private ArrayList<Object> items;
	private MocaEditMembershipListItemView itemView;
	
	public MocaEditMembershipListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		this.activity = activity;
		this.items = items;
		this.adapter = this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		itemView = new MocaEditMembershipListItemView(activity, items, position, adapter);
		
		itemView.setMinimumHeight(Func.dpToPx(activity, 62));
		
		/**
		 * 마지막 아이템일때는 별도의 처리 (아이템뷰 높이가 커야함)
		 */
		if(position == items.size()-1){
			// For 5 items, only position 4 gets the value for 157 here instead of 62.
			itemView.setMinimumHeight(Func.dpToPx(activity, 157));
		}
		
		return itemView;
	}
	
	/**
	 * Only this class's items field is replaced; the list given to the super constructor is not
	 * changed here.
	 */
	public void refresh(ArrayList<Object> items){
		Log.d(tag, "refresh");
		this.items = items;
		notifyDataSetChanged();
	}

}
