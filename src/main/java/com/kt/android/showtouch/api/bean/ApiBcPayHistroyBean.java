package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * BC페이 사용 내역 응답
 */
public class ApiBcPayHistroyBean {
	public String retcode;
	public String retmsg;
	public ArrayList<UsePaymentList> BcPayHisList;
	private String msg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getMsg() {
		return msg;
	}

	public static class UsePaymentList {
		public String bc_comp_cd;
		public String bc_lu_cd;
		public String bc_mem_num;
		public String card_token;
		public String conf_amt;
		public String conf_cd;
		public String conf_day;
		public String conf_no;
		public String conf_result;
		public String conf_tm;
		public String doc_no;
		public String shop_nm;
	}
}
