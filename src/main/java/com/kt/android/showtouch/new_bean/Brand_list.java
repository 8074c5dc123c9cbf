/*
 * One coupon brand row; ids, counts and order are Number fields, null when unset.
 */
package com.kt.android.showtouch.new_bean;

public class Brand_list {
	
	public Number row_num;
	public String bc_yn;
	
	public Number cpn_brand_id;
	public String cpn_brand_nm;
	public Number cpn_cnt;
	
	public String m_url;
	public String m_host;
	public String cpn_name;
	
	public Number cpn_brand_order;

}
