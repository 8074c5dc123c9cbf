/*
 * Shows BaseCouponListData entries as rows with a network coupon image, a name and a description.
 * Callers append data with addItem. getView inflates each row once, caches its three views in a
 * ViewHolder stored as the row's tag, and setViewHolder binds the item at that position using the
 * ImageLoader passed to the constructor.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;

import java.util.ArrayList;
import java.util.List;

public class BaseCouponListAdapter extends BaseAdapter {

	Context context = null ;
	/**
	 * Public list read directly by getCount, getItem and setViewHolder; addItem does not notify
	 * the list, so new entries show only after notifyDataSetChanged.
	 */
	public List<BaseCouponListData> mItems = new ArrayList<BaseCouponListData>() ;
	ImageLoader imageLoader = null ;
	
	public BaseCouponListAdapter(Context c, ImageLoader ImageLoader) {
		context = c ;
		imageLoader = ImageLoader ;
	}

	public void addItem(BaseCouponListData data)
	{
		mItems.add(data) ;
	}

	@Override
	public int getCount() {
		return mItems.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// A recycled row keeps the ViewHolder set as its tag here, so the lookups run only once
		// per inflated row.
		if (convertView == null) {
			holder = new ViewHolder() ;
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
			convertView = inflater.inflate(R.layout.base_coupon_list_item, null) ;
			holder.couponImage = (NetworkImageView)convertView.findViewById(R.id.coupon_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.title_text) ;
			holder.descText = (TextView)convertView.findViewById(R.id.desc_text) ;
			convertView.setTag(holder) ;
		}
		else {
			holder = (ViewHolder) convertView.getTag() ;
		}
		setViewHolder(position, holder) ;
		return convertView ;
	}

	public class ViewHolder
	{
		NetworkImageView couponImage ;
		TextView nameText ;
		TextView descText ;
		public ViewHolder()
		{
			couponImage = null ;
			nameText = null ;
			descText = null ;
		}
	}

	/**
	 * Each bind sets all three views, so nothing from a recycled row's earlier item stays on
	 * screen.
	 */
	public void setViewHolder(int pos, ViewHolder holder)
	{
		BaseCouponListData bean = mItems.get(pos) ;

		holder.couponImage.setImageUrl(bean.mUrl, imageLoader);
		holder.nameText.setText(bean.mName) ;
		holder.descText.setText(bean.mDesc) ;
	}
}
