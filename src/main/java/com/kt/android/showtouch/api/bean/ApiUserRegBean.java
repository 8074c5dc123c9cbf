/*
 * Carries a user registration response as string fields, each with a getter and setter that store
 * or return the value as is, with no checks or logic.
 */
package com.kt.android.showtouch.api.bean;

public class ApiUserRegBean {
	
	private String retcode;
	private String retmsg;
	private String cust_id;
	private String ubpay;
	
	/**
	 * The old_ and new_ fields are independent strings; nothing here keeps them consistent with
	 * cust_id or with each other.
	 */
	private String old_user;
	private String old_cust_id;
	private String returl; 
	private String kmccode; 
	private String new_user;
	/**
	 * Separate from retcode; the two are set and read independently.
	 */
	private String ret;
	/**
	 * The Yn-named fields are plain strings rather than booleans, so callers compare the text
	 * themselves and must allow for null when a value was never set.
	 */
	private String smsYn;
	private String userInfoYn;
	
	/**
	 * Like the other fields, starts null and stays null until its setter is called.
	 */
	private String membRegYn;
	private String memb_id;
	private String user_type;
	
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
	public String getCust_id() {
		return cust_id;
	}
	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
	public String getUbpay() {
		return ubpay;
	}
	public void setUbpay(String ubpay) {
		this.ubpay = ubpay;
	}
	public String getOld_user() {
		return old_user;
	}
	public void setOld_user(String old_user) {
		this.old_user = old_user;
	}
	public String getOld_cust_id() {
		return old_cust_id;
	}
	public void setOld_cust_id(String old_cust_id) {
		this.old_cust_id = old_cust_id;
	}
	public String getReturl() {
		return returl;
	}
	public void setReturl(String returl) {
		this.returl = returl;
	}
	public String getKmccode() {
		return kmccode;
	}
	public void setKmccode(String kmccode) {
		this.kmccode = kmccode;
	}
	public String getNew_user() {
		return new_user;
	}
	public void setNew_user(String new_user) {
		this.new_user = new_user;
	}
	public String getRet() {
		return ret;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public String getSmsYn() {
		return smsYn;
	}
	public void setSmsYn(String smsYn) {
		this.smsYn = smsYn;
	}
	public String getUserInfoYn() {
		return userInfoYn;
	} 
	public void setUserInfoYn(String userInfoYn) {
		this.userInfoYn = userInfoYn;
	}
	public String getMembRegYn() {
		return membRegYn;
	}
	public void setMembRegYn(String membRegYn) {
		this.membRegYn = membRegYn;
	}
	
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	
}
