/*
 * Feeds DodopointItemBean rows to a list view. Each row inflates list_item_dodopoint, and recycled
 * rows reuse the ViewHolder stored in the view's tag. Label strings and row colors are read from
 * resources once in the constructor, so getView only maps bean fields onto the holder's widgets:
 * an image loaded through MocaVolley's image loader, the shop name, an affiliate-type label, the
 * stamp text and a converted last-save date. The item list is stored as passed, not copied.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.viewholder.ViewHolder;
import com.kt.android.showtouch.api.bean.DodopointItemBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.util.Func;

import java.util.List;

public class MyDodopointListAdapter extends BaseAdapter {
	private final static String tag = MyDodopointListAdapter.class.getSimpleName();
	
	/**
	 * Must be non-null, because getCount and getItem call it directly without a check.
	 */
	private List<DodopointItemBean> items; 
	
    private LayoutInflater inflater;
    
    private final String csLabel;
    private final String dpLabel;
    private final String spLabel;
    private final int oddRowColor;
    private final int evenRowColor;
    private final String dateFormat;
    
    public MyDodopointListAdapter(Context c, List<DodopointItemBean> items) { 
    	super();

    	this.items = items;
    	this.inflater = LayoutInflater.from(c);
    	
    	Resources res = c.getResources();
    	this.csLabel = res.getString(R.string.myprofile_dodopoint_type_cs);
    	this.dpLabel = res.getString(R.string.myprofile_dodopoint_type_dp);
    	this.spLabel = res.getString(R.string.myprofile_dodopoint_type_sp);
    	
    	this.oddRowColor = res.getColor(R.color.myprofile_list_odd_row);
    	this.evenRowColor = res.getColor(R.color.myprofile_list_even_row);
    	
    	// This pattern is handed to Func.stringToDateformat together with each item's raw
    	// last-save date.
    	this.dateFormat = "yyyyMMdd";
    }
    
    @Override
	public int getCount() { 
		return items.size();
	}
	
    @Override
	public Object getItem(int position) { 
		return items.get(position);
	} 
    
    @Override
	public long getItemId(int position) { 
		// The id is the position itself, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	} 
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	DodopointItemBean item = items.get(position);
    	ViewHolder holder = null;
    	// A recycled view already carries its ViewHolder in its tag. Only freshly inflated views
    	// build one, which saves repeating the child lookups.
    	if (view != null) {
    		holder = (ViewHolder) view.getTag();
    	} else {
    		view = inflater.inflate(R.layout.list_item_dodopoint, null);
    		holder = ViewHolder.getViewHolder(view);
    		view.setTag(holder);
    	}
    	
    	// Even positions (0, 2, 4) get evenRowColor and odd ones get oddRowColor. The color is set
    	// on every call because a recycled view may still carry the other color.
    	if (position % 2 == 0) {
    		view.setBackgroundColor(evenRowColor);
    	} else {
    		view.setBackgroundColor(oddRowColor);
    	}
    	
    	// 이미지 설정
    	holder.getIv_image().setImageUrl(item.getShop_img_url(), MocaVolley.getImageLoader());
    	
    	// 제휴사명 설정
    	holder.getTv_shop_nm().setText(item.getShop_nm());
    	
    	// 제휴사구분 설정
    	if (item.getAffi_type() != null) {
    		// The code is uppercased first, so "cs" and "CS" both show csLabel. Any other code,
    		// like a null one, sets the label to GONE so a recycled row does not keep an earlier
    		// item's label.
    		String type = item.getAffi_type().toUpperCase();
    		if (type.equals("CS")) {
    			holder.getTv_affi_type().setText(csLabel);
    			holder.getTv_affi_type().setVisibility(View.VISIBLE);
    		} else if (type.equals("DP")) {
    			holder.getTv_affi_type().setText(dpLabel);
    			holder.getTv_affi_type().setVisibility(View.VISIBLE);
    		} else if (type.equals("SP")) {
    			holder.getTv_affi_type().setText(spLabel);
    			holder.getTv_affi_type().setVisibility(View.VISIBLE);
    		} else {
    			holder.getTv_affi_type().setVisibility(View.GONE);
    		}
    	} else {
    		holder.getTv_affi_type().setVisibility(View.GONE);
    	}
    	
    	// 스탬프 설정
    	holder.getTv_stamp().setText(item.getStamp());
    	
    	// 최근적립일자 설정
    	String lastsavedate = Func.stringToDateformat(item.getLastsavedate(), dateFormat);
    	// A null result from the conversion hides the date view. The else branch sets it back to
    	// VISIBLE, since a recycled view may have been hidden for an earlier item.
    	if (lastsavedate == null) {
    		holder.getTv_lastsavedate().setVisibility(View.GONE);
    	} else {
    		holder.getTv_lastsavedate().setVisibility(View.VISIBLE);
    		holder.getTv_lastsavedate().setText(lastsavedate);
    	}
    	
    	return view;
    }
}
