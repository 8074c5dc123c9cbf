package com.kt.android.showtouch.api.bean;

/**
 * 팝업 동의 갱신 응답
 */
public class ApiUserPopuAgreeUpdateBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
