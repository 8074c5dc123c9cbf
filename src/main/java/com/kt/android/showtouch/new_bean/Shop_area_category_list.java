package com.kt.android.showtouch.new_bean;

/**
 * 지역/분류별 매장
 */
public class Shop_area_category_list {
	public String SHOP_ID;
	public String SHOP_NM;
	public String HOST;
	public String URL;
	public String CPN_NM;
	public String CATEGORY;
	public String BRANCH_CD;
	public String floorNumber;
	public Integer CPN_COUNT;
}
