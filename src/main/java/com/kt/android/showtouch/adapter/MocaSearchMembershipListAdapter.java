/*
 * Binds each row of a membership search list. getView casts the item at the given position to
 * MembListBean and inflates the membership row layout only when no recycled view is passed in. It
 * then writes the bean's name and image into a fresh MembershipViewHolder. The image is either
 * read through imageLoader's file helpers or, when checkImageFile returns false, requested from
 * MocaVolley's image loader with a MembershipImageListener that receives this adapter, the holder
 * and the bean. The static getImageLoader hands this adapter's MocaVolleyImageLoader to outside
 * code.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipImageListener;
import unnamed.MembershipViewHolder;

public class MocaSearchMembershipListAdapter extends MocaBaseListAdapter {
	
	private final String tag = "MocaMainCouponListAdapter";
	private Activity activity;

	/**
	 * Same list reference given to the superclass; getView casts every element to MembListBean
	 * without checking, so any other element type throws ClassCastException.
	 */
	private ArrayList<Object> itemList;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaSearchMembershipListAdapter(Activity activity, ArrayList<Object> itemList){
		super(activity, itemList);
		
		Log.d(tag, "MocaMainCouponListAdapter");
		
		this.activity = activity;
		this.itemList = itemList;
		
		constants = MocaConstants.getInstance(this.activity);
		imageLoader = new MocaVolleyImageLoader(this.activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MembListBean bean = (MembListBean)itemList.get(position);
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_membership_list_item, null);
		}
		
		MembershipViewHolder viewHolder = createHolder(convertView);
		MembershipViewHolder.getTitle(viewHolder).setText(bean.getName());
		
		// The same chg_day value goes to both checkImageFile and readImageFile, so both calls
		// refer to one timestamp. An unparseable change date falls back to constants.INIT_TIME
		// rather than aborting the row.
		long chg_day = 0L;
		try {
			chg_day = Func.getTimeMillisecond(bean.getChg_day());
		} catch (ParseException e) {
			Log.e(tag, ""+e.getMessage());
			chg_day = constants.INIT_TIME;
		}
		
		if(imageLoader.checkImageFile(bean.getM_host(), bean.getM_url(), chg_day) == false ){
			
			// Host and url are joined with no separator, so host "h" and url "/a.png" request
			// "h/a.png".
			MocaVolley.getImageLoader().get( bean.getM_host() + bean.getM_url(), new MembershipImageListener(MocaSearchMembershipListAdapter.this, viewHolder, bean));
			
		}else{
			MembershipViewHolder.getImage(viewHolder).setVisibility(View.VISIBLE);
			
			// Shows the view, then sets the bitmap read for this host, url and timestamp, rounded
			// with radius argument 4.
			MembershipViewHolder.getImage(viewHolder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getM_host(), bean.getM_url(), chg_day), 4));
		}
		
		return convertView;
	}

	
	/**
	 * Looks up the title TextView and image ImageView by id and wraps them in a new holder on
	 * every getView call.
	 */
	private MembershipViewHolder createHolder(View convertView){
		MembershipViewHolder membershipViewHolder = new MembershipViewHolder(this, null);
		
		MembershipViewHolder.setTitle(membershipViewHolder, (TextView)convertView.findViewById(R.id.membership_list_item_title_text_view));
		MembershipViewHolder.setImage(membershipViewHolder, (ImageView)convertView.findViewById(R.id.membership_list_item_image_view));
		
		return membershipViewHolder;
	}
	
	/**
	 * Static accessor that returns the loader created in the constructor.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaSearchMembershipListAdapter adapter){
		return adapter.imageLoader;
	}
	
}
