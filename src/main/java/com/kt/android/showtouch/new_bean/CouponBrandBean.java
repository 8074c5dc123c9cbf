/*
 * Response with a Brand_list list and a separate Number total_count, null when unset.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CouponBrandBean {
	
	public String retcode;
	public String retmsg;
	
	public Number total_count;
	
	public ArrayList<Brand_list> brand_list = new ArrayList<Brand_list>();

}
