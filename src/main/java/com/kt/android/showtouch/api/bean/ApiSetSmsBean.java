package com.kt.android.showtouch.api.bean;

/**
 * SMS 인증 응답
 */
public class ApiSetSmsBean {
	private String retcode;
	private String retmsg;
	private String errCode;
	private String kmccode;
	private String kmcmsg;
	private String mobile;
	private String retCheck1;
	private String retCheck2;
	private String retCheck3;
	private String sms;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getKmccode() {
		return kmccode;
	}

	public String getKmcmsg() {
		return kmcmsg;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRetCheck1() {
		return retCheck1;
	}

	public String getRetCheck2() {
		return retCheck2;
	}

	public String getRetCheck3() {
		return retCheck3;
	}

	public String getSms() {
		return sms;
	}
}
