package com.kt.android.showtouch.api.bean;

/**
 * 기존 사용자 확인 응답
 */
public class ApiUserExistCheckBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
