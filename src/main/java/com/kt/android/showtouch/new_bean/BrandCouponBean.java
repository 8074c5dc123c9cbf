/*
 * Serializable response holding retcode, retmsg, one Branch_info and a coupon list, both created
 * empty per instance.
 */
package com.kt.android.showtouch.new_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandCouponBean implements Serializable {

	public String retcode;
	public String retmsg;
	
	public Branch_info branch_info = new Branch_info();
	public ArrayList<Cpn_list> cpn_list = new ArrayList<Cpn_list>();

}
