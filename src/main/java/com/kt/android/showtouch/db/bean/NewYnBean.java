/*
 * Holds two String values, newYn and noticeYn, through plain accessors; any string is accepted and
 * both start null.
 */
package com.kt.android.showtouch.db.bean;

public class NewYnBean {

	private String newYn;
	private String noticeYn;
	
	public String getNewYn() {
		return newYn;
	}
	public void setNewYn(String newYn) {
		this.newYn = newYn;
	}
	public String getNoticeYn() {
		return noticeYn;
	}
	public void setNoticeYn(String noticeYn) {
		this.noticeYn = noticeYn;
	}

}
