/*
 * Binds a list of recommended search words. Each item is a BasicListAdapterBean whose title is
 * written into the single TextView of the recommend-word row layout. Rows are inflated only when
 * no recycled view is supplied, and a new RecommendWordViewHolder is built on each bind.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.RecommendWordViewHolder;

public class MocaSearchRecomendWordListAdapter extends MocaBaseListAdapter {
	
	private final String tag = "MocaMainCouponListAdapter";
	private Activity activity;

	/**
	 * Same list reference handed to the superclass; getView casts each element to
	 * BasicListAdapterBean.
	 */
	private ArrayList<Object> itemList;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaSearchRecomendWordListAdapter(Activity activity, ArrayList<Object> itemList){
		super(activity, itemList);
		
		Log.d(tag, "MocaMainCouponListAdapter");
		
		this.activity = activity;
		this.itemList = itemList;
		
		constants = MocaConstants.getInstance(this.activity);
		imageLoader = new MocaVolleyImageLoader(this.activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final BasicListAdapterBean bean = (BasicListAdapterBean)itemList.get(position);
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null){
			// Inflated with a null parent, so the row is not attached here; the list view adds it
			// after getView returns.
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_recommend_word_list_item, null);
		}
		
		RecommendWordViewHolder viewHolder = createHolder(convertView);
		// The title is set on every bind, so a recycled row never keeps the previous word.
		RecommendWordViewHolder.getTitle(viewHolder).setText(bean.getTitle());
		
		return convertView;
	}

	
	/**
	 * Wraps only the title TextView, found by id, in a new holder.
	 */
	private RecommendWordViewHolder createHolder(View convertView){
		RecommendWordViewHolder recommendWordViewHolder = new RecommendWordViewHolder(this, null);
		
		RecommendWordViewHolder.setTitle(recommendWordViewHolder, (TextView)convertView.findViewById(R.id.recommend_word_list_item_title_text_view));
		
		return recommendWordViewHolder;
	}
	
}
