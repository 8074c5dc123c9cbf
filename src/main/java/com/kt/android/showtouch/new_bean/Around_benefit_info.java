/*
 * Groups benefit data: two String flags, lists of card discounts, coupons, gift items and
 * membership entries, and single Max_benefit, My_max_benefit and StampInfo objects.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class Around_benefit_info {

	/**
	 * The two String flags are the only fields that start null in a new instance; every list and
	 * object field starts non-null.
	 */
	public String bc_pay_yn;
	public String myshop_yn;
	
	public ArrayList<Card_discount_list> card_discount_list = new ArrayList<Card_discount_list>();
	public ArrayList<Cpn_list> cpn_list = new ArrayList<Cpn_list>();
	public ArrayList<Giftyshow_list> giftyshow_list = new ArrayList<Giftyshow_list>();
	
	public Max_benefit max_benefit = new Max_benefit();
	public ArrayList<Memb_acc_list> memb_acc_list = new ArrayList<Memb_acc_list>();
	public ArrayList<Memb_discount_list> memb_discount_list = new ArrayList<Memb_discount_list>();
	
	public My_max_benefit my_max_benefit = new My_max_benefit();
	
	public StampInfo stamp = new StampInfo();

}
