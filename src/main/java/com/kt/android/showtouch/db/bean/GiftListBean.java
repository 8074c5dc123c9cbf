/*
 * Holds one gift entry: id, name, description, start and end days, change day, admin id, display
 * index and flag, memo, two image host/url pairs, and per-user ownership, registration day and
 * sequence. There is no constructor and no checking, so the strings stay null and main_idx stays 0
 * until set.
 */
package com.kt.android.showtouch.db.bean;

public class GiftListBean {
	
	private String gift_id;
	private String name;
	private String info;
	
	private String sday;
	private String eday;
	
	
	private String chg_day;
	private String admin_id;
	
	/**
	 * The only int field; it reads 0 both when never set and when set to 0.
	 */
	private int main_idx;
	/**
	 * Kept as free text; the setter accepts any value, including null.
	 */
	private String display_yn;	
	
	private String memo;
	private String m_url;
	private String m_host;

	private String d_url;
	private String d_host;
	
	/**
	 * Another free-text flag like display_yn; nothing here gives it a default.
	 */
	private String my_yn;
	private String reg_day;
	/**
	 * Text here, while CpnListBean keeps its seq as an int, so values moved between the two need
	 * converting.
	 */
	private String seq;
	
	public String getGift_id() {
		return gift_id;
	}
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	
	public String getSday() {
		return sday;
	}
	public void setSday(String sday) {
		this.sday = sday;
	}
	
	public String getEday() {
		return eday;
	}
	public void setEday(String eday) {
		this.eday = eday;
	}
	
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}
	
	public int getMain_idx() {
		return main_idx;
	}
	public void setMain_idx(int main_idx) {
		this.main_idx = main_idx;
	}
	
	public String getDisplay_yn() {
		return display_yn;
	}
	public void setDisplay_yn(String display_yn) {
		this.display_yn = display_yn;
	}
	
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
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
	
	public String getMy_yn() {
		return my_yn;
	}
	public void setMy_yn(String my_yn) {
		this.my_yn = my_yn;
	}
	public String getReg_day() {
		return reg_day;
	}
	public void setReg_day(String reg_day) {
		this.reg_day = reg_day;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	          
}
