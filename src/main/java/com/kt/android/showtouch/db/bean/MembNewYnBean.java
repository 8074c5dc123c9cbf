/*
 * Holds three String values, each with a getter and a setter. The memb_id accessors map to the
 * camel-case membId field, and nothing is validated.
 */
package com.kt.android.showtouch.db.bean;

public class MembNewYnBean {
	private String newYn;
	private String noticeYn;
	private String membId;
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
	public String getMemb_id() {
		return membId;
	}
	public void setMemb_id(String membId) {
		this.membId = membId;
	}

}
