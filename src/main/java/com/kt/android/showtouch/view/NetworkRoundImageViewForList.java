package com.kt.android.showtouch.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

import unnamed.NetworkRoundImageViewImageListener;

/**
 * 리스트용 원형 이미지 뷰. URL의 이미지를 ImageLoader로 받아 둥근 아바타로 보여준다.
 * 재사용되는 행에서 URL이 바뀌면 이전 요청을 취소한다.
 */
public class NetworkRoundImageViewForList extends ImageView {

	private String mUrl;
	private int mDefaultImageId;
	private int mErrorImageId;
	private ImageContainer mImageContainer;

	public NetworkRoundImageViewForList(Context context) {
		super(context);
	}

	public NetworkRoundImageViewForList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getDefaultImageResId(NetworkRoundImageViewForList view) {
		return view.mDefaultImageId;
	}

	public static int getErrorImageResId(NetworkRoundImageViewForList view) {
		return view.mErrorImageId;
	}

	public void setDefaultImageResId(int defaultImage) {
		mDefaultImageId = defaultImage;
	}

	public void setErrorImageResId(int errorImage) {
		mErrorImageId = errorImage;
	}

	public void setImageUrl(String url, ImageLoader imageLoader) {
		if (mImageContainer != null && mImageContainer.getRequestUrl() != null
				&& mImageContainer.getRequestUrl().equals(url)) {
			return;
		}
		if (mImageContainer != null) {
			mImageContainer.cancelRequest();
			mImageContainer = null;
		}
		mUrl = url;
		if (TextUtils.isEmpty(url) || imageLoader == null) {
			if (mDefaultImageId != 0) {
				setImageResource(mDefaultImageId);
			} else {
				setImageBitmap(null);
			}
			return;
		}
		if (mDefaultImageId != 0) {
			setImageResource(mDefaultImageId);
		}
		mImageContainer = imageLoader.get(mUrl, new NetworkRoundImageViewImageListener(this, false));
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mImageContainer != null) {
			mImageContainer.cancelRequest();
			mImageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	/** 이미지 요청을 취소하고 기본 이미지로 되돌린다. */
	public void resetUrl() {
		setImageUrl(null, null);
	}
}
