/*
 * Binds CouponAreaCategoryListData items, added through addItem, to list rows. For each position
 * getView reuses or inflates the row layout and builds a CouponCategoryViewHolder over its four
 * child views. It writes the shop name, coupon name and coupon count into the subtitle, price and
 * title views. The network image view then loads the store image through the shared ImageLoader,
 * from a URL made of mHost followed directly by mUrl with no separator added.
 */
package com.kt.android.showtouch.adapter_new;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponCategoryViewHolder;

public class CouponAreaCategoryListAdapter extends BaseAdapter {

	private final String tag = "MocaMainCouponListAdapter";
	private Activity activity;

	public List<CouponAreaCategoryListData> mItems = new ArrayList<CouponAreaCategoryListData>();

	private ImageLoader imageLoader;

	public CouponAreaCategoryListAdapter(Activity activity,
			ImageLoader imageLoader) {

		Log.d(tag, "CouponAreaCategoryListAdapter");
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponAreaCategoryListData data = mItems.get(position);
		Log.d(tag, "position : " + position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_brand_list_group, null);
		}
		// A new holder is built, and its views are looked up, on every call, recycled views
		// included, and nothing is stored in the view's tag.
		CouponCategoryViewHolder holder = createViewHolder(convertView);

		CouponCategoryViewHolder.getSubtitle(holder).setText(data.mShopName);
		CouponCategoryViewHolder.getPrice(holder).setText(data.mCouponName);
		// mCouponCount is a Number, so String.valueOf gives its toString form; for example, 3
		// becomes "3".
		CouponCategoryViewHolder.getTitle(holder).setText(String.valueOf(data.mCouponCount));

		// 매장이미지
		CouponCategoryViewHolder.getImage(holder).setImageUrl(data.mHost + data.mUrl, imageLoader);

		return convertView;
	}

	private CouponCategoryViewHolder createViewHolder(View convertView) {

		// The holder keeps a reference to this adapter, and its views are set through the holder
		// class's static setters, which getView later reads back through the matching static
		// getters.
		CouponCategoryViewHolder holder = new CouponCategoryViewHolder(this, null);

		CouponCategoryViewHolder.setImage(holder, (NetworkImageView) convertView.findViewById(R.id.img_group_item));
		CouponCategoryViewHolder.setTitle(holder, (TextView) convertView.findViewById(R.id.txt_group_title));
		CouponCategoryViewHolder.setSubtitle(holder, (TextView) convertView.findViewById(R.id.txt_group_subtitle));
		CouponCategoryViewHolder.setPrice(holder, (TextView) convertView.findViewById(R.id.txt_group_price));

		return holder;
	}

	public void addItem(CouponAreaCategoryListData data) {
		mItems.add(data);
	}
}
