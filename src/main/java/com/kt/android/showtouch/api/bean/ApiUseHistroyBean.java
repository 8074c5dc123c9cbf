/*
 * Read-only holder of a return code, a count string and a list of point-use entries, with no
 * setters.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

public class ApiUseHistroyBean {
	private String retcode;
	private String cnt;
	/**
	 * Public and created empty, so callers fill it directly and getList never returns null unless
	 * it is reassigned.
	 */
	public ArrayList<UsePointList> lst = new ArrayList<UsePointList>();
	
	public String getRetcode() {
		return retcode;
	}

	public String getCnt() {
		return cnt;
	}

	public ArrayList<UsePointList> getList() {
		return lst;
	}

	public static class UsePointList {
		public String point;
		public String day;
		public String pnt;
		public String shop;
		public String mode;
	}
}
