/*
 * Binds a list of Event_list entries to rows showing a round network image and a title. The list
 * given to the constructor is passed to MocaBaseListAdapter and also kept as eventItems, so
 * getView reads the same object. Each row's placeholder image is chosen from imageType through
 * MyShopUtil before any URL is set.
 */
package com.kt.android.showtouch.adapter_new;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.new_bean.Event_list;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

import java.util.ArrayList;

public class AroundDetailTab4ListAdapter extends MocaBaseListAdapter {
	
	private Activity activity;
	private ImageLoader imageLoader;
	private ArrayList<Object> eventItems;
	private String imageType ;

	public AroundDetailTab4ListAdapter(Activity context, ArrayList<Object> items, String imageType, ImageLoader mImageLoader) {
		super(context, items);
		this.eventItems = items;
		this.activity = context;
		this.imageType = imageType ;
		this.imageLoader = mImageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every element must be an Event_list; any other type throws ClassCastException here.
		Event_list bean = (Event_list)eventItems.get(position);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.aroundtab4_child_item, null);
		}
		
		// A new holder is built on every call and never stored as the tag, so both findViewById
		// lookups run each time a row is bound.
		ViewHolder holder = new ViewHolder() ;
		holder.imageView = (NetworkRoundImageViewForList) convertView.findViewById(R.id.imageView);
		holder.titleText = (TextView) convertView.findViewById(R.id.event_title_text);
		
		holder.imageView.setDefaultImageResId(MyShopUtil.getInstance(activity).getDefaultImage(activity, imageType)) ;
		
		// Only a non-null image_url is loaded through the shared ImageLoader; otherwise resetUrl
		// is called on the view.
		if( bean.image_url != null ) {
			holder.imageView.setImageUrl(bean.image_url, imageLoader);
		} else {
			holder.imageView.resetUrl();
		}
		
		holder.titleText.setText(bean.title) ;

		return convertView;
	}
	
	public class ViewHolder
	{
		NetworkRoundImageViewForList imageView ;
		TextView titleText ;
		
		public ViewHolder()
		{
			titleText = null ;
			imageView = null ;
		}
	}
}
