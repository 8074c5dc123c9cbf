package com.kt.android.showtouch.fragment.widget.bean;

import android.graphics.Bitmap;

/**
 * 위젯 이미지 저장 요청: 받은 이미지와, 저장 경로를 정하는 host/url.
 */
public class SaveImageData {
	private String host;
	private String url;
	private Bitmap image;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
