/*
 * Holds one point-and-stamp response together with its banner, link and coupon data, as plain
 * fields that callers fill through setters and read through getters. No method computes one field
 * from another. The one getter with logic, getTotcpn_cnt, replaces a missing count with "0". The
 * bean also carries a nested list of SyncMyCpnBean items, stored by reference.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

public class PointBean {

	private String retcode;
	private String retmsg;
	/**
	 * These int counts start at 0 when no setter has run, so a 0 here can mean "not set" as well
	 * as "none".
	 */
	private int usable_stamp;		//  Integer 사용가능한 스탬프수량
	private int accum_stamp;		//  Integer 적립스탬프 수량 
	
	/**
	 * The coupon total is kept as a String, unlike the int stamp counts, so any arithmetic on it
	 * needs parsing by the caller.
	 */
	private String totcpn_cnt;
	
	private String pnt_time;	//String 재적립가능시간
	
	private String m_url;		//쿠폰 목록 이동 URL
	private String m_host;		//도메인
	
	private String d_url;	//하단 무료 쿠폰 광고 배너 URL
	private String d_host;	//도메인
	private String dimg_url;
	private String dchg_day;


	private String url;
	private String host;		//도메인
	private String barchg_day;	//하단 무료 쿠폰 광고 배너 표시/이미지 갱신기준 시간
	private ArrayList<SyncMyCpnBean> my_cpn;
	
	//////지점정보 관련
	private String memb_id;
	private String newYn;
	
	
	private String big_url ;  
    private String image_url ; 
    private String image_host ; 
	
	public String getTotcpn_cnt() {
		// A null count is replaced with "0" and written back into the field. After the first read
		// the getter never returns null, and later reads see "0" even though no setter ran. An
		// empty string is not null, so it is returned unchanged.
		if(totcpn_cnt == null)
			totcpn_cnt = "0";
		return totcpn_cnt;
	}
	public void setTotcpn_cnt(String totcpn_cnt) {
		this.totcpn_cnt = totcpn_cnt;
	}
	
	/**
	 * This int is separate from the my_cpn list, and nothing here keeps it equal to the list's
	 * size.
	 */
	private int mycpn_cnt;
	public int getMycpn_cnt() {
		return mycpn_cnt;
	}
	public void setMycpn_cnt(int mycpn_cnt) {
		this.mycpn_cnt = mycpn_cnt;
	}
	public String getRetcode() {
		return retcode;
	}
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	public int getUsable_stamp() {
		return usable_stamp;
	}
	public void setUsable_stamp(int usable_stamp) {
		this.usable_stamp = usable_stamp;
	}
	public int getAccum_stamp() {
		return accum_stamp;
	}
	public void setAccum_stamp(int accum_stamp) {
		this.accum_stamp = accum_stamp;
	}
	public String getPnt_time() {
		return pnt_time;
	}
	public void setPnt_time(String pnt_time) {
		this.pnt_time = pnt_time;
	}
	public String getM_url() {
		return m_url;
	}
	public void setM_url(String m_url) {
		this.m_url = m_url;
	}
	public String getM_host() {
		return m_host;
	}
	public void setM_host(String m_host) {
		this.m_host = m_host;
	}
	public String getD_url() {
		return d_url;
	}
	public void setD_url(String d_url) {
		this.d_url = d_url;
	}
	public String getD_host() {
		return d_host;
	}
	public void setD_host(String d_host) {
		this.d_host = d_host;
	}
	public String getDimg_url() {
		return dimg_url;
	}
	public void setDimg_url(String dimg_url) {
		this.dimg_url = dimg_url;
	}
	public String getDchg_day() {
		return dchg_day;
	}
	public void setDchg_day(String dchg_day) {
		this.dchg_day = dchg_day;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getBarchg_day() {
		return barchg_day;
	}
	public void setBarchg_day(String barchg_day) {
		this.barchg_day = barchg_day;
	}
	/**
	 * The list reference itself is stored and handed back, not a copy, so changes made through
	 * either side show up in this bean. It stays null until set.
	 */
	public ArrayList<SyncMyCpnBean> getMy_cpn() {
		return my_cpn;
	}
	public void setMy_cpn(ArrayList<SyncMyCpnBean> my_cpn) {
		this.my_cpn = my_cpn;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getNewYn() {
		return newYn;
	}
	public void setNewYn(String newYn) {
		this.newYn = newYn;
	}
	public String getBig_url() {
		return big_url;
	}
	public void setBig_url(String big_url) {
		this.big_url = big_url;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getImage_host() {
		return image_host;
	}
	public void setImage_host(String image_host) {
		this.image_host = image_host;
	}
	
}
