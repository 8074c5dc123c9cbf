/*
 * Feeds StampItemBean rows to a list view using the list_item_myprofile_stamp layout. It caches
 * child views in a StampViewHolder, which is reached only through static accessor methods that
 * take the holder. createViewHolder performs the five findViewById lookups once per inflated row,
 * and recycled rows fetch the holder from the view tag. The affiliate-type labels reuse the
 * dodopoint type strings, and the row colors and date pattern match MyDodopointListAdapter. The
 * stamp value goes into the holder's price view, and the last-save date goes into its date view.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

import java.util.List;

import unnamed.StampViewHolder;

public class MyStampListAdapter extends BaseAdapter {
	private final String className = this.getClass().getSimpleName();
	
	/**
	 * Stored by reference, not copied, and must be non-null for getCount, getItem and getView.
	 */
	private List<StampItemBean> items;
	
	private LayoutInflater inflater;
	
	private final String csLabel;
	private final String dpLabel;
	private final String spLabel;
	private final int oddRowColor;
	private final int evenRowColor;
	private final String dateFormat;

	public MyStampListAdapter(Context c, List<StampItemBean> items) {
		super();
		
		this.items = items;
		this.inflater = LayoutInflater.from(c);
		
		Resources res = c.getResources();
		this.csLabel = res.getString(R.string.myprofile_dodopoint_type_cs);
		this.dpLabel = res.getString(R.string.myprofile_dodopoint_type_dp);
		this.spLabel = res.getString(R.string.myprofile_dodopoint_type_sp);
		
		this.oddRowColor = res.getColor(R.color.myprofile_list_odd_row);
		this.evenRowColor = res.getColor(R.color.myprofile_list_even_row);
		
		this.dateFormat = "yyyyMMdd";
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Using the position as the id means ids follow list order, not item identity.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StampItemBean item = items.get(position);
		StampViewHolder holder = null;
		if (view != null) {
			// Only views inflated by this adapter are expected here, since the tag is cast to
			// StampViewHolder.
			holder = (StampViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.list_item_myprofile_stamp, null);
			holder = createViewHolder(view);
			view.setTag(holder);
		}
		
		// Even positions get evenRowColor and odd ones get oddRowColor. The color is reapplied
		// each time so that recycled rows do not keep the wrong stripe.
		if (position % 2 == 0) {
			view.setBackgroundColor(evenRowColor);
		} else {
			view.setBackgroundColor(oddRowColor);
		}
		
		// 이미지 설정
		StampViewHolder.getAvatar(holder).setImageUrl(item.getShop_img_url(), MocaVolley.getImageLoader());
		
		// 제휴사명 설정
		StampViewHolder.getTitle(holder).setText(item.getShop_nm());

		// 제휴사구분 설정
		if (item.getAffi_type() != null) {
			// After uppercasing, only CS, DP and SP map to a label. Any other value, or null,
			// hides the subtitle so that stale text from a recycled row is not shown.
			String type = item.getAffi_type().toUpperCase();
			if (type.equals("CS")) {
				StampViewHolder.getSubtitle(holder).setText(csLabel);
				StampViewHolder.getSubtitle(holder).setVisibility(View.VISIBLE);
			} else if (type.equals("DP")) {
				StampViewHolder.getSubtitle(holder).setText(dpLabel);
				StampViewHolder.getSubtitle(holder).setVisibility(View.VISIBLE);
			} else if (type.equals("SP")) {
				StampViewHolder.getSubtitle(holder).setText(spLabel);
				StampViewHolder.getSubtitle(holder).setVisibility(View.VISIBLE);
			} else {
				StampViewHolder.getSubtitle(holder).setVisibility(View.GONE);
			}
		} else {
			StampViewHolder.getSubtitle(holder).setVisibility(View.GONE);
		}
		
		// 스탬프 설정
		StampViewHolder.getPrice(holder).setText(item.getStamp());
		
		// 최근적립일자 설정
		String lastsavedate = Func.stringToDateformat(item.getLastsavedate(), dateFormat);
		// A null conversion result hides the date. Otherwise the date is shown again, because a
		// recycled row may have been hidden earlier.
		if (lastsavedate == null) {
			StampViewHolder.getDate(holder).setVisibility(View.GONE);
		} else {
			StampViewHolder.getDate(holder).setVisibility(View.VISIBLE);
			StampViewHolder.getDate(holder).setText(lastsavedate);
		}
		
		return view;
	}
	
	private StampViewHolder createViewHolder(View view) {
		// Each setter stores one child view found by id in the inflated row. The casts depend on
		// the layout's widget classes, so changing a widget's class in the layout throws a
		// ClassCastException here.
		StampViewHolder holder = new StampViewHolder(this, null);
		StampViewHolder.setAvatar(holder, (NetworkRoundImageViewForList) view.findViewById(R.id.avatar));
		StampViewHolder.setTitle(holder, (TextView) view.findViewById(R.id.title));
		StampViewHolder.setSubtitle(holder, (TextView) view.findViewById(R.id.subtitle));
		StampViewHolder.setPrice(holder, (TextView) view.findViewById(R.id.price));
		StampViewHolder.setDate(holder, (TextView) view.findViewById(R.id.date));
		return holder;
	}

}
