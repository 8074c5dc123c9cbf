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

	/** DataSyncBean 의 테마 멤버십 항목과 같다. */
	public static class theme_memb extends DataSyncBean.theme_list.theme_memb {
	}
}
