package com.kt.android.showtouch.new_bean;

/**
 * 매장
 */
public class Shop_list {
	public String shop_id;
	public String shop_nm;
	public String benefit_nm;
	public String m_host;
	public String m_url;
	public String bc_cok_yn;
	public String bc_top_yn;
}
