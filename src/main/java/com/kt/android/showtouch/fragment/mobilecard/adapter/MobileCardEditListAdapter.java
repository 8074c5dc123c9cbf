/*
 * Renders the card-editing list, where each row shows an image and a name for one
 * MobileCardListBean. getView builds a fresh view holder over the row view, which may be recycled,
 * and wires a thumbnail click listener tagged with the row index. When both host and url are set,
 * it loads the card image from the network through MocaVolley. Otherwise it reads the image
 * through the local MocaVolleyImageLoader. The static getters hand the image loader and the delete
 * handler to helper listener classes, and the handler they receive is null until setDeleteHandler
 * has been called.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBaseListAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MobileCardEditClickListener;
import unnamed.MobileCardEditImageListener;
import unnamed.MobileCardEditViewHolder;

public class MobileCardEditListAdapter extends MocaBaseListAdapter {
	private final String tag = "MobileCardEditListAdapter";
	
	private Activity activity;
	/**
	 * Replaced by refresh. getView casts every element to MobileCardListBean.
	 */
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	/**
	 * Null until setDeleteHandler is called.
	 */
	private Handler deleteHandler;

	public MobileCardEditListAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, items);
		this.activity = activity;
		this.items = items;
		
		constants = MocaConstants.getInstance(this.activity);
		imageLoader = new MocaVolleyImageLoader(activity);
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		MobileCardEditViewHolder viewHolder = null;
		// The element is read before the null check below, so a null element still gets the
		// thumbnail wiring but no image or name.
		MobileCardListBean bean = (MobileCardListBean) items.get(index);

		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.mobilecard_edit_list_item, null);
		}

		// A new holder is made on every call, even for recycled views, so the id lookups run each
		// time.
		viewHolder = createViewHolder(view);
		
		MobileCardEditViewHolder.getThumbnail(viewHolder).setVisibility(View.VISIBLE);
		MobileCardEditViewHolder.getLogo(viewHolder).setVisibility(View.VISIBLE);
		MobileCardEditViewHolder.getThumbnail(viewHolder).setOnClickListener(new MobileCardEditClickListener(this));
		// The position is stored here so the click listener can read it back from the clicked
		// view.
		MobileCardEditViewHolder.getThumbnail(viewHolder).setTag(index);

		if (bean != null) {
			Log.d(tag, "[getView] bean.getM_host():" + bean.getM_host());
			Log.d(tag, "[getView] bean.getM_url():" + bean.getM_url());
			
			// When either part is missing, the badge gets the default drawable here. The else
			// branch of the try below then also runs and replaces it.
			if(bean.getM_host() == null || bean.getM_url() == null){
				//m_host, m_url 정보가 없는경우 백그라운드 이미지로 처리.
				MobileCardEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
				MobileCardEditViewHolder.getBadge(viewHolder).setImageResource(R.drawable.mobilecard_default_back);
			}
			
			try{
				
				
				if( bean.getM_host() != null && bean.getM_url() != null){
					
					Log.d(tag,"bean.getM_host() !=null && bean.getM_url() != null");
					String imageUrl = bean.getM_host() + bean.getM_url();
					// The network image is handed to MobileCardEditImageListener together with
					// this row's holder and bean.
					MocaVolley.getImageLoader().get(imageUrl,new MobileCardEditImageListener(this, viewHolder, bean));
				}
				else{
					Log.d(tag, "checkImageFile true : " + bean.getCard_id());
					MobileCardEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
					MobileCardEditViewHolder.getBadge(viewHolder).setImageDrawable(null);
					MobileCardEditViewHolder.getBadge(viewHolder).setBackgroundResource(0);
					// The image that readImageFile returns is passed through
					// getRoundedCornerBitmap with 4 before it is set on the badge.
					MobileCardEditViewHolder.getBadge(viewHolder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getM_host(),bean.getM_url(),0L), 4));

				}
			} catch(Exception e){
				// Any failure while setting the image is logged and swallowed, so the name below
				// is still bound.
				Log.e(tag, "[getView] Exception " + e);
			}
			
			// The card name is shown only when it is non-empty. Otherwise the text is
			// cleared.
			if(bean.getCard_nm() != null && bean.getCard_nm().length() > 0){
				MobileCardEditViewHolder.getNumberText(viewHolder).setText(bean.getCard_nm());
				MobileCardEditViewHolder.getNumberText(viewHolder).setVisibility(View.VISIBLE);
			}
			else{
				MobileCardEditViewHolder.getNumberText(viewHolder).setText("");
			}
		}

		return view;
	}

	public void refresh(ArrayList<Object> items) {
		Log.d(tag, "refresh");
		
		// Keeps the new list by reference and drops the old one.
		this.items = items;
		notifyDataSetChanged();
	}
	
	private MobileCardEditViewHolder createViewHolder(View view) {
		MobileCardEditViewHolder viewHolder = new MobileCardEditViewHolder(this, null);

		MobileCardEditViewHolder.setThumbnail(viewHolder, (ImageView)view.findViewById(R.id.item_thumbnail));
		MobileCardEditViewHolder.setLogo(viewHolder, (ImageView)view.findViewById(R.id.item_logo));
		MobileCardEditViewHolder.setBadge(viewHolder, (ImageView)view.findViewById(R.id.item_badge));
		MobileCardEditViewHolder.setNameText(viewHolder, (TextView)view.findViewById(R.id.item_name));
		MobileCardEditViewHolder.setNumberText(viewHolder, (TextView)view.findViewById(R.id.item_number));

		return viewHolder;
	}
	
	/**
	 * These static getters let helper classes outside this adapter reach its private fields.
	 */
	public static MocaVolleyImageLoader getImageLoader(MobileCardEditListAdapter adapter){
		return adapter.imageLoader;
	}
	
	public static Handler getDeleteHandler(MobileCardEditListAdapter adapter){
		return adapter.deleteHandler;
	}
	
	public void setDeleteHandler(Handler handler){
		deleteHandler = handler;
	}


}
