package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 통합 바코드 등록 응답
 */
public class ApiMultiBarRegBean {
	private String retcode;
	private String retmsg;
	private String real_retcode;
	private ArrayList<SyncMyMultiListBean> my_multi_list;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getReal_retcode() {
		return real_retcode;
	}

	public ArrayList<SyncMyMultiListBean> getMy_multi_list() {
		return my_multi_list;
	}
}
