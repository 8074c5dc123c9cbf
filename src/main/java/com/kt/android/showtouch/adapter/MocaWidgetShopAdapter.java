/*
 * Binds rows of a shop list made of MyShopListBean items. It uses a Volley ImageLoader supplied by
 * the caller and an editable flag that setEditable can change later. getView hides the title,
 * subtitle and icon and shades even rows. It then loads the avatar from image_host plus image_url,
 * or resets it, with a category default image set in either case. Finally it picks the button
 * background from the position and shows the badge and icon from rcmd_yn and editable.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.ShopViewHolder;

public class MocaWidgetShopAdapter extends MocaBaseListAdapter {

	private final String tag = "MocaWidgetShopAdapter";
	private Activity activity;
	@Deprecated
	private Handler widgetAddHandler;
	
	private ArrayList<Object> itemList;

	/**
	 * Caller-owned loader, passed to every avatar's setImageUrl so all rows share it.
	 */
	private ImageLoader imageLoader;
	/**
	 * Read only when a row is bound, so a change through setEditable shows up the next time
	 * getView runs for that row.
	 */
	private boolean editable;
	
	public MocaWidgetShopAdapter(Activity activity, ArrayList<Object> itemList, ImageLoader imageLoader, boolean editable){
		super(activity, itemList);
		
		Log.d(tag, "MocaWidgetShopAdapter");
		
		this.activity = activity;
		this.itemList = itemList;
		this.imageLoader = imageLoader;
		this.editable = editable;
	}

	public void setEditable(boolean editable){
		this.editable = editable;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MyShopListBean bean = (MyShopListBean)itemList.get(position);
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_myshop_recommend, null);
			// The 72dp minimum height is applied only to newly inflated rows; recycled rows
			// already carry it.
			convertView.setMinimumHeight(Func.dpToPx(activity, 72));
		}
		
		ShopViewHolder viewHolder = createHolder(convertView);
		ShopViewHolder.getTitle(viewHolder).setVisibility(View.GONE);
		ShopViewHolder.getSubtitle(viewHolder).setVisibility(View.GONE);
		ShopViewHolder.getIcon(viewHolder).setVisibility(View.GONE);
		
		// 짝수만 백그라운드 컬러 변경
		if(position % 2 == 0){
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.moca_color_f5f5f5));
		}else{
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.moca_color_white));
		}
		
		if(bean != null){

			// The avatar's minimum size of 49dp by 76dp is converted to pixels for the current
			// screen by Func.dpToPx.
			ShopViewHolder.getAvatar(viewHolder).setMinimumHeight(Func.dpToPx(activity, 49));
			ShopViewHolder.getAvatar(viewHolder).setMinimumWidth(Func.dpToPx(activity, 76));
			
			// 즐겨찾기 기본이미지
			int resId = MyShopUtil.getInstance(activity).getDefaultImage(activity, bean.category);
			// The default image comes from MyShopUtil for the bean's category and is set whether
			// or not a URL follows.
			ShopViewHolder.getAvatar(viewHolder).setDefaultImageResId(resId);
			
			if( bean.image_host != null && bean.image_url != null ){
				String url = bean.image_host + bean.image_url;
				// Needs both host and url to be non-null; they are joined with no separator.
				ShopViewHolder.getAvatar(viewHolder).setImageUrl(url, imageLoader);

			} else{
				// Used when either part of the URL is null, so a recycled row does not keep the
				// previous shop's image URL.
				ShopViewHolder.getAvatar(viewHolder).resetUrl();
			}
			
			if(bean.shop_nm != null)	{
				ShopViewHolder.getTitle(viewHolder).setText(bean.shop_nm.toString());
				ShopViewHolder.getTitle(viewHolder).setVisibility(View.VISIBLE);
				Log.d(tag, "bean.getTitle() : "+bean.shop_nm.toString());
			}
			
			// Positions 0 to 4 get the minus background and later ones the add background; for
			// example, position 4 shows minus and position 5 shows add.
			if(position < 5)
			{
				ShopViewHolder.getImage(viewHolder).setBackgroundResource(R.drawable.widget_minus_btn_bg);
			}
			else
			{				
				ShopViewHolder.getImage(viewHolder).setBackgroundResource(R.drawable.widget_add_btn_bg);
			}
			
			// equals is called on rcmd_yn itself, so a null value throws. Only "Y" shows the
			// badge.
			if(bean.rcmd_yn.equals("Y")){
				ShopViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
			}else{
				ShopViewHolder.getBadge(viewHolder).setVisibility(View.GONE);
			}
			
			// The icon is shown only when editing is on and the shop is not recommended. For
			// example, editable with rcmd_yn "N" shows it, and rcmd_yn "Y" hides it even while
			// editable.
			if(editable && !bean.rcmd_yn.equals("Y"))
			{
				ShopViewHolder.getIcon(viewHolder).setVisibility(View.VISIBLE);
			}else{
				ShopViewHolder.getIcon(viewHolder).setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	
	/**
	 * Wraps six views found by id, including the rounded network avatar, in a new holder on each
	 * bind.
	 */
	private ShopViewHolder createHolder(View convertView){
		ShopViewHolder shopViewHolder = new ShopViewHolder(this, null);
		
		ShopViewHolder.setImage(shopViewHolder, (ImageView)convertView.findViewById(R.id.myshop_recoomend_close));	// add/remove button
		ShopViewHolder.setAvatar(shopViewHolder, (NetworkRoundImageViewForList)convertView.findViewById(R.id.widget_image));
		ShopViewHolder.setBadge(shopViewHolder, (ImageView)convertView.findViewById(R.id.myshop_badge));
		ShopViewHolder.setTitle(shopViewHolder, (TextView)convertView.findViewById(R.id.widget_title_text_view));
		ShopViewHolder.setSubtitle(shopViewHolder, (TextView)convertView.findViewById(R.id.widget_subtitle));
		ShopViewHolder.setIcon(shopViewHolder, (ImageView)convertView.findViewById(R.id.widget_thumb_img));
		
		return shopViewHolder;
	}
	
	@Deprecated
	public void setWidgetAddHandler(Handler widgetAddHandler)
	{
		this.widgetAddHandler = widgetAddHandler;
	}
	
	/**
	 * Returns the live list the rows are bound from.
	 */
	public ArrayList<Object> getItemList(){
		return itemList;
	}

}
