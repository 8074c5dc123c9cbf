package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

import java.util.List;

import unnamed.StampListViewHolder;

/**
 * 스탬프 가맹점 목록: 이미지, 가맹점(지점)명, 혜택명, 보유 스탬프, 제휴사, 거리.
 * showExtra(false) 면 제휴사/거리 줄(container)을 숨긴다.
 */
public class StampListAdapter extends ItemListAdapter<StampItemBean> {
	private LayoutInflater inflater;
	private boolean showExtra = true;

	public StampListAdapter(Context c, List<StampItemBean> items) {
		super(c);
		mItems = items;
		this.inflater = LayoutInflater.from(c);
	}

	public void showExtra(boolean show) {
		this.showExtra = show;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StampItemBean item = mItems.get(position);
		StampListViewHolder holder;
		if (view != null) {
			holder = (StampListViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.list_item_stamp, parent, false);
			holder = new StampListViewHolder(this, null);
			StampListViewHolder.setAvatar(holder, (NetworkRoundImageViewForList) view.findViewById(R.id.stamp_item_avatar));
			StampListViewHolder.setTitle(holder, (TextView) view.findViewById(R.id.stamp_item_title));
			StampListViewHolder.setSubtitle(holder, (TextView) view.findViewById(R.id.stamp_item_subtitle));
			StampListViewHolder.setPrice(holder, (TextView) view.findViewById(R.id.stamp_item_price));
			StampListViewHolder.setContainer(holder, (ViewGroup) view.findViewById(R.id.stamp_item_container));
			StampListViewHolder.setLabel(holder, (TextView) view.findViewById(R.id.stamp_item_label));
			StampListViewHolder.setFooter(holder, (TextView) view.findViewById(R.id.stamp_item_footer));
			view.setTag(holder);
		}
		StampListViewHolder.getAvatar(holder).setImageUrl(item.getShop_img_url(), MocaVolley.getImageLoader());
		String title = item.getShop_nm();
		if (item.getBranch_nm() != null && item.getBranch_nm().length() > 0) {
			title += " " + item.getBranch_nm();
		}
		StampListViewHolder.getTitle(holder).setText(title);
		StampListViewHolder.getSubtitle(holder).setText(item.getBenefit_nm());
		StampListViewHolder.getPrice(holder).setText(item.getStamp());
		StampListViewHolder.getContainer(holder).setVisibility(showExtra ? View.VISIBLE : View.GONE);
		StampListViewHolder.getLabel(holder).setText(item.getAffi_name());
		// 거리(미터)는 앱의 다른 목록처럼 1000 을 넘으면 Km 로 보인다
		String distance = item.getDistance() == null ? "" : item.getDistance();
		if (distance.length() > 0) {
			int meters = (int) Double.parseDouble(distance);
			distance = meters > 1000 ? String.format("%,3.1f", meters / 1000.0) + "Km" : meters + "m";
		}
		StampListViewHolder.getFooter(holder).setText(distance);
		return view;
	}
}
