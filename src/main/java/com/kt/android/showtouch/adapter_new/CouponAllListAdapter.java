package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;

/**
 * 쿠폰 목록 어댑터. 행마다 쿠폰 이미지, 상호/메뉴, 할인명, 유효기간과
 * mType에 따른 버튼(다운로드/바코드/체크박스)을 보여준다.
 * 버튼 클릭은 setOnClickListener로 받은 리스너가 처리하며, 버튼의 태그에 행 위치가 들어 있다.
 */
public class CouponAllListAdapter extends ItemListAdapter<CouponAllListData> {

	ImageLoader imageLoader = null;

	public CouponAllListAdapter(Context c, ImageLoader loader) {
		super(c);
		imageLoader = loader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_all_list_item, parent, false);
			holder = new ViewHolder();
			holder.image = (NetworkImageView) convertView.findViewById(R.id.coupon_all_image);
			holder.title = (TextView) convertView.findViewById(R.id.coupon_all_title);
			holder.menu = (TextView) convertView.findViewById(R.id.coupon_all_menu);
			holder.discount = (TextView) convertView.findViewById(R.id.coupon_all_discount);
			holder.dates = (TextView) convertView.findViewById(R.id.coupon_all_dates);
			holder.button = (Button) convertView.findViewById(R.id.coupon_all_button);
			holder.check = (CheckBox) convertView.findViewById(R.id.coupon_all_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CouponAllListData item = mItems.get(position);
		holder.image.setDefaultImageResId(R.drawable.default_card_img);
		holder.image.setImageUrl(item.mUrl, imageLoader);
		holder.title.setVisibility(item.isShowTitle ? View.VISIBLE : View.GONE);
		holder.title.setText(item.mTitle);
		holder.menu.setText(item.mMenu);
		holder.discount.setText(item.mDiscount);
		holder.dates.setText(item.mDates);

		// 클릭 리스너들이 서로 다른 키로 위치를 읽으므로 모든 키에 위치를 넣는다.
		Integer pos = Integer.valueOf(position);
		for (View v : new View[] { holder.button, holder.check }) {
			v.setTag(R.id.coupon_list_position, pos);
			v.setTag(R.id.couponlist_item, pos);
			v.setTag(R.string.constant_index, pos);
			v.setTag(R.string.tag_index, pos);
			v.setOnClickListener(clickListener);
		}

		holder.button.setVisibility(View.GONE);
		holder.check.setVisibility(View.GONE);
		if (item.mType == CouponAllListData.TYPE_DOWNLOAD) {
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(R.string.coupon_download);
		} else if (item.mType == CouponAllListData.TYPE_BARCODE) {
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(R.string.coupon_use);
		} else if (item.mType == CouponAllListData.TYPE_CHECKBOX) {
			holder.check.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		NetworkImageView image;
		TextView title;
		TextView menu;
		TextView discount;
		TextView dates;
		Button button;
		CheckBox check;
	}
}
