package com.kt.android.showtouch.api.bean;

/**
 * 기타 멤버십 등록 응답 : 바코드 이미지 위치
 */
public class ApiMlistUserregBean {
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
