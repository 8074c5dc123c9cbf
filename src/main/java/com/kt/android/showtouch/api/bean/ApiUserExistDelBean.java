package com.kt.android.showtouch.api.bean;

/**
 * 사용자 탈퇴 응답
 */
public class ApiUserExistDelBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
