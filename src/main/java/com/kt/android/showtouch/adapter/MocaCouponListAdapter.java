/*
 * Shows coupon and card rows, and also two kinds of short index rows whose id is "CPN_INDEX" or
 * "MOBILE_INDEX". getView first hides the row's views and clears the badge listener. It then shows
 * the title, subtitle and price when present, loads the icon from cache or Volley, and picks a
 * badge look and listener from the accessory type, card type and mode. A final block rewrites the
 * index rows, so its position at the end matters. Listeners get this adapter and reach its
 * activity, image loader and handlers through the static accessors.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.CouponAccessoryClickListener;
import unnamed.CouponCheckClickListener;
import unnamed.CouponClickListener;
import unnamed.CouponDetailClickListener;
import unnamed.CouponImageListener;
import unnamed.CouponViewHolder;

public class MocaCouponListAdapter extends MocaBaseListAdapter {

	private final String logTag = "MocaCouponListAdapter";

	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	/**
	 * Listeners read accessoryHandler and deleteHandler through the static getters. barcodeHandler
	 * is only stored.
	 */
	private Handler barcodeHandler, deleteHandler, accessoryHandler;

	public MocaCouponListAdapter(Activity context, ArrayList<Object> items) {
		super(context, items);
		Log.d(logTag, "MocaCouponListAdapter");

		this.activity = context;
		this.items = items;
		constants = MocaConstants.getInstance(activity);
		imageLoader = new MocaVolleyImageLoader(activity);
	}

	public static Activity getActivity(MocaCouponListAdapter couponListAdapter) {
		return couponListAdapter.activity;
	}
	
	public static MocaVolleyImageLoader getImageLoader(MocaCouponListAdapter couponListAdapter) {
		return couponListAdapter.imageLoader;
	}
	
	
	public static Handler getAccessoryHandler(MocaCouponListAdapter couponListAdapter) {
		return couponListAdapter.accessoryHandler;
	}

	public static Handler getDeleteHandler(MocaCouponListAdapter couponListAdapter) {
		return couponListAdapter.deleteHandler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
		
		Log.d(logTag, "position : " + position);
		
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(activity);
			convertView = vi.inflate(R.layout.row_micro_card, null);
		}

		// A fresh holder is built on each call from the row's views, recycled or new.
		CouponViewHolder holder = createHolder(convertView);
		
		CouponViewHolder.getTitle(holder).setVisibility(View.GONE);
		CouponViewHolder.getPeriod(holder).setVisibility(View.GONE);
		CouponViewHolder.getPrice(holder).setVisibility(View.GONE);
		CouponViewHolder.getBadge(holder).setVisibility(View.GONE);
		// Clearing the badge listener means a recycled row cannot fire the previous bean's action
		// when the new bean sets none.
		CouponViewHolder.getBadge(holder).setOnClickListener(null);
		CouponViewHolder.getThumbnail(holder).setVisibility(View.GONE);
		CouponViewHolder.getDescription(holder).setVisibility(View.GONE);
		
		// Index rows get a 15dp minimum height and normal rows get 72dp. This is set on every bind
		// because a recycled view may have been either kind.
		if(bean.getId() != null && bean.getId().equals("CPN_INDEX")) {
			convertView.setMinimumHeight(Func.dpToPx(activity, 15));
			
		} else if(bean.getId() != null && bean.getId().equals("MOBILE_INDEX")) {
			convertView.setMinimumHeight(Func.dpToPx(activity, 15));
			
		} else {
			convertView.setMinimumHeight(Func.dpToPx(activity, 72));
		}
		
		if(bean.getTitle() != null) {
			CouponViewHolder.getTitle(holder).setText(bean.getTitle());
			CouponViewHolder.getTitle(holder).setVisibility(View.VISIBLE);
			
			Log.d(logTag, "bean.getTitle() : " + bean.getTitle());
			
		} else {
			CouponViewHolder.getTitle(holder).setVisibility(View.GONE);
		}
		
		if(bean.getSubTitle() != null) {
			CouponViewHolder.getPeriod(holder).setText(bean.getSubTitle());
			CouponViewHolder.getPeriod(holder).setVisibility(View.VISIBLE);
			
			// Only GIFTCARD rows force the subtitle to black. Other types keep the layout's color
			// or the color left by an earlier bind.
			if(bean.getType() != null && bean.getType().equals(BasicListAdapterBean.Type.GIFTCARD)) {
				CouponViewHolder.getPeriod(holder).setTextColor(Color.parseColor("#000000"));
			}
			
			Log.d(logTag, "bean.getDesc1() : " + bean.getSubTitle());
		} else {
			
			CouponViewHolder.getPeriod(holder).setVisibility(View.GONE);
			
		} 
		
		if(bean.getDesc2() != null) {
			CouponViewHolder.getPrice(holder).setText(bean.getDesc2());
			CouponViewHolder.getPrice(holder).setVisibility(View.VISIBLE);
			
			Log.d(logTag, "bean.getDesc2() : " + bean.getDesc2());
			
		} else {
			CouponViewHolder.getPrice(holder).setVisibility(View.GONE);
		}
		
		// Editable rows show the drag handle, which gets a CouponClickListener with the bean and
		// position, and the badge gets the delete background. The accessory branches below may
		// replace that background.
		if(bean.getMode() != null && bean.getMode().equals(BasicListAdapterBean.Mode.EDITABLE)) {
			CouponViewHolder.getThumbnail(holder).setVisibility(View.VISIBLE);
			CouponViewHolder.getThumbnail(holder).setOnClickListener(new CouponClickListener(this, bean, position));
			CouponViewHolder.getBadge(holder).setBackgroundResource(R.drawable.delete);
		} 
		
		// If the change-day string does not parse, INIT_TIME is used for the cache check.
		long getImgChgDay = constants.INIT_TIME;
		try {
			getImgChgDay = Func.getTimeMillisecond(bean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(logTag, "" + e.getMessage());
		}
		
		// The max width is reset to unlimited on every bind because index rows set it to 0 further
		// down, and a recycled view would otherwise keep the icon collapsed.
		CouponViewHolder.getIcon(holder).setMinimumHeight(Func.dpToPx(activity, 49));
		CouponViewHolder.getIcon(holder).setMinimumWidth(Func.dpToPx(activity, 76));
		CouponViewHolder.getIcon(holder).setMaxWidth(Integer.MAX_VALUE);
		
		// A null id is treated like "CPN_INDEX", and both index kinds hide the icon without any
		// load.
		if(bean.getId() == null || bean.getId().equals("CPN_INDEX")) {
			CouponViewHolder.getIcon(holder).setVisibility(View.GONE);
			
		} else if(bean.getId() != null && bean.getId().equals("MOBILE_INDEX")) {
			CouponViewHolder.getIcon(holder).setVisibility(View.GONE);
			
		} else { 
			if(!imageLoader.checkImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay)) {
				// The old drawable is cleared before the request so a recycled row does not show
				// the previous coupon's image. CouponImageListener receives the holder and bean.
				CouponViewHolder.getIcon(holder).setImageDrawable(null);
				MocaVolley.getImageLoader().get(bean.getImgHost() + bean.getImgUrl(), new CouponImageListener(this, holder, bean));
			} else {
				CouponViewHolder.getIcon(holder).setVisibility(View.VISIBLE);
				// A cached file is read and drawn with a corner radius of 0.
				CouponViewHolder.getIcon(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay), 0));
			}
		}
		
		// The bean gets its current position as a string on every bind.
		bean.setIdx(String.valueOf(position));
		Log.d(logTag, "악세사리" + " >>>>>>>> " + bean.getAccessoryType());
		// CHECK shows the "more" badge. A type other than MEMBERSHIP opens details, and MEMBERSHIP
		// gets the check listener. With a null type the badge stays visible with no listener.
		if(bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.CHECK)) {
			CouponViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
			CouponViewHolder.getBadge(holder).setBackgroundResource(R.drawable.btn_more_default);
			
			if(bean.getType() != null && !bean.getType().equals(BasicListAdapterBean.Type.MEMBERSHIP)) {
				CouponViewHolder.getBadge(holder).setOnClickListener(new CouponDetailClickListener(this, bean));
				
			} else if(bean.getType() != null) {
				CouponViewHolder.getBadge(holder).setOnClickListener(new CouponCheckClickListener(this,  bean));
			}
			Log.d(logTag, "CHECK");
		} else if(bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.DOWNLOAD)) {
			CouponViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
			CouponViewHolder.getBadge(holder).setBackgroundResource(R.drawable.btn_more_default);
			CouponViewHolder.getBadge(holder).setTag(bean);
			CouponViewHolder.getBadge(holder).setOnClickListener(new CouponAccessoryClickListener(this, bean));
			Log.d(logTag, "DOWNLOAD");
		} else if(bean.getMode() != null && bean.getMode().equals(BasicListAdapterBean.Mode.EDITABLE)) {
			Log.d(logTag, "EDITABLE");
			CouponViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
			CouponViewHolder.getBadge(holder).setBackgroundResource(R.drawable.bt_delete);
		}
		
		// This block runs last so it overrides the earlier steps. The description gets two leading
		// spaces before the string resource, the icon width is collapsed to 0, and the badge and
		// handle are hidden.
		if(bean.getId() != null && bean.getId().equals("CPN_INDEX")) {
			CouponViewHolder.getDescription(holder).setText("  " + activity.getString(R.string.cpnIndexString));
			CouponViewHolder.getIcon(holder).setMaxWidth(0);
			CouponViewHolder.getBadge(holder).setVisibility(View.GONE);
			CouponViewHolder.getThumbnail(holder).setVisibility(View.GONE);
			
			CouponViewHolder.getDescription(holder).setVisibility(View.VISIBLE);
			
		} else if(bean.getId() != null && bean.getId().equals("MOBILE_INDEX")) {
			CouponViewHolder.getIcon(holder).setMaxWidth(0);
			CouponViewHolder.getDescription(holder).setText("  " + activity.getString(R.string.mobileIndexString));
			CouponViewHolder.getBadge(holder).setVisibility(View.GONE);
			CouponViewHolder.getThumbnail(holder).setVisibility(View.GONE);
			
			CouponViewHolder.getDescription(holder).setVisibility(View.VISIBLE);
			
		}

		return convertView;
	}

	/**
	 * Looks up the eight row views by id and stores them in a new holder.
	 */
	private CouponViewHolder createHolder(View convertView) {
		
		CouponViewHolder holder = new CouponViewHolder(this, null);
		
		CouponViewHolder.setThumbnail(holder, (ImageView) convertView.findViewById(R.id.microCardDragHandle));
		CouponViewHolder.setIcon(holder, (ImageView) convertView.findViewById(R.id.microCardImage));
		CouponViewHolder.setContainer(holder, (RelativeLayout) convertView.findViewById(R.id.textlayout2));
		CouponViewHolder.setTitle(holder, (TextView) convertView.findViewById(R.id.microCardTitle));
		CouponViewHolder.setPeriod(holder, (TextView) convertView.findViewById(R.id.microCardSubtitle1));
		CouponViewHolder.setPrice(holder, (TextView) convertView.findViewById(R.id.microCardSubtitle2));
		CouponViewHolder.setBadge(holder, (ImageView) convertView.findViewById(R.id.microCardAccessory));
		CouponViewHolder.setDescription(holder, (TextView) convertView.findViewById(R.id.microCardDesc));
		
		return holder;
	}

	public void setAccessoryHandler(Handler accessoryHandler) {
		this.accessoryHandler = accessoryHandler;
	}
	
	public void setDeleteHandler(Handler deleteHandler) {
		this.deleteHandler = deleteHandler;
	}
	
	public void setBarcodeHandler(Handler barcodeHandler) {
		Log.d(logTag, "<<<<<< setBarcodeHandler >>>>>>>>");
		this.barcodeHandler = barcodeHandler;
	}
	
}
