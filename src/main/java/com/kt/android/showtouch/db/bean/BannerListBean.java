/*
 * Plain holder for one banner entry, with seven string fields and matching getters and setters. It
 * does no checking, so each field stays null until its setter runs.
 */
package com.kt.android.showtouch.db.bean;

public class BannerListBean {
	/**
	 * img_host and img_url are stored separately; nothing here joins them into one address.
	 */
	private String img_host;
	private String img_url;
	
	private String mode;
	
	private String id;
	private String name;
	
	private String chg_day;
	private String info;
	
	public String getImg_host() {
		return img_host;
	}
	public void setImg_host(String img_host) {
		this.img_host = img_host;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}


		
}
