/*
 * Pairs two String values, user_id and memb_id, in a mutable holder with plain accessors; both
 * start null.
 */
package com.kt.android.showtouch.db.bean;

public class MyPayBean {
	
	
	private String user_id;
	private String memb_id;

	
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
	
	
}
