package com.kt.android.showtouch.new_bean;

import java.io.Serializable;

/**
 * 메뉴 목록 항목
 */
public class Menu_list implements Serializable {
	public String ITEM_COST;
	public String MENU_CODE;
	public String MENU_GRP_CD;
	public String MENU_GRP_NM;
	public String MENU_NM;
}
