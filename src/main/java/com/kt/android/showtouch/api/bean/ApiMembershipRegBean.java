package com.kt.android.showtouch.api.bean;

/**
 * 멤버십 등록(NewMlistAdd) 응답
 */
public class ApiMembershipRegBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
