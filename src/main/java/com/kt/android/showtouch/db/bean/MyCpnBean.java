/*
 * Carries ten String values for one record through private fields with getter and setter pairs.
 * Nothing is computed, checked or defaulted, so each field is null until set, and a setter can put
 * null back.
 */
package com.kt.android.showtouch.db.bean;

public class MyCpnBean {
	private String user_id;
	private String memb_id;
	private String cpn_id;
	/**
	 * The barcode value is held as given, with no check of length or characters here.
	 */
	private String barcode;
	/**
	 * sday and eday are plain text with no parsing, so comparing them as dates works only if their
	 * text order matches date order.
	 */
	private String sday;
	private String eday;
	private String img_host;
	private String img_url;
	private String barchg_day;
	private String usim_str;

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getCpn_id() {
		return cpn_id;
	}
	public void setCpn_id(String cpn_id) {
		this.cpn_id = cpn_id;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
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
	public String getImg_host() {
		return img_host;
	}
	public void setImg_host(String img_host) {
		this.img_host = img_host;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getBarchg_day() {
		return barchg_day;
	}
	public void setBarchg_day(String barchg_day) {
		this.barchg_day = barchg_day;
	}
	public String getUsim_str() {
		return usim_str;
	}
	public void setUsim_str(String usim_str) {
		this.usim_str = usim_str;
	}
	

}
