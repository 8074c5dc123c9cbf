package com.kt.android.showtouch.db.adapter;

/**
 * 통합 바코드 아이템(TbMultiBarodeItem) 테이블 정의. multi_id + ref_id 가 한 아이템이다.
 */
public class MultiBarodeItemDbColumn {

	public static class TbMultiBarodeItem {
		public static final String TABLE_NAME = "TbMultiBarodeItem";

		public static String createTb() {
			StringBuilder sb = new StringBuilder(" CREATE TABLE " + TABLE_NAME + " ( multi_id TEXT not null DEFAULT ''");
			String[] cols = { "ref_type", "ref_id", "rank_no", "m_host", "m_url", "chg_day", "name", "b_host", "b_url",
					"info", "logo_host", "logo_url", "card_color", "font_color" };
			for (String col : cols) {
				sb.append(", ").append(col).append(" TEXT not null DEFAULT ''");
			}
			sb.append(", data_sync_yn TEXT not null DEFAULT 'Y', bc_pay_yn TEXT null DEFAULT ''");
			sb.append(", UNIQUE (multi_id, ref_id))");
			return sb.toString();
		}
	}
}
