package com.kt.android.showtouch.api.bean;

/**
 * 가맹점 브랜드 정보
 */
public class ApiStoreBrandBean {
	private String store_id;
	private String store_name;
	private String store_intro;
	private String host;
	private String img_url;
	private String url;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_intro() {
		return store_intro;
	}

	public String getHost() {
		return host;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getUrl() {
		return url;
	}
}
