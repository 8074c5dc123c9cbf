/*
 * Binds gift search results into rows with an image, the store name, the gift name, a sale price
 * and a struck-through original amount. The image comes from volleyImageLoader's local files when
 * one is valid for the bean's change day. Otherwise it comes from a MocaVolley request whose
 * SearchGiftImageListener gets this adapter, the holder and the bean. Both amounts pass through
 * makeStringComma and gain a "원" suffix. The image loader is exposed through a static accessor.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MocaSearchGiftListBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import unnamed.GiftListViewHolder;
import unnamed.SearchGiftImageListener;

public class MocaSearchGiftListAdapter extends MocaBaseListAdapter{
	
	private final String tag = "MocaSearchGiftListAdapter"; 

	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader volleyImageLoader;
	
	public MocaSearchGiftListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		
		Log.d(tag, "MocaSearchGiftListAdapter");
		this.activity = activity;
		this.items = items;
		constants = MocaConstants.getInstance(this.activity);
		volleyImageLoader = new MocaVolleyImageLoader(this.activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MocaSearchGiftListBean bean = (MocaSearchGiftListBean) items.get(position);
		Log.d(tag,"position : " + position);
		// Holds the change-day timestamp used for both the cache check and the file read.
		long timeToCheck = 0;
		
		// A row is inflated only when the list offers no recycled view.
		if(convertView == null){
			final LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.search_gift_item, null);
		}
		
		GiftListViewHolder giftListViewHolder = createViewHolder(convertView);

		// An unparsable change day falls back to constants.INIT_TIME instead of aborting the bind.
		try {
			timeToCheck = Func.getTimeMillisecond(bean.getChg_day());
		} catch (ParseException e) {
			Log.e(tag, "" + e.getMessage());		
			timeToCheck = constants.INIT_TIME;
		}
	
		// No usable local file, so host + gift_url is requested over the network and the listener
		// fills the holder when the response arrives.
		if(!volleyImageLoader.checkImageFile(bean.getHost(), bean.getGift_url(), timeToCheck)){
			MocaVolley.getImageLoader().get(bean.getHost() + bean.getGift_url(),			
					new SearchGiftImageListener(this, giftListViewHolder, bean));	
		}else{
			giftListViewHolder.image.setVisibility(View.VISIBLE);
			// Local hit: the file is read synchronously, rounded with radius 4 and made visible.
			giftListViewHolder.image.setImageBitmap(volleyImageLoader.getRoundedCornerBitmap(volleyImageLoader.readImageFile(bean.getHost(), bean.getGift_url(), timeToCheck), 4));
		}
		
		giftListViewHolder.title.setText(bean.getGift_store());
		giftListViewHolder.subtitle.setText(bean.getGift_name());
		// The price field shows gift_save and the distance field shows gift_amount; for example,
		// "15000" becomes "15,000원".
		giftListViewHolder.price.setText(makeStringComma(bean.getGift_save()) + "원");
		giftListViewHolder.distance.setText(makeStringComma(bean.getGift_amount()) + "원");
		// The flag is ORed into the existing paint flags, so applying it again to a reused view
		// changes nothing.
		giftListViewHolder.distance.setPaintFlags(giftListViewHolder.distance.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		return convertView;
	}
	
	private GiftListViewHolder createViewHolder(View view){
		GiftListViewHolder viewHolder = new GiftListViewHolder(this);
		
		viewHolder.image = (ImageView) view.findViewById(R.id.shop_imageview);
		viewHolder.title = (TextView) view.findViewById(R.id.shop_title);
		viewHolder.subtitle = (TextView) view.findViewById(R.id.shop_desc);
		viewHolder.price = (TextView) view.findViewById(R.id.shop_price);
		viewHolder.distance = (TextView) view.findViewById(R.id.shop_distance);
				
		return viewHolder;
	}	
	
	/**
	 * Gives code that holds an adapter instance access to its private file cache helper.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaSearchGiftListAdapter adapter){
		return adapter.volleyImageLoader;
	}
	
	/**
	 * An empty string returns ""; otherwise the text is parsed as a long and grouped in threes, so
	 * "3000" becomes "3,000". Non-integer text throws NumberFormatException out of getView.
	 */
	public String makeStringComma(String str) {
		if (str.length() == 0)
			return "";
		long value = Long.parseLong(str);
		
		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(value);
	}
}
