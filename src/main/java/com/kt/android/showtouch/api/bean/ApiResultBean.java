package com.kt.android.showtouch.api.bean;

/**
 * API 공통 응답 (retcode, retmsg)
 */
public class ApiResultBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
