package com.kt.android.showtouch.api.bean;

/**
 * 사용자 정보 갱신 응답
 */
public class ApiUserExistUpdateBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
