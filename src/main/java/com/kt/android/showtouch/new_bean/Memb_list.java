package com.kt.android.showtouch.new_bean;

/**
 * 쿠폰이 있는 멤버십
 */
public class Memb_list {
	public String memb_id;
	public String name;
	public Number cpn_cnt;
	public String cpn_name;
	public String logo_host;
	public String logo_url;
}
