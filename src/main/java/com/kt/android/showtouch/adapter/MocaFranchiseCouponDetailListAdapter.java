/*
 * Builds rows for a franchise coupon list from BasicListAdapterBean items, filling an image, a
 * title, a period text and a price text. For each row the image's change date is parsed and
 * passed, with host and path, to MocaVolleyImageLoader.checkImageFile. When that returns false,
 * the image is requested through MocaVolley's shared loader with a
 * FranchiseCouponDetailImageListener; otherwise the bitmap from readImageFile is shown at once. A
 * row view is inflated only when no recycled view is passed in, and a holder of its child views is
 * built on every call.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.FranchiseCouponDetailImageListener;
import unnamed.FranchiseCouponDetailViewHolder;

public class MocaFranchiseCouponDetailListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseCouponDetailListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseCouponDetailListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaFranchiseCouponDetailListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
	
		imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	/**
	 * Static accessor that hands out the adapter's private loader to any code holding the adapter.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaFranchiseCouponDetailListAdapter adapter){
		return adapter.imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// Every element of items must be a BasicListAdapterBean, or the cast throws
		// ClassCastException.
		BasicListAdapterBean itemBean = (BasicListAdapterBean) items.get(position); 
		
		Log.d(tag, "position : "+position);
	
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchise_coupon_detail_layout, null);
		}
		
		FranchiseCouponDetailViewHolder holder = createViewHolder(convertView);
		
		/**
		 * 프랜차이즈 쿠폰 리스트 이미지
		 */
		long changeDate;
		try {
			// If the change-day string cannot be parsed, INIT_TIME is used instead, so the image
			// step still runs with a fixed time.
			changeDate = Func.getTimeMillisecond(itemBean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(tag, ""+e.getMessage());
			changeDate = constants.INIT_TIME;
		}
		
		if(false == imageLoader.checkImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate)){
			// The request URL is host and path joined with no separator, e.g. host "H/" and path
			// "c.png" give "H/c.png". The listener gets this adapter, the holder and the bean.
			MocaVolley.getImageLoader().get(itemBean.getImgHost()+itemBean.getImgUrl(), new FranchiseCouponDetailImageListener(this, holder, itemBean));
		}
		else{
			FranchiseCouponDetailViewHolder.getImage(holder).setVisibility(ImageView.VISIBLE);
			FranchiseCouponDetailViewHolder.getImage(holder).setImageBitmap(imageLoader.readImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate));
		}
		
		/**
		 * 쿠폰 타이틀
		 */
		FranchiseCouponDetailViewHolder.getTitle(holder).setText(itemBean.getTitle());
		
		/**
		 * 유효기간
		 */
		FranchiseCouponDetailViewHolder.getPeriod(holder).setText(itemBean.getSubTitle());
		
		/**
		 * 금액
		 */
		FranchiseCouponDetailViewHolder.getPrice(holder).setText(itemBean.getDesc2());
		
		return convertView;
	}
	private FranchiseCouponDetailViewHolder createViewHolder(View view){
		FranchiseCouponDetailViewHolder holder = new FranchiseCouponDetailViewHolder(this, null);
		
		FranchiseCouponDetailViewHolder.setTitle(holder, (TextView) view.findViewById(R.id.list_item_franchise_coupon_detail_title));
		FranchiseCouponDetailViewHolder.setPeriod(holder, (TextView) view.findViewById(R.id.list_item_franchise_coupon_detail_period));
		FranchiseCouponDetailViewHolder.setPrice(holder, (TextView) view.findViewById(R.id.list_item_franchise_coupon_detail_price));		
		FranchiseCouponDetailViewHolder.setImage(holder, (ImageView) view.findViewById(R.id.list_item_franchise_coupon_detail_image));
		
		return holder;
	}
	
}
