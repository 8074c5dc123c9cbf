package com.kt.android.showtouch.api.bean;

/**
 * 멤버십 바코드 이미지 응답
 */
public class MembershipBarcodeBean {
	private String retcode;
	private String retmsg;
	private String host;
	private String url;
	private String big_url;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getHost() {
		return host;
	}

	public String getUrl() {
		return url;
	}

	public String getBig_url() {
		return big_url;
	}
}
