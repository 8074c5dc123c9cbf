/*
 * Holds a count string and a list of UsePointList entries of four String fields each. Nothing ties
 * cnt to the list size, so the two are set separately.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

public class UsePointBean {

	private String cnt;
	private ArrayList<UsePointList> lst;

	public String getCnt() {
		return cnt;
	}
	
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	
	public ArrayList<UsePointList> getLst() {
		return lst;
	}
	
	public void setLst(ArrayList<UsePointList> lst) {
		this.lst = lst;
	}

	/**
	 * A non-static inner class, so each entry needs an enclosing UsePointBean instance, e.g.
	 * bean.new UsePointList().
	 */
	public class UsePointList {
		private String day;
		private String shop;
		private String mode;
		private String point;

		public String getDay() {
			return day;
		}
		
		public void setDay(String day) {
			this.day = day;
		}
		public String getShop() {
			return shop;
		}
		public void setShop(String shop) {
			this.shop = shop;
		}
		public String getMode() {
			return mode;
		}
		public void setMode(String mode) {
			this.mode = mode;
		}
		public String getPoint() {
			return point;
		}
		public void setPoint(String point) {
			this.point = point;
		}
	}
}
