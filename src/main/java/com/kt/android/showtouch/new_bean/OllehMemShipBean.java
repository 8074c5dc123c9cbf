package com.kt.android.showtouch.new_bean;

/**
 * 올레 멤버십 포인트 응답
 */
public class OllehMemShipBean {
	public String retcode;
	public String retmsg;
	public String status;
	public String statusmsg;
	public String memb_id;
	public String barchg_day;
	public String host;
	public String url;
	public String big_url;
	public String d_host;
	public String d_url;
	public String savepoint;
	public String totcpn_cnt;
}
