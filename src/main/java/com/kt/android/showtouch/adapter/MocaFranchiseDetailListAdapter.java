/*
 * Builds rows for a franchise detail list, each showing the bean's name as the title, plus an
 * image. The image's change date is parsed and, together with host and path, checked by
 * MocaVolleyImageLoader.checkImageFile. On false, the image is requested through MocaVolley's
 * shared loader with a FranchiseDetailImageListener; otherwise the locally read bitmap is passed
 * through getRoundedCornerBitmap before display. Rows are inflated only when no recycled view
 * arrives, and a fresh holder is built on each call.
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

import unnamed.FranchiseDetailImageListener;
import unnamed.FranchiseDetailViewHolder;

public class MocaFranchiseDetailListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseDetailListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaMainCouponListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
		this.imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	/**
	 * Static accessor exposing the adapter's private loader to code that holds the adapter.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaFranchiseDetailListAdapter adapter){
		return adapter.imageLoader;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BasicListAdapterBean itemBean = (BasicListAdapterBean) items.get(position); 
		
		Log.d(tag, "position : "+position);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchis_detail_layout, null);
		}
		
		FranchiseDetailViewHolder holder = createViewHolder(convertView);
		
		/**
		 * 프랜차이즈 쿠폰 리스트 이미지 
		 */
		long changeDate ;
		// A ParseException from the change day falls back to INIT_TIME instead of failing the row.
		try {
			changeDate = Func.getTimeMillisecond(itemBean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(tag, ""+e.getMessage());
			changeDate = constants.INIT_TIME;
		}
		if(false == imageLoader.checkImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate)){
			MocaVolley.getImageLoader().get(itemBean.getImgHost()+itemBean.getImgUrl(), new FranchiseDetailImageListener(this, holder, itemBean));
		}
		else{
			FranchiseDetailViewHolder.getImage(holder).setVisibility(ImageView.VISIBLE);
			// Unlike the request branch, this path reads the bitmap synchronously inside getView
			// and applies getRoundedCornerBitmap with argument 1.
			FranchiseDetailViewHolder.getImage(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate), 1));
		}
		
		/**
		 * 쿠폰 정보 타이틀
		 */
		FranchiseDetailViewHolder.getTitle(holder).setText(itemBean.getName());
		
		return convertView;
	}
	/**
	 * Looks up the title and image views in the given row; nothing is stored on the view, so the
	 * lookup repeats for recycled rows.
	 */
	private FranchiseDetailViewHolder createViewHolder(View view){
		FranchiseDetailViewHolder holder = new FranchiseDetailViewHolder(this, null);
		
		FranchiseDetailViewHolder.setTitle(holder, (TextView) view.findViewById(R.id.list_item_franchise_detail_title));
		FranchiseDetailViewHolder.setImage(holder, (ImageView) view.findViewById(R.id.list_item_franchise_detail_image));
		
		return holder;
	}
}
