package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 쿠폰 저장(cpn_mysave) 응답
 */
public class ApiCpnMysaveBean {
	private String retcode;
	private String retmsg;
	private String msg;
	private String cpn_id;
	private ArrayList<SyncMyCpnBean> my_cpn;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getMsg() {
		return msg;
	}

	public String getCpn_id() {
		return cpn_id;
	}

	public ArrayList<SyncMyCpnBean> getMy_cpn() {
		return my_cpn;
	}
}
