package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.R;

/**
 * 내 BC 카드 목록. 행마다 카드 이미지, 이름, 혜택과 두 버튼: 등록(ib_mycard1, 아직 내 카드가
 * 아니면)과 BC PAY 등록(ib_mycard2, BC PAY 가능하고 아직 결제카드가 아니면). 버튼 tag 에 그 행의
 * MyBCListData(mPosition 포함)를 담는다.
 */
public class MyBCListAdapter extends ItemListAdapter<MyBCListData> {

	ImageLoader imageLoader;

	public MyBCListAdapter(Context c, ImageLoader loader, View.OnClickListener listener) {
		super(c);
		imageLoader = loader;
		clickListener = listener;
	}

	public void reMoveItem() {
		mItems.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_bc_card_item, parent, false);
		}
		MyBCListData data = mItems.get(position);
		data.mPosition = position;
		((NetworkImageView) convertView.findViewById(R.id.mybc_card_image)).setImageUrl(data.mImageURL, imageLoader);
		((TextView) convertView.findViewById(R.id.mybc_card_name)).setText(data.mCardNm);
		((TextView) convertView.findViewById(R.id.mybc_card_benefit)).setText(data.mDiscount);
		convertView.setSelected(data.mIsCheck);
		Button regist = (Button) convertView.findViewById(R.id.ib_mycard1);
		Button bcPay = (Button) convertView.findViewById(R.id.ib_mycard2);
		regist.setVisibility(data.mIsMy ? View.GONE : View.VISIBLE);
		bcPay.setVisibility("Y".equalsIgnoreCase(data.mBcYn) && !data.mMyBcPayYn ? View.VISIBLE : View.GONE);
		for (Button b : new Button[] { regist, bcPay }) {
			b.setTag(data);
			b.setOnClickListener(clickListener);
		}
		return convertView;
	}
}
