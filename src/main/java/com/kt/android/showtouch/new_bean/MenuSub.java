package com.kt.android.showtouch.new_bean;

/**
 * 메뉴
 */
public class MenuSub {
	public String BUILDING_ID;
	public String ITEM_COST;
	public String MENU_CODE;
	public String MENU_NM;
}
