package com.kt.android.showtouch.api.bean;

/**
 * 모바일 상품권 금액 응답
 */
public class ApiMobileGiftMoneyBean {
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
