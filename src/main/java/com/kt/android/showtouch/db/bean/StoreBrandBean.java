/*
 * Holds eight String fields for one record behind getter and setter pairs with no other logic;
 * every field starts null.
 */
package com.kt.android.showtouch.db.bean;

public class StoreBrandBean {

	private String store_id;
	private String store_name;
	private String store_intro;
	/**
	 * host and img_url are kept apart, and nothing here joins them into one address.
	 */
	private String host;
	private String img_url;
	/**
	 * url_yn and url are independent: url can hold a value whatever url_yn says, and neither
	 * setter checks the other.
	 */
	private String url_yn;
	private String url;
	private String stat;

	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getStore_intro() {
		return store_intro;
	}
	public void setStore_intro(String store_intro) {
		this.store_intro = store_intro;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getUrl_yn() {
		return url_yn;
	}
	public void setUrl_yn(String url_yn) {
		this.url_yn = url_yn;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	
	
}
