/*
 * Binds point history entries into rows showing a name, a point amount and a date string, taken
 * from the bean's name, desc1 and desc2. The amount goes through makeStringComma for thousands
 * grouping. The inflater is created once in the constructor and reused for every new row.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.rcm.android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.PointListViewHolder;

public class MocaPointListAdapter extends MocaBaseListAdapter{

	private final String tag = getClass().getSimpleName();
	
	private ArrayList<Object> items;
	/**
	 * Built once from the activity; getView uses it only when no recycled view is offered.
	 */
	private LayoutInflater inflater;
	
	public MocaPointListAdapter(Activity activity, ArrayList<Object> items){
		super(activity, items);
		
		Log.d(tag, "MocaPointListAdapter");
		
		this.items = items;
		inflater = LayoutInflater.from(activity);		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
		Log.d(tag,"position : " + position);
		
		if(convertView == null){
			final LayoutInflater layoutInflater = inflater;
			convertView = layoutInflater.inflate(R.layout.custom_point_item, null);
		}
		
		PointListViewHolder pointListViewHolder = createViewHolder(convertView);
		
		// Each text is written only when its field is non-null.
		if(bean.getName() != null){
			pointListViewHolder.titleText.setText(bean.getName());
		}
		
		if(bean.getDesc1() != null){
			// For example, a desc1 of "25000" is shown as "25,000".
			pointListViewHolder.pointText.setText(makeStringComma(bean.getDesc1()));
		}
		
		if(bean.getDesc2() != null){
			pointListViewHolder.dateText.setText(bean.getDesc2());
		}

		return convertView;
	}
	
	private PointListViewHolder createViewHolder(View view){
		PointListViewHolder pointListViewHolder = new PointListViewHolder(this);
		
		pointListViewHolder.titleText = (TextView) view.findViewById(R.id.textview_point_title);
		pointListViewHolder.pointText = (TextView) view.findViewById(R.id.textview_point);
		pointListViewHolder.dateText = (TextView) view.findViewById(R.id.textview_point_date);
		
		return pointListViewHolder;
	}
	
	/**
	 * Groups a whole-number string in threes: "1234567" becomes "1,234,567" and "-5000" becomes
	 * "-5,000", with the separator taken from the default locale's symbols. An empty string
	 * returns "" before parsing. Text that is not a long, such as "12.5", makes Long.parseLong
	 * throw NumberFormatException, and a null argument fails on length().
	 */
	public String makeStringComma(String str) {
		if (str.length() == 0)
			return "";
		long value = Long.parseLong(str);
		
		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(value);
	}
}
