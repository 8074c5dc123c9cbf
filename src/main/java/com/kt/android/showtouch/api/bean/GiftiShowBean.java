/*
 * Holds a coupon batch result: counts kept as strings and two lists of coupon entries split into
 * failed and succeeded. getReprocessGift merges both lists into one.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

public class GiftiShowBean {
	private String retcode;
	private String total_cnt;
	private String succ_cnt;
	private String fail_cnt;
	/**
	 * Both lists start empty rather than null, and getFail and getSucc return these same objects.
	 */
	private ArrayList<Fail> fail =new ArrayList<Fail>();
	private ArrayList<Succ> succ =new ArrayList<Succ>();
	
	
	/**
	 * Non-static inner class, so each instance is bound to an enclosing GiftiShowBean.
	 */
	public class Fail {
		public String barcode;	//쿠폰바코드
		public String amt;	//쿠폰금액
		public String name;	//쿠폰명
		public  String sday;//쿠폰유효기간(시작일)
		public String eday;	//쿠폰유효기간(종료일)
		public String chg_day;//쿠폰변경일자
		public String stat;	//쿠폰상태코드
		public String use_name;	//쿠폰사용매장명
		public String gift_img;
	}
	
	/**
	 * Same fields as Fail plus host and url.
	 */
	public class Succ {
		
		public String barcode;	//쿠폰바코드
		public String amt;	//쿠폰금액
		public String name;	//쿠폰명
		public  String sday;//쿠폰유효기간(시작일)
		public String eday;	//쿠폰유효기간(종료일)
		public String chg_day;//쿠폰변경일자
		public String stat;	//쿠폰상태코드
		public String use_name;	//쿠폰사용매장명
		public String gift_img;
		public String host;//쿠폰이미지URL주소정보
		public String url;//쿠폰이미지URL경로정보
	}
	public String getRetcode() {
		return retcode;
	}
	public String getTotal_cnt() {
		return total_cnt;
	}
	public String getSucc_cnt() {
		return succ_cnt;
	}
	public String getFail_cnt() {
		return fail_cnt;
	}	
	public ArrayList<Fail> getFail() {
		return fail;
	}
	public ArrayList<Succ> getSucc() {
		return succ;
	}
	
	/**
	 * Builds a new list with every Fail entry first, then every Succ entry, skipping a null list;
	 * with 2 failures and 3 successes it returns 5 items, indices 0-1 being Fail. Items are typed
	 * Object, so callers use instanceof to tell them apart.
	 */
	public ArrayList<Object> getReprocessGift(){
		
		ArrayList<Object> list = new ArrayList<Object>();
		if(fail != null) {
			for(Fail t : fail) {
				list.add(t);
			}
		}
		if(succ != null) {
			for(Succ t : succ) {
				list.add(t);
			}
			return list;
		} else {
			return list;
		}
		
	}
	
}
