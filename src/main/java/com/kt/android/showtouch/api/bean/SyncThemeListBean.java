package com.kt.android.showtouch.api.bean;

/**
 * 동기화 테마
 */
public class SyncThemeListBean {
	private String theme_id;
	private String theme_name;
	private String stat;
	private String start_date;
	private String end_date;

	public String getTheme_id() {
		return theme_id;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public String getStat() {
		return stat;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public static class theme_memb {
		private String rank_no;
		private String memb_id;

		public String getRank_no() {
			return rank_no;
		}

		public String getMemb_id() {
			return memb_id;
		}
	}
}
