/*
 * Holds a response's return code and point URL as strings, each with a plain getter and setter.
 */
package com.kt.android.showtouch.api.bean;

public class NewMembPointBean {

	private String retcode;
	private String point_url;
	
	public String getPoint_url() {
		return point_url;
	}
	public void setPoint_url(String point_url) {
		this.point_url = point_url;
	}
	public String getRetcode() {
		return retcode;
	} 
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
}
