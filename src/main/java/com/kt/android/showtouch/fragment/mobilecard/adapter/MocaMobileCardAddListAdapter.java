/*
 * Shows the cards that can be added. Each BasicListAdapterBean becomes a row with a title, a
 * second text line, a thumbnail and an optional accessory: a check footer or a download badge.
 * Thumbnails are loaded through the shared Universal Image Loader instance, using options built
 * once in the constructor, and the owner forwards pause and resume through onPauseImageLoader and
 * onResumeImageLoader. Download badges get a MobileCardAddClickListener for their bean. That
 * listener can reach the activity and the accessory handler through the static getters, and the
 * handler is null until setAccessoryHandler is called.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MocaMobileCardAddImageLoadListener;
import unnamed.MobileCardAddClickListener;
import unnamed.MobileCardAddViewHolder;

public class MocaMobileCardAddListAdapter extends MocaBaseListAdapter {
	private final String tag = "MocaMembershipAddWholeListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private Handler accessoryHandler;
	/**
	 * The library's process-wide singleton, so its state is shared with every other user of it.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions ;
	private MocaVolleyImageLoader volleyImageLoader;

	public MocaMobileCardAddListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		Log.d(tag, "MocaMobileCardAddListAdapter");
		this.activity = activity;
		this.items = items;
		constants = MocaConstants.getInstance(this.activity);
		volleyImageLoader = new MocaVolleyImageLoader(activity);
		// Images are decoded as ARGB_8888, cached in memory but not on disk, rotated according to
		// EXIF data, drawn with RoundedBitmapDisplayer(4) and downsampled by powers of two.
		displayOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(4))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
	}

	
	/**
	 * Lets loading resume after onPauseImageLoader.
	 */
	public void onResumeImageLoader(){
		imageLoader.resume();
	}
	
	/**
	 * Pauses the shared singleton, so this affects every screen using it, not just this list.
	 */
	public void onPauseImageLoader(){
		imageLoader.pause();
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {
		MobileCardAddViewHolder viewHolder = null;
		// Every element must be a BasicListAdapterBean. A null element throws when getTitle is
		// called below.
		BasicListAdapterBean bean = (BasicListAdapterBean) items.get(index);
		Log.d(tag, "position : " + index);

		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.mobilecard_common_add_list_item, null);
			// The minimum height is set only when a row is first inflated, and recycled rows keep
			// it.
			view.setMinimumHeight(Func.dpToPx(activity, 72));
		}

		viewHolder = createViewHolder(view);
		
		// All optional parts start hidden, so a recycled row shows only what this bean sets below.
		MobileCardAddViewHolder.getNameText(viewHolder).setVisibility(View.GONE);
		MobileCardAddViewHolder.getNumberText(viewHolder).setVisibility(View.GONE);
		MobileCardAddViewHolder.getBadge(viewHolder).setVisibility(View.GONE);
		MobileCardAddViewHolder.getFooter(viewHolder).setVisibility(View.GONE);
		
		if (bean.getTitle() != null) {
			MobileCardAddViewHolder.getNameText(viewHolder).setText(bean.getTitle());
			MobileCardAddViewHolder.getNameText(viewHolder).setVisibility(View.VISIBLE);
			Log.d(tag, "bean.getTitle() : " + bean.getTitle());
		}
		
		if (bean.getDesc2() != null){
			MobileCardAddViewHolder.getNumberText(viewHolder).setText(bean.getDesc2());
			MobileCardAddViewHolder.getNumberText(viewHolder).setVisibility(View.VISIBLE);
			Log.d(tag, "bean.getDesc2() : " + bean.getDesc2());
		}

		// The thumbnail is requested only when both host and url are set. Otherwise a recycled
		// view's pending load is cancelled and its image cleared.
		if (bean.getImgHost() != null && bean.getImgUrl() != null) {
			Log.d(tag, "url : " + bean.getImgHost() + bean.getImgUrl());
			// The listener receives this row's holder, so it can act on the load result for this
			// row.
			imageLoader.displayImage(bean.getImgHost() + bean.getImgUrl(), MobileCardAddViewHolder.getThumbnail(viewHolder), displayOptions, new MocaMobileCardAddImageLoadListener(this, viewHolder));
		} else {
			imageLoader.cancelDisplayTask(MobileCardAddViewHolder.getThumbnail(viewHolder));
			MobileCardAddViewHolder.getThumbnail(viewHolder).setImageDrawable(null);
		}
		
		// Writes the current position into the bean, replacing whatever index it held before.
		bean.setIdx(String.valueOf(index));
		// CHECK shows the footer and DOWNLOAD shows the badge. With no type or any other type,
		// both stay hidden from the reset above.
		if (bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.CHECK)) {
			MobileCardAddViewHolder.getFooter(viewHolder).setVisibility(View.VISIBLE);
			MobileCardAddViewHolder.getBadge(viewHolder).setVisibility(View.GONE);
		}
		else if (bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.DOWNLOAD)) {
			MobileCardAddViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
			MobileCardAddViewHolder.getBadge(viewHolder).setBackgroundResource(R.drawable.com_btn_cardadd);
			// The bean is stored on the badge as its tag and is also given to the listener
			// directly.
			MobileCardAddViewHolder.getBadge(viewHolder).setTag(bean);
			MobileCardAddViewHolder.getBadge(viewHolder).setOnClickListener(new MobileCardAddClickListener(this, bean));
		}
		
		return view;
	}

	/**
	 * Replaces the list by reference, without copying it.
	 */
	public void updateList(ArrayList<Object> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public static Activity getActivity(MocaMobileCardAddListAdapter adapter){
		return adapter.activity;
	}
	
	/**
	 * Returns null until setAccessoryHandler has been called.
	 */
	public static Handler getAccessoryHandler(MocaMobileCardAddListAdapter adapter){
		return adapter.accessoryHandler;
	}
	
	private MobileCardAddViewHolder createViewHolder(View view) {
		MobileCardAddViewHolder viewHolder = new MobileCardAddViewHolder(this, null);

		MobileCardAddViewHolder.setThumbnail(viewHolder, (ImageView)view.findViewById(R.id.img_cover_art));
		MobileCardAddViewHolder.setContainer(viewHolder, (RelativeLayout)view.findViewById(R.id.card_layout));
		MobileCardAddViewHolder.setNameText(viewHolder, (TextView)view.findViewById(R.id.tv_title));
		MobileCardAddViewHolder.setNumberText(viewHolder, (TextView)view.findViewById(R.id.tv_num));
		MobileCardAddViewHolder.setBadge(viewHolder, (ImageView)view.findViewById(R.id.img_badge));
		MobileCardAddViewHolder.setFooter(viewHolder, (RelativeLayout)view.findViewById(R.id.user_card_check));
		return viewHolder;
	}

	public void setAccessoryHandler(Handler handler){
		accessoryHandler = handler;
	}
	
	
}
