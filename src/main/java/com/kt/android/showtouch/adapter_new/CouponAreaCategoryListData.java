/*
 * Holds one shop row for the area coupon list: the adapter joins mHost and mUrl into the image URL
 * and shows mShopName, mCouponName and mCouponCount.
 */
package com.kt.android.showtouch.adapter_new;

//지역별 리스트 data map
public class CouponAreaCategoryListData {
	public String mShopID;			
	public String mHost;
	public String mUrl;
	public String mShopName;		
	public String mCouponName;		
	public Number mCouponCount;
	public String mCategory;
	public String mKailosId; 
	public String mFloorNum;

	public CouponAreaCategoryListData(String shopID, String host, String url, String shopName, String couponName,
			Number couponCount, String category, String kailos_id, String floor_num) {
		mShopID = "";
		mHost = "";
		mUrl = "";
		mShopName = "";
		mCouponName = "";
		mCouponCount = 0;
		mCategory = "";
		mKailosId = "";
		mFloorNum = "";

		// These assignments replace every default set above, so a null argument leaves that field
		// null rather than empty or zero.
		mShopID = shopID;
		mHost = host;
		mUrl = url;
		mShopName = shopName;
		mCouponName = couponName;
		mCouponCount = couponCount;
		mCategory = category;
		mKailosId = kailos_id;
		mFloorNum = floor_num;
	}
}
