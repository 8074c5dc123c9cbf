package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.ItemListAdapter;
import com.kt.android.showtouch.manager.JoinFragmentManager;

import java.util.ArrayList;

import unnamed.MobileCardAgreeClickListener;

/**
 * 모바일카드 탭 한 페이지(GridMobileCardFragment)의 카드 격자. 카드 이미지와 이름을 보이고,
 * "defalut_card" 자리에는 BC PAY 약관동의 버튼을, "blank_card" 자리는 빈 칸으로 둔다.
 */
public class MobileCardListAdapter extends ItemListAdapter<MobileCardListData> {

	private final ImageLoader imageLoader;

	public MobileCardListAdapter(Context context, ImageLoader imageLoader, ArrayList<MobileCardListData> items) {
		super(context);
		this.imageLoader = imageLoader;
		mItems = items;
	}

	public boolean isFullMember() {
		return context instanceof Activity && JoinFragmentManager.getInstance((Activity) context).isFullMember();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mobile_card_grid_item, parent, false);
		}
		MobileCardListData data = mItems.get(position);
		NetworkImageView image = (NetworkImageView) view.findViewById(R.id.img_mobile_card_grid);
		TextView name = (TextView) view.findViewById(R.id.txt_mobile_card_grid_name);
		Button agree = (Button) view.findViewById(R.id.btn_mobile_card_grid_agree);

		agree.setVisibility(View.GONE);
		agree.setOnClickListener(null);
		if ("defalut_card".equals(data.mCardName)) {
			image.setImageUrl(null, imageLoader);
			name.setText(R.string.mobile_card_default);
			agree.setVisibility(View.VISIBLE);
			agree.setOnClickListener(new MobileCardAgreeClickListener(this));
		} else if ("blank_card".equals(data.mCardName)) {
			image.setImageUrl(null, imageLoader);
			name.setText("");
		} else {
			image.setImageUrl(data.mCardUrl, imageLoader);
			name.setText(data.mCardName);
		}
		return view;
	}
}
