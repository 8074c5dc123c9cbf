/*
 * Builds rows for a franchise gift list: an image, the bean's title and name, a price amount with
 * thousands separators followed by 원, and a button tied to the row's bean. The image follows the
 * same path as in the other franchise adapters. The change date is parsed, then checkImageFile
 * decides between a request through MocaVolley's shared loader with a FranchiseGiftImageListener
 * and the locally read bitmap, which is passed through getRoundedCornerBitmap. makeStringComma
 * does the amount formatting.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import unnamed.FranchiseGiftClickListener;
import unnamed.FranchiseGiftImageListener;
import unnamed.GiftDetailItemHolder;

public class MocaFranchiseGiftDetailListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseGiftDetailListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseGiftDetailListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaFranchiseGiftDetailListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
		this.imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	
	/**
	 * Static accessors expose the private activity and loader to code holding the adapter.
	 */
	public static Activity getActivity(MocaFranchiseGiftDetailListAdapter adapter){
		return adapter.activity;
	}

	public static MocaVolleyImageLoader getImageLoader(MocaFranchiseGiftDetailListAdapter adapter){
		return adapter.imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BasicListAdapterBean itemBean = (BasicListAdapterBean)items.get(position); 
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchise_gift_detail_layout, null);
		}
		
		GiftDetailItemHolder holder = createViewHolder(convertView);
		
		/**
		 * 선물 정보 아이템 이미지
		 */
		long changeDate;
		// An unparseable change day falls back to INIT_TIME.
		try {
			changeDate = Func.getTimeMillisecond(itemBean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(tag, ""+e.getMessage());
			changeDate = constants.INIT_TIME;
		}
		if(false == imageLoader.checkImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate)){
			MocaVolley.getImageLoader().get(itemBean.getImgHost()+ itemBean.getImgUrl(), new FranchiseGiftImageListener(this, holder, itemBean));
		}
		else{
			GiftDetailItemHolder.getImageView(holder).setVisibility(ImageView.VISIBLE);
			GiftDetailItemHolder.getImageView(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate), 2));
		}
		
		/**
		 * 선물 정보아이템 타이틀
		 */
		GiftDetailItemHolder.getNameText(holder).setText(itemBean.getTitle());
		
		// The holder slot named price text receives the bean's name, while the amount from
		// getDesc2 goes into the date-text slot below.
		GiftDetailItemHolder.getPriceText(holder).setText(itemBean.getName());
		
		/**
		 * 금액
		 */
		GiftDetailItemHolder.getDateText(holder).setText(makeStringComma(itemBean.getDesc2())+"원");
		
		// Each call sets a new FranchiseGiftClickListener, so the button of a recycled row acts on
		// the bean now at that position.
		GiftDetailItemHolder.getButton(holder).setOnClickListener(new FranchiseGiftClickListener(this, itemBean));
		
		return convertView;
	}
	private GiftDetailItemHolder createViewHolder(View view){
		GiftDetailItemHolder holder = new GiftDetailItemHolder(this, null);
		
		GiftDetailItemHolder.setNameText(holder, (TextView) view.findViewById(R.id.list_item_franchise_gift_detail_layout_name_text));
		GiftDetailItemHolder.setPriceText(holder, (TextView) view.findViewById(R.id.list_item_franchise_gift_detail_layout_price_text));
		GiftDetailItemHolder.setDateText(holder, (TextView) view.findViewById(R.id.list_item_franchise_gift_detail_layout_date_text));
		GiftDetailItemHolder.setButton(holder, (Button) view.findViewById(R.id.list_item_franchise_gift_detail_layout_confirm_button));
		GiftDetailItemHolder.setImageView(holder, (ImageView) view.findViewById(R.id.list_item_franchise_gift_detail_layout_image));
		
		return holder;
	}
	
	/**
	 * Formats a digit string with a comma every three digits, e.g. "1234567" is parsed to 1234567
	 * and formatted as "1,234,567". An empty string returns an empty string.
	 */
	public String makeStringComma(String price){
		String result = "";
		
		if(price.length() == 0){
			result = "";
		}
		else{
			// Input that Long.parseLong rejects, such as "12a" or a decimal, throws
			// NumberFormatException, and a null price throws at length() above. Neither is caught
			// here, so the exception leaves getView.
			long value = Long.parseLong(price);
			DecimalFormat format = new DecimalFormat("###,###");
			result = format.format(value);			
		}
		return result;
	}
}
