package com.kt.android.showtouch.fragment.widget.bean;

import com.kt.android.showtouch.manager.MocaVolleyImageLoader;

/**
 * 위젯 이미지 저장 요청: 받은 이미지와, 저장 경로를 정하는 host/url.
 * 필드와 접근자는 MocaVolleyImageLoader.ImageData 의 것이며, loader 는 쓰지 않는다.
 */
public class SaveImageData extends MocaVolleyImageLoader.ImageData {
	public SaveImageData() {
		super(null);
	}
}
