package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;

import unnamed.AroundImageListener;

/**
 * 주변 가맹점 목록 어댑터. 행마다 가맹점 이미지, 상호/지점, 거리/층, 최대 혜택 항목과
 * 바로사용(around_use_button)/클립(around_clip_button) 버튼을 보여준다. 버튼 태그(tag_index)에 행 위치가 들어 있다.
 * 이미지는 Volley 로 받아 AroundImageListener 가 둥글게 넣고, imageLoader 가 파일로도 남긴다.
 */
public class AroundListAdapter extends ItemListAdapter<AroundListData> {

	public static final String TAG = AroundListAdapter.class.getSimpleName();
	ImageLoader volleyLoader = null;
	public MocaVolleyImageLoader imageLoader;

	public AroundListAdapter(Context c, ImageLoader loader) {
		super(c);
		volleyLoader = loader;
		imageLoader = new MocaVolleyImageLoader(c);
	}

	public static class ViewHolder {
		public ImageView image;
		TextView title, distance, benefit;
		Button useButton, clipButton;
		ImageLoader.ImageContainer imageRequest;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.around_list_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.around_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.around_item_title);
			holder.distance = (TextView) convertView.findViewById(R.id.around_item_distance);
			holder.benefit = (TextView) convertView.findViewById(R.id.around_item_benefit);
			holder.useButton = (Button) convertView.findViewById(R.id.around_use_button);
			holder.clipButton = (Button) convertView.findViewById(R.id.around_clip_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AroundListData item = mItems.get(position);
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
			holder.imageRequest = null;
		}
		if (item.mResImage != 0) {
			holder.image.setImageResource(item.mResImage);
		} else {
			holder.image.setImageDrawable(null);
		}
		if (item.mImageUrl != null && item.mImageUrl.length() > 0) {
			holder.imageRequest = volleyLoader.get(item.mImageUrl, new AroundImageListener(this, holder, item));
		}
		holder.title.setText(item.mTitle + " " + item.mJijum);
		holder.distance.setText(item.mFloor.length() > 0 ? item.mDistance + " " + item.mFloor : item.mDistance);

		// 최대 혜택: 항목이 있으면 "범위 숫자단위" 를 잇고, 없으면 mTotalText1/2
		StringBuilder benefit = new StringBuilder();
		for (AroundItem a : item.mItems) {
			benefit.append(a.mRange).append(' ').append(a.mNumber).append(a.mUnit).append("  ");
		}
		if (benefit.length() == 0) {
			benefit.append(item.mTotalText1).append(' ').append(item.mTotalText2);
		}
		holder.benefit.setText(benefit.toString().trim());

		Integer pos = Integer.valueOf(position);
		Button useButton = holder.useButton;
		Button clipButton = holder.clipButton;
		useButton.setVisibility(item.isUseNow ? View.VISIBLE : View.GONE);
		clipButton.setSelected(item.branch != null && "Y".equals(item.branch.myshop_yn));
		for (View v : new View[] { useButton, clipButton }) {
			v.setTag(R.string.tag_index, pos);
			v.setOnClickListener(clickListener);
		}
		return convertView;
	}
}
