package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 모바일 상품권 등록(mgift_add) 응답
 */
public class ApiMobileGiftAddBean {
	private String retcode;
	private String retmsg;
	private ArrayList<myGIft> my_gift;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public ArrayList<myGIft> getMy_gift() {
		return my_gift;
	}

	public static class myGIft {
		public String gift_id;
		public String reg_day;
		public String stat;
		public String chg_day;
	}
}
