/*
 * Shows Branch_list search results, each row with a shop icon, shop and branch names, a distance
 * and a bcTop badge. Items are appended with addItem into mItems; getView inflates
 * list_item_search once per recycled view, caches its children in a SearchListAdapter$ViewHolder
 * kept in the view's tag, and setViewHolder fills them from the item at that position.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkRoundImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter{
	/**
	 * Public and appended to by addItem, which does not notify observers.
	 */
	public List<Branch_list> mItems = new ArrayList<Branch_list>();
	Context context;
	ImageLoader imageLoader = null;
	
	public SearchListAdapter(Context context, ImageLoader imageLoader){
		this.context = context;
		this.imageLoader = imageLoader;
	}
	
	public void addItem(Branch_list item){
		mItems.add(item);
	}
	
	@Override
	public int getCount() {
	return mItems.size();
	}

	@Override
	public Object getItem(int position) {
	return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
	return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchListAdapter$ViewHolder holder = null;
		
		if(convertView == null) {
			// if it's not recycled, initialize some attributes
			holder = new SearchListAdapter$ViewHolder(this);
			
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_item_search, null);
			
			holder.iconView = (NetworkRoundImageView) convertView.findViewById(R.id.imageView_search_list_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_search_list_benefit_shop_nm);
			holder.branchNameView = (TextView) convertView.findViewById(R.id.textView_list_search_shop_jichum);
			holder.distanceView = (TextView) convertView.findViewById(R.id.textView_list_search_distance);
			holder.bcTopView = (ImageView) convertView.findViewById(R.id.imageView_bc_top_btn);

			convertView.setTag(holder);
		} else {
			// View가 재사용 되었을 경우는 tag를 읽어온다
			holder = (SearchListAdapter$ViewHolder) convertView.getTag();
		}
		
		setViewHolder(position, holder);
		
		return convertView;
	}
	
	public void setViewHolder(int position, SearchListAdapter$ViewHolder holder){
		Branch_list branch_list = mItems.get(position);
		// Host and path are joined as-is, with no check for empty or null parts.
		holder.iconView.setImageUrl(branch_list.image_host+branch_list.image_url, imageLoader);
		holder.nameView.setText(branch_list.shop_nm);
		holder.branchNameView.setText(branch_list.branch_name);
		String distance_str = "";
		int distance = 0;
		// distance is a decimal string truncated to whole metres: "1234.9" becomes 1234 and shows
		// "1.2Km", "999.9" becomes 999 and shows "999m"; null or empty shows "0m". A present value
		// must be numeric, or parseDouble throws.
		if(branch_list.distance!=null&&branch_list.distance.length()>0){
			distance = (int) Double.parseDouble(branch_list.distance);
		}
		
		if(distance>1000)distance_str = String.format("%,3.1f", (double)distance/1000) + "Km";
		else distance_str = distance+"m";
		
		holder.distanceView.setText(distance_str);
		// The default icon and the bcTop badge are updated only when category is set, so a
		// recycled row with a null category keeps them from its previous item; bc_top_yn must be
		// non-null here and only lowercase "y" shows the badge.
		if(branch_list!=null&&branch_list.category!=null){
			holder.iconView.setDefaultImageResId(getCategoryIcon(branch_list.category));
			if(branch_list.bc_top_yn.equals("y")){
				holder.bcTopView.setVisibility(View.VISIBLE);
			}else{
				holder.bcTopView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Maps a two-letter category code to its icon, falling back to coupon_icon_etc for null or
	 * unknown codes, the same mapping as SearchGroupDetailAdapter.getCategoryIcon.
	 */
	private int getCategoryIcon(String category){
    	int resId = R.drawable.coupon_icon_etc;
    	if(category!=null){
	    	if(category.equals("FD")){
				//음식점
				resId = R.drawable.coupon_icon_food;
			}else if(category.equals("DR")){
				//주점
				resId = R.drawable.coupon_icon_drink;
			}else if(category.equals("BT")){
				//미용
				resId = R.drawable.coupon_icon_beauty;
			}else if(category.equals("DS")){
				//전시
				resId = R.drawable.coupon_icon_display;
			}else if(category.equals("LF")){
				//생활
				resId = R.drawable.coupon_icon_life;
			}else if(category.equals("FS")){
				//패션
				resId = R.drawable.coupon_icon_fashion;
			}else if(category.equals("LS")){
				//공연
				resId = R.drawable.coupon_icon_live;
			}else if(category.equals("NC")){
				//문화
				resId = R.drawable.coupon_icon_culture;
			}
    	}
    	return resId;
    }
}
