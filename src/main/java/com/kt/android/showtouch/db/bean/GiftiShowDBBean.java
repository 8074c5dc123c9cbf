/*
 * Holds eleven String values, each with a getter and a setter and no other logic. An instance is a
 * plain mutable record: every field starts as null and keeps whatever a setter is given, including
 * null or empty text.
 */
package com.kt.android.showtouch.db.bean;

public class GiftiShowDBBean {
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	/**
	 * Accessors such as getChg_day use an underscore name while the field is camel case. Callers
	 * must use the underscore form, since that is the public method name.
	 */
	public String getChg_day() {
		return chgDay;
	}
	public void setChg_day(String chgDay) {
		this.chgDay = chgDay;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUse_name() {
		return useName;
	}
	public void setUse_name(String useName) {
		this.useName = useName;
	}
	/**
	 * amt is stored as text, not a number, so any arithmetic needs the caller to parse it first.
	 */
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSucc_yn() {
		return succYn;
	}
	public void setSucc_yn(String succYn) {
		this.succYn = succYn;
	}
	private String barcode;
	private String chgDay;
	private String sday;
	private String eday;
	private String name;
	private String useName;
	private String amt;
	private String stat;
	private String host;
	private String url;
	private String succYn;
}
