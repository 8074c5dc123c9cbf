/*
 * Builds rows for a franchise membership list with a name text and an image. getView inflates the
 * row only when no recycled view is given, builds a fresh holder, writes the bean's title into the
 * name text, and then parses the image change date. When checkImageFile returns false for host,
 * path and date, the image is requested through MocaVolley's shared loader with a
 * FranchiseMembershipImageListener. Otherwise the locally read bitmap is shown unchanged, without
 * rounding.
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

import unnamed.FranchiseMembershipImageListener;
import unnamed.FranchiseMembershipViewHolder;

public class MocaFranchiseMembershipListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaFranchiseMembershipListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaFranchiseMembershipListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaFranchiseMembershipListAdapter");
		this.activity = activity;
		this.items = items;
		this.constants = MocaConstants.getInstance(this.activity);
	
		imageLoader = new MocaVolleyImageLoader(this.activity);
	
	}
	/**
	 * Static accessor exposing the adapter's private loader to code holding the adapter.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaFranchiseMembershipListAdapter adapter){
		return adapter.imageLoader;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// The cast requires every element of items to be a BasicListAdapterBean.
		BasicListAdapterBean itemBean = (BasicListAdapterBean)items.get(position); 
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_franchise_membership_layout, null);
		}
		FranchiseMembershipViewHolder holder = createViewHolder(convertView);
		
		FranchiseMembershipViewHolder.getNameText(holder).setText(itemBean.getTitle());
		
		/**
		 * 멤버쉽 이미지
		 */
		long changeDate;
		// A ParseException from the change day falls back to INIT_TIME.
		try { 
			changeDate = Func.getTimeMillisecond(itemBean.getImgChgDay());
		} catch(ParseException e){
			Log.e(tag, ""+e.getMessage());
			changeDate = constants.INIT_TIME;
		}
		if(false == imageLoader.checkImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate)){
			// The URL is host and path concatenated with nothing between, e.g. "H/" plus "m.png"
			// gives "H/m.png".
			MocaVolley.getImageLoader().get(itemBean.getImgHost()+itemBean.getImgUrl(), new FranchiseMembershipImageListener(this, holder, itemBean));
		}
		else{
			FranchiseMembershipViewHolder.getImageView(holder).setVisibility(ImageView.VISIBLE);
			FranchiseMembershipViewHolder.getImageView(holder).setImageBitmap(imageLoader.readImageFile(itemBean.getImgHost(), itemBean.getImgUrl(), changeDate));
		}
		
		return convertView;
	}
	/**
	 * Looks up the name and image views by id in the row on every call; nothing is stored on the
	 * view.
	 */
	private FranchiseMembershipViewHolder createViewHolder(View view){
		FranchiseMembershipViewHolder holder = new FranchiseMembershipViewHolder(this, null);
		FranchiseMembershipViewHolder.setNameText(holder, (TextView) view.findViewById(R.id.list_item_franchise_membership_layout_name_text));
		FranchiseMembershipViewHolder.setImageView(holder, (ImageView) view.findViewById(R.id.list_item_franchise_membership_layout_image));
		return holder;
	}
	
}
