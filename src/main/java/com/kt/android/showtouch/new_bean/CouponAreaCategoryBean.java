/*
 * Response whose shop_list holds Shop_area_category_list rows; total_count is a separate Number,
 * null when unset.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CouponAreaCategoryBean {
	
	public String retcode;
	public String retmsg;
	
	public Number total_count;
	
	public ArrayList<Shop_area_category_list> shop_list = new ArrayList<Shop_area_category_list>();

}
