/*
 * One branch row in a list response, with Number counters and amounts, String flags and a nested
 * AroundMyMaxBean.
 */
package com.kt.android.showtouch.new_bean;

public class Branch_list {
	
	public String branch_cd;
	public String branch_name;
	public String shop_id;
	public String shop_nm;
	public String category;
	public String distance;
	/**
	 * Number fields such as hit stay null when unset; callers convert them with intValue or
	 * similar.
	 */
	public Number hit;
	
	public Number max_cash;
	public Number max_rate;
	public Number coupon_count;
	public Number gift_count;
	
	public String image_url;
	public String image_host;
	public String myshop_yn;
	
	public String memb_save_benefit_desc;
	public String memb_dist_benefit_desc;
	public String floorNumber;
	public String bc_cok_yn;
	public String bc_top_yn;
	public String affi_type_list;
	public String bc_olleh_yn;
	public String stamp_reg_yn;
	
	public AroundMyMaxBean mybean = new AroundMyMaxBean();

	/**
	 * The only setter in the class; all other fields are assigned directly.
	 */
	public void setMyShopYN(String myshopYn) {
		myshop_yn = myshopYn;
	}

}
