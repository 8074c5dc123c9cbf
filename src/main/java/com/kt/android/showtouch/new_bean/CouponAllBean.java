/*
 * Coupon list response; total_count is a Number kept apart from cpn_list's size.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CouponAllBean {
	
	public String retcode;
	public String retmsg;
	
	public Number total_count;
	
	public ArrayList<Cpn_list> cpn_list = new ArrayList<Cpn_list>();

}
