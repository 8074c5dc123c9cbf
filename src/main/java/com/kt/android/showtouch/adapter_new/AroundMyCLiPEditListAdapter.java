/*
 * Binds MyShopInfo entries to rows of a clipped-shop list shown in a view mode or an edit mode
 * fixed at construction. For each row, getView builds a holder of six views, sets the state image,
 * badge and icon from clip_yn and rcmd_yn, shades the row by position parity, and loads the shop
 * title and avatar image. Taps on the state image go to a ClipClickListener given this adapter,
 * the row's item and its position. The handler set by setDeleteHandler is read back through the
 * static getDeleteHandler, and refresh swaps in a new item list and redraws.
 */
package com.kt.android.showtouch.adapter_new;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ViewUtil;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.ClipClickListener;
import unnamed.AroundClipViewHolder;

public class AroundMyCLiPEditListAdapter extends MocaBaseListAdapter{

	private final String logTag = "AroundMyCLiPEditListAdapter";
	private Activity activity;
	private ImageLoader imageLoader;
	private ArrayList<Object> items;
	private Handler deleteHandler;
	private boolean editMode;

	/**
	 * Static accessor taking the instance explicitly; it returns null until setDeleteHandler has
	 * been called.
	 */
	public static Handler getDeleteHandler(AroundMyCLiPEditListAdapter instance) {
		return instance.deleteHandler;
	}

	public AroundMyCLiPEditListAdapter(Activity context, ArrayList<Object> items, boolean editMode, ImageLoader mImageLoader) {
		super(context, items);
		this.activity = context;
		this.items = items;
		this.imageLoader = mImageLoader;
		this.editMode = editMode;
	}

	public void setDeleteHandler(Handler deleteHandler) {
		this.deleteHandler = deleteHandler;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Every element must be a MyShopInfo; the cast throws otherwise.
		MyShopInfo info = (MyShopInfo)items.get(position);
		
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.around_my_clip_edit_item, null);
		}

		// The holder is rebuilt from the row's views on every call rather than kept in the tag.
		AroundClipViewHolder holder = createHolder(convertView);

		// In edit mode the state image is shown with the "on" background when clip_yn is exactly
		// "Y" and the "off" background for any other value; outside edit mode it is hidden.
		if( editMode ) {
			AroundClipViewHolder.getImage(holder).setVisibility(View.VISIBLE);
			
			if( info.clip_yn.equals("Y") ) {
				ViewUtil.setBackground(AroundClipViewHolder.getImage(holder), activity.getResources().getDrawable(R.drawable.around_clip_edit_state_on));
			} else {
				ViewUtil.setBackground(AroundClipViewHolder.getImage(holder), activity.getResources().getDrawable(R.drawable.around_clip_edit_state_off));
			}
		} else {
			AroundClipViewHolder.getImage(holder).setVisibility(View.GONE);
		}
		
		// In edit mode the badge shows only for items whose rcmd_yn is not "Y"; outside edit mode
		// it is always hidden.
		if( editMode ) {
			if( info.rcmd_yn.equals("Y") ) AroundClipViewHolder.getBadge(holder).setVisibility(View.GONE);
			else AroundClipViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
		} else {
			AroundClipViewHolder.getBadge(holder).setVisibility(View.GONE);
		}
		
		// Even positions get the first shade and odd positions the second, so rows 0, 2 and 4
		// share one color.
		if (position % 2 == 0) {
			AroundClipViewHolder.getContainer(holder).setBackgroundColor(0xfff7f7f7) ;
		} else {
			AroundClipViewHolder.getContainer(holder).setBackgroundColor(0xfff4f3f4) ;
		}
		
		// A new listener is attached on every bind, so a recycled row reports its current item and
		// position.
		AroundClipViewHolder.getImage(holder).setOnClickListener(new ClipClickListener(this, info, position));
		
		// Unlike the badge, the icon follows rcmd_yn in both modes.
		if( info.rcmd_yn.equals("Y") ) {
			AroundClipViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
		} else {
			AroundClipViewHolder.getIcon(holder).setVisibility(View.GONE);
		}
		
		if( info != null ) {
			
			// When shop_nm is null the title view is left untouched.
			if(info.shop_nm != null ){
				AroundClipViewHolder.getTitle(holder).setText(info.shop_nm.toString()) ;
				AroundClipViewHolder.getTitle(holder).setVisibility(View.VISIBLE) ;
				Log.d(logTag, "bean.getTitle() : "+info.shop_nm.toString()) ;
			}
			
			AroundClipViewHolder.getAvatar(holder).setMinimumHeight(Func.dpToPx(activity, 49));
			AroundClipViewHolder.getAvatar(holder).setMinimumWidth(Func.dpToPx(activity, 76));
	
			// The placeholder image is picked from the item's category before any URL is set.
			int resId = MyShopUtil.getInstance(activity).getDefaultImage(activity, info.category);
			AroundClipViewHolder.getAvatar(holder).setDefaultImageResId(resId);
			// The URL is host and path joined with no separator, loaded only when both are
			// non-null; e.g. host "h/" and url "a.png" give "h/a.png". Otherwise resetUrl is
			// called.
			if( info.image_host != null && info.image_url != null )
				AroundClipViewHolder.getAvatar(holder).setImageUrl(info.image_host + info.image_url, imageLoader);
			else
				AroundClipViewHolder.getAvatar(holder).resetUrl();
		}

		return convertView;
	}
	
	/**
	 * Only this class's items field is replaced; the list passed to the superclass constructor is
	 * not updated here.
	 */
	public void refresh(ArrayList<Object> items) {
		Log.d(logTag, "refresh");
		this.items = items;
		notifyDataSetChanged();
	}

	private AroundClipViewHolder createHolder(View convertView) {

		AroundClipViewHolder holder = new AroundClipViewHolder(this, null);
		AroundClipViewHolder.setContainer(holder, (RelativeLayout) convertView.findViewById(R.id.container)) ;
		AroundClipViewHolder.setImage(holder, (ImageView)convertView.findViewById(R.id.state_image)) ;
		AroundClipViewHolder.setBadge(holder, (ImageView) convertView.findViewById(R.id.badge_image));
		AroundClipViewHolder.setAvatar(holder, (NetworkRoundImageViewForList)convertView.findViewById(R.id.avatar_image)) ;
		AroundClipViewHolder.setTitle(holder, (TextView) convertView.findViewById(R.id.title)) ;
		AroundClipViewHolder.setIcon(holder, (ImageView) convertView.findViewById(R.id.icon));

		return holder;
	}
	
}
