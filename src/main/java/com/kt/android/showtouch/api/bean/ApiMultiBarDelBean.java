package com.kt.android.showtouch.api.bean;

/**
 * 통합 바코드 삭제 응답
 */
public class ApiMultiBarDelBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
