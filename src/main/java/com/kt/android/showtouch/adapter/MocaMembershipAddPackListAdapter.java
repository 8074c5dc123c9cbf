/*
 * Binds pack entries (MainMultiBarcodeListAdapterBean) into list rows with a title, a second
 * description, an image and an accessory. getView first resets every optional view, then fills
 * only what the bean supplies. The image comes from a local file when imageLoader finds one valid
 * for the bean's change day. Otherwise it comes from a MocaVolley request whose listener gets this
 * adapter, the row's holder and the bean. A CHECK accessory shows a footer, and a DOWNLOAD
 * accessory shows a clickable badge.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean.AccessoryType;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipAddPackClickListener;
import unnamed.MembershipAddPackImageListener;
import unnamed.MembershipAddPackViewHolder;

public class MocaMembershipAddPackListAdapter extends MocaBaseListAdapter{
	private final String tag = "MocaMembershipAddPackListAdapter";

	private Activity activity;
	private ArrayList<Object> items;
	private MocaConstants constants;
	/**
	 * Local file cache helper, used to check for a stored image, read it back and round its
	 * corners.
	 */
	private MocaVolleyImageLoader imageLoader;
	/**
	 * Null until setAccessoryHandler is called; it is only stored here and returned by
	 * getAccessoryHandler.
	 */
	private Handler accessoryHandler;
	
	public MocaMembershipAddPackListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
	
		Log.d(tag, "MocaPictureCardListAdapter");
		this.activity = activity;
		this.items = items;
		constants = MocaConstants.getInstance(this.activity);
		imageLoader = new MocaVolleyImageLoader(this.activity);				
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainMultiBarcodeListAdapterBean item = (MainMultiBarcodeListAdapterBean) items.get(position);
		long timeToCheck = 0;
		
		Log.d(tag,"position : " + position);
		
		// A row is inflated only when the list offers no recycled view; a recycled view still
		// shows its previous position's data, which is why the resets below come first.
		if(convertView == null){
			final LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.sample_list_item, null);
			convertView.setMinimumHeight(Func.dpToPx(activity, 72));
		}
		MembershipAddPackViewHolder viewHolder = createViewHolder(convertView);

		// Hide every optional part and clear the photo so a reused row never shows the bean it
		// last displayed; each part is shown again only if this bean supplies it.
		viewHolder.nameText.setVisibility(View.GONE);
		viewHolder.descText.setVisibility(View.GONE);
		viewHolder.badge.setVisibility(View.GONE);
		viewHolder.footer.setVisibility(View.GONE);
		viewHolder.photo.setImageDrawable(null);
		
		if(item.getTitle()!= null){
			viewHolder.nameText.setText(item.getTitle());
			viewHolder.nameText.setVisibility(View.VISIBLE);
			Log.d(tag,"bean.getTitle() : " + item.getTitle());
		}
		
		if(item.getDesc2()!= null){
			viewHolder.descText.setText(item.getDesc2());
			viewHolder.descText.setVisibility(View.VISIBLE);
			Log.d(tag,"bean.getDesc2() : " + item.getDesc2());
		}
		
		// The image needs both host and path; every lookup and request uses host + url as the
		// address.
		if(item.getFirst_imgHost() != null && item.getFirst_imgUrl() != null){	
			try {					
				// The change day becomes a timestamp that is passed to both checkImageFile and
				// readImageFile, so a stored file is judged against the same date; an unparsable
				// date falls back to constants.INIT_TIME.
				timeToCheck = Func.getTimeMillisecond(item.getFirst_imgChgDay());				
			} catch (ParseException e) {
				Log.e(tag, "" + e.getMessage());		
				timeToCheck = constants.INIT_TIME;
			}
			
			viewHolder.photo.setMinimumHeight(Func.dpToPx(activity, 49));
			viewHolder.photo.setMinimumWidth(Func.dpToPx(activity, 76));	
			
			// No usable local file, so the image is requested over the network; the listener
			// receives the holder and bean so it can fill this row when the response arrives.
			if(!imageLoader.checkImageFile(item.getFirst_imgHost(), item.getFirst_imgUrl(), timeToCheck)){
				MocaVolley.getImageLoader().get(item.getFirst_imgHost() + item.getFirst_imgUrl(),
						new MembershipAddPackImageListener(this, viewHolder, item));	
			}else{
				viewHolder.photo.setVisibility(View.VISIBLE);
				// Local hit: the file is read synchronously and its corners rounded with radius 4
				// before it is shown.
				viewHolder.photo.setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getFirst_imgHost(), item.getFirst_imgUrl(), timeToCheck), 4));
				
			}						
		}else{
			Log.d(tag,"img url null");
		}	

		// idx is rewritten with the current position on every bind, so it follows the latest
		// position this bean was drawn at.
		item.setIdx(String.valueOf(position));
		
		// A null or unknown accessory type leaves both footer and badge hidden from the reset
		// above.
		if( item.getAccessoryType() != null && item.getAccessoryType().equals(AccessoryType.CHECK)){
			viewHolder.footer.setVisibility(View.VISIBLE);
			viewHolder.badge.setVisibility(View.GONE);						
		}else if(item.getAccessoryType() != null && item.getAccessoryType().equals(AccessoryType.DOWNLOAD)){
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setBackgroundResource(R.drawable.btn_pack_download);		
			
			// The badge carries its bean as a tag, and the listener is rebuilt on each bind so a
			// reused badge always refers to the current bean.
			viewHolder.badge.setTag(item);
			viewHolder.badge.setOnClickListener(new MembershipAddPackClickListener(this, item));
		}
					
		return convertView;
	}
	
	/**
	 * Replaces the list getView reads from and asks the list to redraw.
	 */
	public void updateList(ArrayList<Object> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	private MembershipAddPackViewHolder createViewHolder(View view){
		MembershipAddPackViewHolder viewHolder = new MembershipAddPackViewHolder(this);
		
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
	 * Static accessors let code outside the class that holds an adapter instance read its private
	 * image loader and handler.
	 */
	public static MocaVolleyImageLoader getImageLoader(MocaMembershipAddPackListAdapter adapter){
		return adapter.imageLoader;
	}
	
	public static Handler getAccessoryHandler(MocaMembershipAddPackListAdapter adapter){
		return adapter.accessoryHandler;
	}
}
