package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

/**
 * 내 단골 매장 목록 응답
 */
public class MyShopMainBean {
	public String retcode;
	public String retmsg;
	public ArrayList<MyShopInfo> my_shop_list = new ArrayList<MyShopInfo>();
}
