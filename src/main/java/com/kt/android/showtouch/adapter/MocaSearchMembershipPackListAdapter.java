/*
 * Binds rows of a membership pack search list in which each item is a MultiBarcodeBean. Its
 * multi_name becomes the title. Its w_host/w_url image is passed to imageLoader.loadImage together
 * with a timestamp parsed from the registration day. It reuses the membership row layout and view
 * ids, so a change to that layout affects both membership adapters.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipPackViewHolder;

public class MocaSearchMembershipPackListAdapter extends MocaBaseListAdapter {
	
	private final String tag = "MocaSearchMembershipPackListAdapter";
	private Activity activity;

	/**
	 * Every element must be a MultiBarcodeBean; getView casts it without checking.
	 */
	private ArrayList<Object> itemList;
	
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaSearchMembershipPackListAdapter(Activity activity, ArrayList<Object> aItemList){
		super(activity, aItemList);
		
		Log.d(tag, "MocaSearchMembershipPackListAdapter");
		
		this.activity = activity;
		this.itemList = aItemList;
		
		constants = MocaConstants.getInstance(this.activity);
		imageLoader = new MocaVolleyImageLoader(this.activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MultiBarcodeBean bean = (MultiBarcodeBean)itemList.get(position);
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_membership_list_item, null);
		}
		
		MembershipPackViewHolder viewHolder = createHolder(convertView);
		MembershipPackViewHolder.getTitle(viewHolder).setText(bean.getMulti_name());
		
		// Despite its name, chg_day is parsed from getReg_day here. It falls back to
		// constants.INIT_TIME when parsing throws.
		long chg_day = 0L;
		try {
			chg_day = Func.getTimeMillisecond(bean.getReg_day());
		} catch (ParseException e) {
			Log.e(tag, ""+e.getMessage());
			chg_day = constants.INIT_TIME;
		}
		
		// All image handling is delegated to loadImage. The last three arguments are 0, 0 and 4;
		// the 4 matches the corner radius that the membership list adapter passes to
		// getRoundedCornerBitmap.
		imageLoader.loadImage(bean.getW_host(), bean.getW_url(), chg_day, MembershipPackViewHolder.getImage(viewHolder), 0, 0, 4);
		
		return convertView;
	}

	
	/**
	 * Builds a new holder from the row's title and image views by id each time a row is bound.
	 */
	private MembershipPackViewHolder createHolder(View convertView){
		MembershipPackViewHolder membershipPackViewHolder = new MembershipPackViewHolder(this, null);
		
		MembershipPackViewHolder.setTitle(membershipPackViewHolder, (TextView)convertView.findViewById(R.id.membership_list_item_title_text_view));
		MembershipPackViewHolder.setImage(membershipPackViewHolder, (ImageView)convertView.findViewById(R.id.membership_list_item_image_view));
		
		return membershipPackViewHolder;
	}
	
}
