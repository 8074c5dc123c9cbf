/*
 * Lists search-result events as rows that show only the bean's title. Tapping a row's container
 * hands the bean, together with this adapter, to a SearchEventClickListener. The activity given to
 * the constructor is exposed through the static getActivity accessor.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MocaSearchEventListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.SearchEventClickListener;
import unnamed.SearchEventViewHolder;

public class MocaSearchEventListAdapter extends MocaBaseListAdapter{
	
	private final String tag = "MocaMainCouponListAdapter"; 

	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader volleyImageLoader;
	
	public MocaSearchEventListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		
		Log.d(tag, "MocaMainCouponListAdapter");
		this.activity = activity;
		this.items = items;
		constants = MocaConstants.getInstance(this.activity);
		volleyImageLoader = new MocaVolleyImageLoader(this.activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MocaSearchEventListBean bean = (MocaSearchEventListBean) items.get(position);
		Log.d(tag,"position : " + position);
		
		// A row is inflated only when the list offers no recycled view.
		if(convertView == null){
			final LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.search_event_item2, null);
		}
		// Views are looked up by id on every bind into a new holder.
		SearchEventViewHolder searchEventViewHolder = createViewHolder(convertView);
	
		// TextView shows empty text for a null title.
		searchEventViewHolder.titleText.setText(bean.getTitle());						
		// A new listener per bind keeps a reused container tied to the bean now at this position.
		searchEventViewHolder.container.setOnClickListener(new SearchEventClickListener(this, bean));		
		
		return convertView;
	}
	
	private SearchEventViewHolder createViewHolder(View view){
		SearchEventViewHolder viewHolder = new SearchEventViewHolder(this);
		
		viewHolder.container = (LinearLayout) view.findViewById(R.id.search_event_container);
		viewHolder.titleText = (TextView) view.findViewById(R.id.event_text);
		
		return viewHolder;
	}	
	
	/**
	 * Gives code that holds an adapter instance access to its private activity.
	 */
	public static Activity getActivity(MocaSearchEventListAdapter adapter){
		return adapter.activity;
	}
}
