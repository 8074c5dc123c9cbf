/*
 * Benefit data with coupon and gift lists and one Max_benefit, all non-null in a new instance.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class Benefit_info {
	
	public ArrayList<Cpn_list> cpn_list = new ArrayList<Cpn_list>();

	public ArrayList<Giftyshow_list> giftyshow_list = new ArrayList<Giftyshow_list>();
	public Max_benefit max_benefit = new Max_benefit();
}
