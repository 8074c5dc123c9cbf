/*
 * Holds one coupon list entry: image and barcode URLs, shop and menu names, a discount text, a
 * validity period, and an mType that takes one of the TYPE_ constants.
 */
package com.kt.android.showtouch.adapter_new;

import com.kt.android.showtouch.new_bean.ClipBean;

public class CouponAllListData {
	public String mIdx = "";		// 메뉴 인덱스
	public String mUrl = "";		// 이미지 URL
	public String mBarcodeUrl = "";	// 바코드 이미지 URL
	public String mTitle = "";		// 상호명
	public String mMenu = "";		// 메뉴명
	public String mDiscount = "";	// 할인명
	public String mDates = "";		// 유효기간

	public static final int TYPE_NONE = 0;
	public static final int TYPE_DOWNLOAD = 1;
	public static final int TYPE_BARCODE = 2;
	public static final int TYPE_CHECKBOX = 3;
	
	public int mType;
	public boolean isShowTitle;
	public ClipBean.Clip_list item;

	public CouponAllListData(String idx, String url, String barcodeUrl,
			String title, String menu, String discount, String dates, int type) {
		mBarcodeUrl = barcodeUrl;
		isShowTitle = true;
		item = null;
		mIdx = idx;
		mUrl = url;
		mTitle = title;
		mMenu = menu;
		mDiscount = discount;
		mDates = dates;
		mType = type;
	}
	
	/**
	 * Leaves mTitle and mMenu at their empty-string defaults and sets isShowTitle to false, while
	 * the longer constructor sets both names and true.
	 */
	public CouponAllListData(String idx, String url, String barcodeUrl, String discount, String dates, int type) {
		mBarcodeUrl = barcodeUrl;
		isShowTitle = false;
		item = null;
		mIdx = idx;
		mUrl = url;
		mDiscount = discount;
		mDates = dates;
		mType = type;
	}
}
