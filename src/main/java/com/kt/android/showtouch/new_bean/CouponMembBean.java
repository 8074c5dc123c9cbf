/*
 * Response with a Memb_list list and a separate Number total_count, null when unset.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CouponMembBean {
	
	public String retcode;
	public String retmsg;
	
	public Number total_count;
	
	public ArrayList<Memb_list> memb_list = new ArrayList<Memb_list>();

}
