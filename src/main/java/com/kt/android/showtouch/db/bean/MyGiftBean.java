/*
 * Holds five String values for one record in private fields with getter and setter pairs and no
 * other logic; every field starts null.
 */
package com.kt.android.showtouch.db.bean;

public class MyGiftBean {
	
	
	private String user_id;
	private String gift_id;
	private String reg_day;
	/**
	 * stat accepts any string, since no set of allowed values is checked here.
	 */
	private String stat;
	private String chg_day;
	
	
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getGift_id() {
		return gift_id;
	}
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}
	public String getReg_day() {
		return reg_day;
	}
	public void setReg_day(String reg_day) {
		this.reg_day = reg_day;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	
	
	
}
