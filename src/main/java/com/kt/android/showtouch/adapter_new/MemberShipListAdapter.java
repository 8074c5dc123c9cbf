package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;

import java.util.ArrayList;

/**
 * 회원카드 그리드 어댑터. 칸마다 카드 대표색 위에 카드 이미지와 멤버십명을 보여 준다.
 */
public class MemberShipListAdapter extends ItemListAdapter<MemberShipListData> {

	ImageLoader imageLoader;

	public MemberShipListAdapter(Context c, ImageLoader loader, ArrayList<MemberShipListData> items) {
		super(c);
		imageLoader = loader;
		mItems = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membership_grid_item, parent, false);
		}
		MemberShipListData item = mItems.get(position);
		NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.membership_grid_image);
		TextView name = (TextView) convertView.findViewById(R.id.membership_grid_name);
		convertView.setBackgroundColor(item.mColor1);
		image.setImageUrl(item.mCode1, imageLoader);
		name.setText(item.nCount > 1 && item.mMultiName.length() > 0 ? item.mMultiName : item.mName1);
		return convertView;
	}
}
