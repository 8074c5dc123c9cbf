package com.kt.android.showtouch.api.bean;

/**
 * 가입 동의(JoinAgreeReg) 응답
 */
public class ApiUserJoinAgreeBean {
	private String retcode;
	private String retmsg;
	private String user_type;
	private String cust_id;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getUser_type() {
		return user_type;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
}
