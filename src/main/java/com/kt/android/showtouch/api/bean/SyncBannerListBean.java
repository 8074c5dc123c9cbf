package com.kt.android.showtouch.api.bean;

/**
 * 동기화 배너
 */
public class SyncBannerListBean {
	private String id;
	private String name;
	private String mode;
	private String info;
	private String img_host;
	private String img_url;
	private String chg_day;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMode() {
		return mode;
	}

	public String getInfo() {
		return info;
	}

	public String getImg_host() {
		return img_host;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getChg_day() {
		return chg_day;
	}
}
