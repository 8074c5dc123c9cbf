/*
 * Shows a checkable list in which each row has a title, a second description, an image and a check
 * button. getView resets every optional view to GONE and then shows each one only when its bean
 * field is present. Images come from the loader's file cache or a Volley request. When a bean's
 * directYn is "Y", a placeholder is shown instead. Each row's click goes to a
 * CheckListMemberClickListener. Handlers set on the adapter are read back through the static
 * accessors.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.CheckListImageListener;
import unnamed.CheckListMemberClickListener;
import unnamed.CheckListViewHolder;

public class MocaCheckListAdapter extends MocaBaseListAdapter {
	
	private final String logTag = "MocaCheckListAdapter";
	
	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	/**
	 * These are read by the row listeners through getWidgetAddHandler and getItemHandler.
	 */
	private Handler widgetAddHandler, itemHandler; 

	public MocaCheckListAdapter(Activity context, ArrayList<Object> items) {
		super(context, items);

		Log.d(logTag, "MocaPictureCardListAdapter");
		
		this.activity = context;
		this.items = items;
		constants = MocaConstants.getInstance(activity);
		imageLoader = new MocaVolleyImageLoader(activity);
	}
	
	// Accessors used by the row listeners
	public static MocaVolleyImageLoader getImageLoader(MocaCheckListAdapter adapter) {
		return adapter.imageLoader;
	}
	
	public static Handler getWidgetAddHandler(MocaCheckListAdapter adapter) {
		return adapter.widgetAddHandler;
	}
	
	public static Handler getItemHandler(MocaCheckListAdapter adapter) {
		return adapter.itemHandler;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
		
		Log.d(logTag, "position : " + position);
		
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(activity);
			convertView = vi.inflate(R.layout.row_micro_quick_check, null);
			// The 72dp minimum height is set only when the row is first inflated, and recycled
			// rows keep it.
			convertView.setMinimumHeight(Func.dpToPx(activity, 72));
		}
		
		// A holder is rebuilt from the row's views on every call instead of being cached in a tag.
		CheckListViewHolder holder = createHolder(convertView);
		
		// All five views start hidden so nothing from a recycled row's previous bean stays
		// visible. The thumbnail is never made visible again in getView.
		CheckListViewHolder.getButton(holder).setVisibility(View.GONE);
		CheckListViewHolder.getImage(holder).setVisibility(View.GONE);
		CheckListViewHolder.getLabel(holder).setVisibility(View.GONE);
		CheckListViewHolder.getThumbnail(holder).setVisibility(View.GONE);
		CheckListViewHolder.getDescription(holder).setVisibility(View.GONE);
		
		if(bean.getTitle() != null) {
			CheckListViewHolder.getLabel(holder).setText(bean.getTitle());
			CheckListViewHolder.getLabel(holder).setVisibility(View.VISIBLE);
			
			Log.d(logTag, "bean.getTitle() : " + bean.getTitle());
		}
		
		if(bean.getDesc2() != null) {
			CheckListViewHolder.getDescription(holder).setText(bean.getDesc2());
			CheckListViewHolder.getDescription(holder).setVisibility(View.VISIBLE);
		}
		
		// If either the host or the URL is missing, the row shows the circle_empty placeholder and
		// no load is tried.
		if(bean.getImgHost()==null||bean.getImgUrl()==null){
			Log.d(logTag, "bean.getImgHost() = null"+" && "+"bean.getImgUrl() = null");
			
			CheckListViewHolder.getImage(holder).setVisibility(View.VISIBLE);
			CheckListViewHolder.getImage(holder).setImageResource(R.drawable.circle_empty);
			
		}else{
			Log.d(logTag, "bean.getImgHost() : " + bean.getImgHost());
			Log.d(logTag, "bean.getImgUrl() : " + bean.getImgUrl());
			
			
			
			// If the change-day string does not parse, INIT_TIME stands as the change time.
			long getImgChgDay = constants.INIT_TIME;
			try {
				getImgChgDay = Func.getTimeMillisecond(bean.getImgChgDay());
				
			} catch (ParseException e) {
				Log.e(logTag, "" + e.getMessage());
			}
			
			// The image keeps at least 49dp by 76dp whether it later gets a bitmap or the
			// placeholder.
			CheckListViewHolder.getImage(holder).setMinimumHeight(Func.dpToPx(activity, 49));
			CheckListViewHolder.getImage(holder).setMinimumWidth(Func.dpToPx(activity, 76));
			
			if(!imageLoader.checkImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay)) {
				
				// An image that is not cached is fetched only when directYn is not "Y". A directYn
				// of "Y" gets the placeholder instead.
				if(bean.getDirectYn()!=null && bean.getDirectYn().equals("Y"))
				{
					{
						CheckListViewHolder.getImage(holder).setVisibility(View.VISIBLE);
						CheckListViewHolder.getImage(holder).setImageResource(R.drawable.circle_empty);
						
					}
					
				}
				else
				{
					// The URL is the host and path joined directly, so the host must end where the
					// path begins. CheckListImageListener gets the holder and bean.
					MocaVolley.getImageLoader().get(bean.getImgHost() + bean.getImgUrl(), new CheckListImageListener(this, holder, bean));
				}
				
			} else {
				CheckListViewHolder.getImage(holder).setVisibility(View.VISIBLE);
				// A cached file is drawn at once with a corner radius of 4.
				CheckListViewHolder.getImage(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay), 4));
			}
		}
		
		
		// The bean is stamped with its current row position as a string on every bind, so
		// listeners holding the bean can tell which row it sits in.
		bean.setIdx(String.valueOf(position));
		
		// CHECK shows the button in its "on" look and NONE in its "off" look. A null or any other
		// accessory type leaves the button hidden from the reset above.
		if(bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.CHECK)) {
			CheckListViewHolder.getButton(holder).setBackgroundResource(R.drawable.btn_check_on);
			CheckListViewHolder.getButton(holder).setVisibility(View.VISIBLE);
			

		} else if(bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.NONE)) {
			CheckListViewHolder.getButton(holder).setBackgroundResource(R.drawable.btn_check_off);
			CheckListViewHolder.getButton(holder).setVisibility(View.VISIBLE);
			
		}
		
		// A new listener replaces the previous one on each bind. It receives this adapter twice
		// and the bean twice.
		convertView.setOnClickListener(new CheckListMemberClickListener(this, this, bean, bean));

		return convertView;
	}
	
	
	/**
	 * Replaces the list that getView and getItemList read, then asks the ListView to redraw.
	 */
	public void updateList(ArrayList<Object> items) {
		this.items = items;
		notifyDataSetChanged();

	}
	

	/**
	 * Looks up the five row views by id and stores them in a new holder.
	 */
	private CheckListViewHolder createHolder(View convertView) {
		
		CheckListViewHolder holder = new CheckListViewHolder(this, null);
		CheckListViewHolder.setButton(holder, (Button) convertView.findViewById(R.id.quickChkBtn));
		CheckListViewHolder.setImage(holder, (ImageView) convertView.findViewById(R.id.pictureImage));
		CheckListViewHolder.setLabel(holder, (TextView) convertView.findViewById(R.id.pictureTitle));
		CheckListViewHolder.setThumbnail(holder, (ImageView) convertView.findViewById(R.id.dragHandle));
		CheckListViewHolder.setDescription(holder, (TextView) convertView.findViewById(R.id.pictureSubTitle));
		
		return holder;
	}

	/**
	 * Listeners read this handler back through getWidgetAddHandler.
	 */
	public void setWidgetAddHandler(Handler widgetAddHandler) {
		this.widgetAddHandler = widgetAddHandler;
	}


	/**
	 * Returns the live list, not a copy, so changes made by the caller show up on the next redraw.
	 */
	public ArrayList<Object> getItemList() {
		return items;
	}
}
