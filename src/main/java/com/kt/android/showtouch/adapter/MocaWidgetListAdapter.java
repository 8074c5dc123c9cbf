/*
 * Binds rows of a widget list where each item is a BasicListAdapterBean. getView first hides all
 * five row views and shades even rows, then re-shows only the parts the bean supplies. The image
 * is a refresh background for MULTI_BARCODE_USER beans, a default icon when host or url is missing
 * or directYn is "Y", a file read through imageLoader, or otherwise a request to MocaVolley's
 * loader answered by WidgetImageListener. Each bind writes the row position into the bean's idx
 * and attaches one WidgetDetailClickListener to the button, image and title. Static accessors
 * expose the image loader and both Handler fields.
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
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.WidgetDetailClickListener;
import unnamed.WidgetImageListener;
import unnamed.WidgetViewHolder;

public class MocaWidgetListAdapter extends MocaBaseListAdapter {

	private final String tag = "MocaWidgetListAdapter";
	private Activity activity;
	private Handler handler;
	/**
	 * Null until setWidgetAddHandler is called; outside code reads it through the static
	 * getWidgetAddHandler.
	 */
	private Handler widgetAddHandler;
	private MocaConstants constants;
	
	/**
	 * Same list reference given to the superclass and returned by getItemList.
	 */
	private ArrayList<Object> itemList;

	private MocaVolleyImageLoader imageLoader;
	
	public MocaWidgetListAdapter(Activity activity, ArrayList<Object> itemList){
		super(activity, itemList);
		
		Log.d(tag, "MocaWidgetListAdapter");
		
		this.activity = activity;
		this.itemList = itemList;
		
		this.constants = MocaConstants.getInstance(this.activity);
		this.imageLoader = new MocaVolleyImageLoader(this.activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final BasicListAdapterBean bean = (BasicListAdapterBean)itemList.get(position);
		
		Log.d(tag, "position : "+position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_recommend_widget_list_item, null);
		}
		
		WidgetViewHolder viewHolder = createHolder(convertView);
		// Everything is hidden first because convertView may be a recycled row still showing
		// another bean's parts. Each later branch makes visible only what this bean needs.
		WidgetViewHolder.getButton(viewHolder).setVisibility(View.GONE);
		WidgetViewHolder.getImage(viewHolder).setVisibility(View.GONE);
		WidgetViewHolder.getTitle(viewHolder).setVisibility(View.GONE);
		WidgetViewHolder.getThumbnail(viewHolder).setVisibility(View.GONE);
		WidgetViewHolder.getSubtitle(viewHolder).setVisibility(View.GONE);
		
		// 짝수만 백그라운드 컬러 변경
		if(position % 2 == 0){
			// Even positions (0, 2, 4…) get f5f5f5 and odd ones white. Both branches set a colour,
			// so a recycled row never keeps the other shade.
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.moca_color_f5f5f5));
		}else{
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.moca_color_white));
		}
		
		// A null bean leaves the row with all five views hidden and no click listener attached.
		if(bean != null){
			
			// A title is shown whenever it is non-null, even if it is empty.
			if(bean.getTitle() != null){
				WidgetViewHolder.getTitle(viewHolder).setText(bean.getTitle());
				WidgetViewHolder.getTitle(viewHolder).setVisibility(View.VISIBLE);
				Log.d(tag, "bean.getTitle() : "+bean.getTitle());
			}
				
			// Unlike the title, the subtitle must also be non-empty to be shown.
			if(bean.getSubTitle() != null && bean.getSubTitle().length() > 0){
				WidgetViewHolder.getSubtitle(viewHolder).setText(bean.getSubTitle());
				WidgetViewHolder.getSubtitle(viewHolder).setVisibility(View.VISIBLE);
			}
			
			// Compared by reference; a null mode leaves the check thumbnail hidden.
			if(bean.getMode() == BasicListAdapterBean.Mode.WIDGET_CHECKED){
				WidgetViewHolder.getThumbnail(viewHolder).setVisibility(View.VISIBLE);
			}
			
			if(bean.getType() != null && bean.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE_USER)){
				WidgetViewHolder.getImage(viewHolder).setVisibility(View.VISIBLE);
				// Clears any bitmap left from a recycled row so the refresh background behind it
				// is what shows.
				WidgetViewHolder.getImage(viewHolder).setImageDrawable(null);
				WidgetViewHolder.getImage(viewHolder).setBackgroundResource(R.drawable.membership_refresh_button_bg);
				
			}else{
				WidgetViewHolder.getImage(viewHolder).setVisibility(View.VISIBLE);
				// Resource 0 removes a refresh background that a recycled MULTI_BARCODE_USER row
				// may have left.
				WidgetViewHolder.getImage(viewHolder).setBackgroundResource(0);
				
				if( bean.getImgHost() != null && bean.getImgUrl() != null ){
					
					// Same timestamp rule as elsewhere: parse failure falls back to
					// constants.INIT_TIME.
					long chg_day = 0L;
					try {
						chg_day = Func.getTimeMillisecond(bean.getImgChgDay());
					} catch (ParseException e) {
						Log.e(tag, ""+e.getMessage());
						chg_day = constants.INIT_TIME;
					}
					
					try {

						if(imageLoader.checkImageFile(bean.getImgHost(), bean.getImgUrl(), chg_day) == false ){

							Log.d(tag, "checkImageFile false");

							// When checkImageFile is false, a bean with directYn "Y" gets the
							// default icon and no network request; any other value, including
							// null, requests host + url.
							if(bean.getDirectYn() != null && bean.getDirectYn().equals("Y")){
								WidgetViewHolder.getImage(viewHolder).setImageResource(R.drawable.widget_choice_basic_ic);
							}else{
								MocaVolley.getImageLoader().get( bean.getImgHost() + bean.getImgUrl(), new WidgetImageListener(MocaWidgetListAdapter.this, viewHolder, bean));
							}
						}else{
		
								Log.d(tag, "[getView] checkImageFile true : "+bean.getId());
								
							// Drawable and background are cleared before the bitmap is set, so
							// nothing from a previous bind is layered with it.
							WidgetViewHolder.getImage(viewHolder).setImageDrawable(null);
							WidgetViewHolder.getImage(viewHolder).setBackgroundResource(0);
							WidgetViewHolder.getImage(viewHolder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getImgHost(), bean.getImgUrl(), chg_day), 4));
						}
						
					} catch (Exception e) {
						// Any exception from the check, read or request is only logged. The image
						// keeps whatever state was set before the failure.
						Log.e(tag, "[getView] Exception "+e);
					}
					
				}else{
					WidgetViewHolder.getImage(viewHolder).setImageResource(R.drawable.widget_choice_basic_ic);
				}
				
			}
				
			// Rewritten on every bind, so the bean at position 3 carries idx "3" until it is bound
			// at another position.
			bean.setIdx(String.valueOf(position));
			
			
			// A WIDGET_CHECKED row gets the minus background and tag "unchecked". Every other
			// mode, including null, gets the add background and tag "checked".
			if(bean.getMode() != null && bean.getMode().equals(BasicListAdapterBean.Mode.WIDGET_CHECKED)){
				
				WidgetViewHolder.getButton(viewHolder).setBackgroundResource(R.drawable.widget_minus_btn_bg);
				WidgetViewHolder.getButton(viewHolder).setTag("unchecked");
				WidgetViewHolder.getButton(viewHolder).setVisibility(View.VISIBLE);
				
			}else{
				
				WidgetViewHolder.getButton(viewHolder).setBackgroundResource(R.drawable.widget_add_btn_bg);
				WidgetViewHolder.getButton(viewHolder).setTag("checked");
				WidgetViewHolder.getButton(viewHolder).setVisibility(View.VISIBLE);
			}

			
			// A new listener is built on each bind and shared by button, image and title, so a tap
			// on any of the three reaches the same handler with this row's bean.
			WidgetDetailClickListener onButtonClickListener = new WidgetDetailClickListener( MocaWidgetListAdapter.this, MocaWidgetListAdapter.this, bean, bean );
			
			WidgetViewHolder.getButton(viewHolder).setOnClickListener(onButtonClickListener);
			WidgetViewHolder.getImage(viewHolder).setOnClickListener(onButtonClickListener);
			WidgetViewHolder.getTitle(viewHolder).setOnClickListener(onButtonClickListener);
		}
		
		return convertView;
	}

	
	/**
	 * Looks up the button, image, title, check thumbnail and subtitle views by id and wraps them
	 * in a new holder.
	 */
	private WidgetViewHolder createHolder(View convertView){
		WidgetViewHolder widgetViewHolder = new WidgetViewHolder(this, null);
		
		WidgetViewHolder.setButton(widgetViewHolder, (Button)convertView.findViewById(R.id.widget_list_item_button));
		WidgetViewHolder.setImage(widgetViewHolder, (ImageView)convertView.findViewById(R.id.widget_image));
		WidgetViewHolder.setTitle(widgetViewHolder, (TextView)convertView.findViewById(R.id.widget_title_text_view));
		WidgetViewHolder.setThumbnail(widgetViewHolder, (ImageView)convertView.findViewById(R.id.widget_thumb_img));
		WidgetViewHolder.setSubtitle(widgetViewHolder, (TextView)convertView.findViewById(R.id.widget_subtitle));
		
		return widgetViewHolder;
	}
	
	public static MocaVolleyImageLoader getImageLoader(MocaWidgetListAdapter adapter){
		return adapter.imageLoader;
	}
	
	public void setWidgetAddHandler(Handler widgetAddHandler) {
		this.widgetAddHandler = widgetAddHandler;
	}
	
	public static Handler getWidgetAddHandler(MocaWidgetListAdapter adapter){
		return adapter.widgetAddHandler;
	}
	
	public static Handler getHandler(MocaWidgetListAdapter adapter){
		return adapter.handler;
	}
	
	/**
	 * Returns the live list the rows are bound from, not a copy.
	 */
	public ArrayList<Object> getItemList(){
		return itemList;
	}

	
}
