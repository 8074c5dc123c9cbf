package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.ItemListAdapter;

import java.util.ArrayList;

/**
 * 혜택 달력의 가맹점 목록: 가맹점 이미지, 이름, 카드사/이벤트 상태 제목.
 */
public class BenefitCalendarShopListAdapter extends ItemListAdapter<BenefitCalendarShopListData> {
	LayoutInflater inflater;
	ImageLoader imageLoader;

	public BenefitCalendarShopListAdapter(Context context, ImageLoader imageLoader) {
		super(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	public void setList(ArrayList<BenefitCalendarShopListData> list) {
		mItems = list;
	}

	@Override
	public Object getItem(int position) {
		return (position >= 0 && position < getCount()) ? mItems.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.benefit_calendar_shop_item, parent, false);
		}
		BenefitCalendarShopListData data = mItems.get(position);
		((NetworkImageView) view.findViewById(R.id.iv_benefit_shop_icon)).setImageUrl(data.m_host + data.image_url, imageLoader);
		((TextView) view.findViewById(R.id.tv_benefit_shop_nm)).setText(data.shop_nm);
		((TextView) view.findViewById(R.id.tv_benefit_shop_comp)).setText(data.comp_title);
		return view;
	}
}
