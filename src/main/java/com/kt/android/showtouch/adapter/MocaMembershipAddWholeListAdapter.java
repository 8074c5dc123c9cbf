/*
 * Binds BasicListAdapterBean entries into rows with a title, a second description, a remote image
 * and an accessory. A CHECK accessory shows a footer, and a DOWNLOAD accessory shows a clickable
 * download badge. Images are loaded and displayed by the shared Universal Image Loader instance,
 * using options built once in the constructor. A WholeImageDisplayListener receives each row's
 * holder. onPauseImageLoader and onResumeImageLoader forward to that shared loader, and static
 * accessors expose the activity and accessory handler to holders of an adapter instance.
 */
package com.kt.android.showtouch.adapter;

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
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MembershipAddWholeClickListener;
import unnamed.MembershipAddWholeViewHolder;
import unnamed.WholeImageDisplayListener;

public class MocaMembershipAddWholeListAdapter extends MocaBaseListAdapter {
	private static final String tag = MocaMembershipAddWholeListAdapter.class.getSimpleName();
	
	/**
	 * ImageLoader.getInstance() returns a process-wide singleton, so pausing or resuming it
	 * affects every screen that uses it, not only this list.
	 */
	private ImageLoader displayImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader volleyImageLoader;
	/**
	 * Null until setAccessoryHandler; only stored here and returned by getAccessoryHandler.
	 */
	private Handler accessoryHandler;
	
	public MocaMembershipAddWholeListAdapter(Activity activity, ArrayList<Object> items){
		super(activity, items);
		
		Log.d(tag,"[MocaPictureCardListAdapter] created");
		this.activity = activity;
		this.items = items;
		constants = MocaConstants.getInstance(this.activity);
		volleyImageLoader = new MocaVolleyImageLoader(this.activity);
		
		// Display options for list images: memory cache only, rounded corners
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
	 * Lets the shared loader start tasks again after onPauseImageLoader.
	 */
	public void onResumeImageLoader(){
		displayImageLoader.resume();
	}
	
	/**
	 * New display tasks wait until onResumeImageLoader is called, so every pause needs a matching
	 * resume or later rows never get images.
	 */
	public void onPauseImageLoader(){
		displayImageLoader.pause();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BasicListAdapterBean item = (BasicListAdapterBean) items.get(position);
		
		Log.d(tag,"[getView] position : " + position);
		
		// A row is inflated only when no recycled view is offered; recycled views arrive still
		// showing an earlier position.
		if(convertView == null){
			final LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.sample_list_item, null);
			convertView.setMinimumHeight(Func.dpToPx(activity, 72));
		}
		MembershipAddWholeViewHolder viewHolder = createViewHolder(convertView);

		// Clear the optional parts so a reused row keeps none of its previous bean; the photo is
		// not cleared here because both image branches below handle it.
		viewHolder.nameText.setVisibility(View.GONE);
		viewHolder.descText.setVisibility(View.GONE);
		viewHolder.badge.setVisibility(View.GONE);
		viewHolder.footer.setVisibility(View.GONE);
		
		if(item.getTitle()!= null){
			viewHolder.nameText.setText(item.getTitle());
			viewHolder.nameText.setVisibility(View.VISIBLE);
			Log.d(tag,"[getView] Title is : " + item.getTitle());
		}
		
		if(item.getDesc2()!= null){
			viewHolder.descText.setText(item.getDesc2());
			viewHolder.descText.setVisibility(View.VISIBLE);
			Log.d(tag,"[getView] Description : " + item.getDesc2());
		}
		
		if(item.getImgHost() != null && item.getImgUrl() != null){				
			Log.d(tag, "[getView] url : " + item.getImgHost() + item.getImgUrl());
			// The loader ties each task to the ImageView it was given, so when a recycled view is
			// rebound to another URL only the latest image is displayed there.
			displayImageLoader.displayImage(item.getImgHost()+ item.getImgUrl(), viewHolder.photo, displayOptions, new WholeImageDisplayListener(this, viewHolder));										
		}else{
			// Without a URL, cancel any task still pending for this reused ImageView so an earlier
			// row's image cannot land here, then clear it.
			displayImageLoader.cancelDisplayTask(viewHolder.photo);
			viewHolder.photo.setImageDrawable(null);
		}
		
		// idx is rewritten with the current position on every bind.
		item.setIdx(String.valueOf(position));
		
		// A CHECK accessory shows the footer, and a DOWNLOAD accessory shows the badge with the
		// card download drawable, tags it with the bean and attaches a new click listener; a null
		// or other type leaves both hidden.
		if(item.getAccessoryType() != null  &&  item.getAccessoryType().equals(AccessoryType.CHECK)){
			viewHolder.footer.setVisibility(View.VISIBLE);
			viewHolder.badge.setVisibility(View.GONE);						
		}else if(item.getAccessoryType() != null && item.getAccessoryType().equals(AccessoryType.DOWNLOAD)){
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setBackgroundResource(R.drawable.btn_card_download);
			
			viewHolder.badge.setTag(item);
			viewHolder.badge.setOnClickListener(new MembershipAddWholeClickListener(this, item));
		}
					
		return convertView;
	}
	
	/**
	 * Replaces the list getView reads from and triggers a redraw.
	 */
	public void updateList(ArrayList<Object> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	private MembershipAddWholeViewHolder createViewHolder(View view){
		MembershipAddWholeViewHolder viewHolder = new MembershipAddWholeViewHolder(this);
		
		viewHolder.photo = (ImageView) view.findViewById(R.id.imageview_image);
		viewHolder.container = (RelativeLayout) view.findViewById(R.id.container);
		viewHolder.nameText = (TextView) view.findViewById(R.id.textview_name);
		viewHolder.descText = (TextView) view.findViewById(R.id.textview_desc);
		viewHolder.badge = (ImageView) view.findViewById(R.id.badge);
		viewHolder.footer = (RelativeLayout) view.findViewById(R.id.accessory_detail_container);
	
		return viewHolder;
	}
	
	public void setAccessoryHandler(Handler handler){
		this.accessoryHandler = handler;
	}
	
	/**
	 * Static accessors let code outside the class that holds an adapter instance reach its private
	 * activity and handler.
	 */
	public static Activity getActivity(MocaMembershipAddWholeListAdapter adapter){
		return adapter.activity;
	}
	
	public static Handler getAccessoryHandler(MocaMembershipAddWholeListAdapter adapter){
		return adapter.accessoryHandler;
	}
}
