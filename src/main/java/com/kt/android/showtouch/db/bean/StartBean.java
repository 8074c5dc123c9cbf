/*
 * Holds fifteen String fields, seven general values followed by eight whose names start with
 * event_, all behind getter and setter pairs with no logic. Every field starts null and no setter
 * checks or converts its input. A value that later has to act as a number or a flag is interpreted
 * only by whoever reads it.
 */
package com.kt.android.showtouch.db.bean;

public class StartBean {
	/**
	 * version is text, so comparing two versions as strings goes character by character: "1.10"
	 * sorts before "1.9" unless a caller parses the parts.
	 */
	private String version;
	private String lastday;
	private String mode;
	private String msg;
	private String gotoid;
	private String mobile;
	private String agree;
	
	/**
	 * The event_ fields are separate values with no link to each other here. Setting event_yn
	 * neither clears nor fills the others, so a caller can see event_url set while event_yn is
	 * null.
	 */
	private String event_yn;
	private String event_type;
	private String event_url;
	private String event_id;
	private String event_mode;
	private String event_title;
	private String event_landing;
	/**
	 * Like the others, event_size is a String, so code that treats it as a number must parse it
	 * and handle null, empty or non-numeric text.
	 */
	private String event_size;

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
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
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
