/*
 * Image location holder with host, path and change-day strings, and a toString giving
 * "img_host=h&img_url=u&chg_day=d".
 */
package com.kt.android.showtouch.api.bean;

public class ImageUrlBean {
	
	private String img_host;
	private String img_url;
	private String chg_day;
	
	/**
	 * StringBuilder appends a null field as the text "null", so unset fields show up that way.
	 */
	public String toString() {
		return new StringBuilder().append("img_host=" )
						  .append(img_host)
						  .append( "&img_url=")
						  .append(img_url)
						  .append( "&chg_day=")
						  .append(chg_day)
						  .toString();
	}
	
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

	public String getChg_day() {
		return chg_day;
	}

	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
}
