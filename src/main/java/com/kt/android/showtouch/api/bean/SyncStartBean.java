/*
 * Holds seventeen fields, sixteen Strings and the int event_id, through paired getters and setters
 * that do nothing beyond assignment. Seven fields are declared in a first group and ten in a
 * second. The accessors further down are not in declaration order, which has no effect on
 * behaviour.
 */
package com.kt.android.showtouch.api.bean;

/**
 * Defines no toString, so logging an instance prints only the default class-name-and-hash form
 * from Object rather than field values. Unset String fields are null.
 */
public class SyncStartBean {
	private String version;
	private String lastday;
	private String mode;
	private String msg;
	private String gotoid;
	private String mobile;
	private String agree;
	
	
	
	private String event_yn;
	private String event_type;
	private String event_mode;
	private String event_title;
	private String event_size;
	private String event_landing;
	private String event_url;
	/**
	 * This is a primitive int, so it defaults to 0 and cannot represent an absent value; every
	 * other field here is a String and defaults to null.
	 */
	private int event_id;
	private String w_url;
	private String l_url;
	
	
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLastday() {
		return lastday;
	}
	public void setLastday(String lastday) {
		this.lastday = lastday;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getGotoid() {
		return gotoid;
	}
	public void setGotoid(String gotoid) {
		this.gotoid = gotoid;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAgree() {
		return agree;
	}
	public void setAgree(String agree) {
		this.agree = agree;
	}
	public String getEvent_yn() {
		return event_yn;
	}
	public void setEvent_yn(String event_yn) {
		this.event_yn = event_yn;
	}
	public String getEvent_type() {
		return event_type;
	}
	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}
	public String getEvent_url() {
		return event_url;
	}
	public void setEvent_url(String event_url) {
		this.event_url = event_url;
	}
	public int getEvent_id() {
		return event_id;
	}
	public void setEvent_id(int event_id) {
		this.event_id = event_id;
	}
	public String getW_url() {
		return w_url;
	}
	public void setW_url(String w_url) {
		this.w_url = w_url;
	}
	public String getL_url() {
		return l_url;
	}
	public void setL_url(String l_url) {
		this.l_url = l_url;
	}
	/**
	 * The accessors for event_mode, event_title, event_landing and event_size sit after those for
	 * w_url and l_url; this placement does not affect lookup by name.
	 */
	public String getEvent_mode() {
		return event_mode;
	}
	public void setEvent_mode(String event_mode) {
		this.event_mode = event_mode;
	}
	public String getEvent_title() {
		return event_title;
	}
	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}
	public String getEvent_landing() {
		return event_landing;
	}
	public void setEvent_landing(String event_landing) {
		this.event_landing = event_landing;
	}
	public String getEvent_size() {
		return event_size;
	}
	public void setEvent_size(String event_size) {
		this.event_size = event_size;
	}
	
	
	


}
