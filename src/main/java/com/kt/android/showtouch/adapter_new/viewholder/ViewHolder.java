package com.kt.android.showtouch.adapter_new.viewholder;

import android.view.View;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

/**
 * 도도포인트/스탬프 한 줄(list_item_dodopoint)의 뷰 묶음. 뷰는 만들 때 한 번만 찾는다.
 */
public class ViewHolder {
	private NetworkRoundImageViewForList iv_image;
	private TextView tv_shop_nm;
	private TextView tv_affi_type;
	private TextView tv_stamp;
	private TextView tv_lastsavedate;

	public static ViewHolder getViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_image = (NetworkRoundImageViewForList) view.findViewById(R.id.iv_image);
		holder.tv_shop_nm = (TextView) view.findViewById(R.id.tv_shop_nm);
		holder.tv_affi_type = (TextView) view.findViewById(R.id.tv_affi_type);
		holder.tv_stamp = (TextView) view.findViewById(R.id.tv_stamp);
		holder.tv_lastsavedate = (TextView) view.findViewById(R.id.tv_lastsavedate);
		return holder;
	}

	public NetworkRoundImageViewForList getIv_image() {
		return iv_image;
	}

	public TextView getTv_shop_nm() {
		return tv_shop_nm;
	}

	public TextView getTv_affi_type() {
		return tv_affi_type;
	}

	public TextView getTv_stamp() {
		return tv_stamp;
	}

	public TextView getTv_lastsavedate() {
		return tv_lastsavedate;
	}
}
