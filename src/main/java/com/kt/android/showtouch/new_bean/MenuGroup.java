package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

/**
 * 메뉴 그룹
 */
public class MenuGroup {
	public String MENU_GRP_CD;
	public String MENU_GRP_NM;
	public ArrayList<MenuSub> menu_sub = new ArrayList<MenuSub>();
}
