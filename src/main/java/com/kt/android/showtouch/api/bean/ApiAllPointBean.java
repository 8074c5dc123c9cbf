package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

/**
 * 전체 포인트 응답
 */
public class ApiAllPointBean {
	private String retcode;
	private String retmsg;
	private int total_pnt_list_cnt;
	private ArrayList<total_pnt_list> total_pnt_list;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public int getTotal_pnt_list_cnt() {
		return total_pnt_list_cnt;
	}

	public ArrayList<total_pnt_list> getTotal_pnt_list() {
		return total_pnt_list;
	}

	public static class total_pnt_list {
		public String memb_id;
		public String point;
		public String pnt_time;
		public String refresh_time;
		public String url;

		public String getMemb_id() {
			return memb_id;
		}

		public String getPoint() {
			return point;
		}

		public String getPnt_time() {
			return pnt_time;
		}

		public String getRefresh_time() {
			return refresh_time;
		}

		public String getUrl() {
			return url;
		}
	}
}
