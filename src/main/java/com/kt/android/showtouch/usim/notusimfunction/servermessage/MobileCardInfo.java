/*
 * Holds one card entry as six string fields written and read through paired set and get methods,
 * which store and return the values unchanged.
 */
package com.kt.android.showtouch.usim.notusimfunction.servermessage;

public class MobileCardInfo {

	private String cname;
	private String cidx;
	private String appId;
	private String appPkg;
	private String appClass;
	private String imgUrl;
	
	/**
	 * Fields are null until set, and setters accept null or empty text without checks.
	 */
	public void setCidx(String string) {
		cidx = string;
		
	}

	public void setCname(String string) {
		cname = string;		
	}

	public void setApp_id(String string) {
		appId = string;		
	}

	public void setApp_pkg(String string) {
		appPkg = string;		
	}
	
	public void setApp_class(String string) {
		appClass = string;		
	}

	public void setImg_url(String string) {
		imgUrl = string;		
	}
	
	public String getCidx() {
		return cidx;
	}

	public String getCname() {		
		return cname;
	}

	public String getApp_id() {
		return appId;
	}

	public String getApp_pkg() {
		return appPkg;
	}

	public String getApp_class() {
		return appClass;
	}

	public String getImg_url() {
		return imgUrl;
	}
	
}
