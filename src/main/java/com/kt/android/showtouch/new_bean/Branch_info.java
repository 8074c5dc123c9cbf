/*
 * Serializable detail record for one branch, made of descriptive strings, an image URL array, and
 * menu and event lists.
 */
package com.kt.android.showtouch.new_bean;

import java.io.Serializable;
import java.util.ArrayList;

// 해당지점 정보 내역
public class Branch_info implements Serializable {
	
	public String desc;
	public String benefit_nm;
	
	public String category;
	public String category_nm;
	public String kailosid;
	public String branch_nm;
	public String limit_use;
	public String expiry_dt;
	public String couponid;
	
	public String bc_top_yn;
	public String bc_cok_yn;
	public String benefit_desc;
	
	public String menu_url;
	public String tel_no;
	public String info_url;
	
	public String poi;
	public String address;
	
	public String shop_nm;
	
	/**
	 * image_url is an array with no initial value, so it stays null until assigned, unlike the two
	 * lists below.
	 */
	public String[] image_url;
	
	public String bc_cok_stamp_sday;
	public String bc_cok_stamp_benefit;
	public String bc_cok_stamp_info;
	
	public String event_yn;
	public String menu_yn;
	public String shop_id;
	
	/**
	 * Java serialization of a Branch_info also writes these lists, so their element types must be
	 * Serializable too.
	 */
	public ArrayList<Menu_list> menu_list = new ArrayList<Menu_list>();
	public ArrayList<Event_list> event_list = new ArrayList<Event_list>();
	
}
