package com.kt.android.showtouch.new_bean;

/**
 * O2O 푸시 매장
 */
public class PoiItem {
	public String poi_nm;
	public String distance;
}
