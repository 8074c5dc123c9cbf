/*
 * Binds point-history rows into a ListView, and each row shows a day, a shop and a point figure.
 * The Context inflates rows, and items is read by position both by the count and item callbacks
 * and by getView. When a row is new, getView inflates it and caches its three TextViews in a
 * HistoryViewHolder stored as the view's tag. A recycled row reuses that holder. setUpdateList
 * swaps the list and asks the ListView to redraw.
 */
package com.kt.android.showtouch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiUseHistroyBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.HistoryViewHolder;

/**
 * Binds history rows. Every entry in items must be an ApiUseHistroyBean.UsePointList, because
 * getView casts each one to that type.
 */
public class ItemListHistoryAdapter extends BaseAdapter
{

	private final String logTag = "ItemListHistoryAdapter";
	
	Context context;
	ArrayList<?> items;
	private String historyType;
	
	public static final String HISTORY_TYPE_MOBILE = "mobile";
	public static final String HISTORY_TYPE_MEMB = "memb";
	public static final String HISTORY_TYPE_PAY = "pay";
	
	/**
	 * items must be non-null, because its size is read and logged here. type is only stored and
	 * logged.
	 */
	public ItemListHistoryAdapter(Context context, ArrayList<?> items,String type) 
	{
		super();
		Log.d(logTag, "ItemListHistoryAdapter");
		this.context = context;
		this.items = items;
		historyType = type;
		Log.d(logTag, "size : "+items.size() + " " + historyType );
	}

	/**
	 * The new list is kept by reference. notifyDataSetChanged makes the ListView call getCount and
	 * getView again against it.
	 */
	public void setUpdateList(ArrayList<?> items) {
		this.items = items;
		 notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		HistoryViewHolder vh;
		
		// Only a freshly inflated row gets a holder. A recycled convertView already carries one in
		// its tag, so findViewById runs once per row view.
		if (convertView == null) 
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.row_history, null);
			
			vh = new HistoryViewHolder(this);
			vh.layout=view;
			vh.dayText=(TextView) view.findViewById(R.id.type_day);
			vh.shopText=(TextView) view.findViewById(R.id.type_shop);
			vh.pointText=(TextView) view.findViewById(R.id.point_number);
			
			
			view.setTag(vh);

			convertView = view;
		} 
		else {
			vh = (HistoryViewHolder) convertView.getTag();
		}
		
		ApiUseHistroyBean.UsePointList bean = (ApiUseHistroyBean.UsePointList) items.get(position);
		Log.d(logTag, "position : " + position);
		Log.d(logTag, "day :"+bean.day);
		Log.d(logTag, "shop :" + bean.shop);
		Log.d(logTag, "mode :" + bean.mode);
		Log.d(logTag, "pnt :" + bean.point);
		
		// bean.mode must be non-null, since equals is called on it. Only "ADD" and "DEL" set a
		// text color.
		if (bean.mode.equals("ADD")) {
			vh.pointText.setTextColor(Color.rgb(0, 137, 144));
		} else if (bean.mode.equals("DEL")) {
			vh.pointText.setTextColor(Color.rgb(231, 31, 35));
		}
		
		// If formatting pnt throws for any reason, the text falls back to the formatted value of
		// 0L.
		try {
			vh.pointText.setText(Func.toMoneyType(bean.pnt));
		} catch (Exception e) {
			vh.pointText.setText(Func.toMoneyType(0L));
		}
		// A non-empty point string replaces the text formatted from pnt. For example, a point of
		// "1,500" is shown as is.
		if (bean.point != null && bean.point.length() > 0) {
			vh.pointText.setText((bean.point));
		}
		
		vh.dayText.setText(bean.day);
		vh.shopText.setText(bean.shop);
		
		
		return convertView;
	}

}
