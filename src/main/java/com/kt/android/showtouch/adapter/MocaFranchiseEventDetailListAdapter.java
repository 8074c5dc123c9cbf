/*
 * Builds rows for a franchise event list, where each row shows the bean's title and reacts to
 * taps. getView inflates the row layout only when no recycled view is given. It then builds a
 * holder of the title and container views and attaches a new FranchiseEventClickListener bound to
 * this adapter and the row's bean.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.FranchiseEventClickListener;
import unnamed.FranchiseEventViewHolder;

public class MocaFranchiseEventDetailListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseEventDetailListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseEventDetailListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaFranchiseEventDetailListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
		this.imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	
	/**
	 * Static accessor exposing the adapter's private activity to code that holds the adapter.
	 */
	public static Activity getActivity(MocaFranchiseEventDetailListAdapter adapter){
		return adapter.activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// The element at position must be a BasicListAdapterBean, or the cast throws.
		BasicListAdapterBean itemBean = (BasicListAdapterBean) items.get(position); 
		
		Log.d(tag, "position : "+position);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchise_event_layout, null);
		}
		
		FranchiseEventViewHolder holder = createViewHolder(convertView);

		FranchiseEventViewHolder.getTitle(holder).setText(itemBean.getTitle());
		// A new listener replaces any earlier one on each call, so a recycled container always
		// acts on the bean of its current position.
		FranchiseEventViewHolder.getContainer(holder).setOnClickListener(new FranchiseEventClickListener(this, itemBean));
		
		return convertView;
	}
	private FranchiseEventViewHolder createViewHolder(View view){
		FranchiseEventViewHolder holder = new FranchiseEventViewHolder(this, null);
		FranchiseEventViewHolder.setTitle(holder, (TextView) view.findViewById(R.id.list_item_franchise_event_title));
		FranchiseEventViewHolder.setContainer(holder, (RelativeLayout) view.findViewById(R.id.list_item_franchise_event_container));
		return holder;
	}
}
