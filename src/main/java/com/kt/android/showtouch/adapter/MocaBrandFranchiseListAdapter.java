/*
 * Shows brand franchise rows, each with a name and an optional image. getView fills a holder from
 * the row's views and hides the image first. It then checks the image loader's file cache using
 * the bean's image host, URL and change time. A cached file is drawn at once with rounded corners.
 * If no usable file is found, a Volley request is started, and a BrandFranchiseImageListener
 * finishes the row with that adapter, holder and bean.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.BrandFranchiseImageListener;
import unnamed.BrandFranchiseViewHolder;

public class MocaBrandFranchiseListAdapter extends MocaBaseListAdapter {
	
	private final String logTag = "MocaBrandFranchiseListAdapter";
	
	private Activity activity;
	/**
	 * The same list reference is also handed to the base class. getView reads this field, while
	 * the count callbacks read the base class's copy.
	 */
	private ArrayList<Object> items;
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	public MocaBrandFranchiseListAdapter(Activity context, ArrayList<Object> items) {
		super(context, items);
		
		Log.d(logTag, "MocaBrandFranchiseListAdapter");
		
		this.activity = context;
		this.items = items;
		constants = MocaConstants.getInstance(activity);
		imageLoader = new MocaVolleyImageLoader(activity);
	}
	
	// Accessor used by the row image listener
	public static MocaVolleyImageLoader getImageLoader(MocaBrandFranchiseListAdapter adapter) {
		return adapter.imageLoader;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
		
		Log.d(logTag, "[getView] position : " + position);
		
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(activity);
			convertView = vi.inflate(R.layout.row_brand_franchise, null);
		}
		
		// A new holder is built on every call, recycled views included, so the lookups run each
		// time.
		BrandFranchiseViewHolder holder = createHolder(convertView);
		
		// Hiding the image first stops a recycled row from showing the previous bitmap while its
		// own image is not yet available.
		BrandFranchiseViewHolder.getImage(holder).setVisibility(View.GONE);
		
		if(bean.getName() != null) {
			Log.d(logTag, "[getView] bean.getTitle() : " + bean.getName());
			BrandFranchiseViewHolder.getText(holder).setText(bean.getName());
		}
		
		// If the change-day string cannot be parsed, INIT_TIME is used as the change time for the
		// cache check.
		long getImgChgDay = constants.INIT_TIME;
		try {
			getImgChgDay = Func.getTimeMillisecond(bean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(logTag, "[getView] ParseException " + e);
		}
		Log.d(logTag, "[getView] getImgChgDay   :>>>>>>>>>>>> " + getImgChgDay);
		
		// The cache check uses imgHost and imgUrl, but the network request is built from
		// descImgHost plus descImgUrl.
		if(!imageLoader.checkImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay)) {
			MocaVolley.getImageLoader().get(bean.getDescImgHost() + bean.getDescImgUrl(), new BrandFranchiseImageListener(this, holder, bean));
		} else {
			BrandFranchiseViewHolder.getImage(holder).setVisibility(View.VISIBLE);
			// The cached file is read with the same host, URL and time, then drawn with a corner
			// radius of 2.
			BrandFranchiseViewHolder.getImage(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(bean.getImgHost(), bean.getImgUrl(), getImgChgDay), 2));
		}
		
		return convertView;
	}

	private BrandFranchiseViewHolder createHolder(View convertView) {
		
		BrandFranchiseViewHolder holder = new BrandFranchiseViewHolder(this, null);
		BrandFranchiseViewHolder.setImage(holder, (ImageView) convertView.findViewById(R.id.franchiseImg));
		BrandFranchiseViewHolder.setText(holder, (TextView) convertView.findViewById(R.id.franchiseLblText));
		
		return holder;
	}
}
