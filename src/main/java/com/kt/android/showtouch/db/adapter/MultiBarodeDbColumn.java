package com.kt.android.showtouch.db.adapter;

/**
 * 통합 바코드(TbMultiBarcode) 테이블 정의. MultiBarcodeDbAdapter 가 읽고 쓴다.
 */
public class MultiBarodeDbColumn {

	public static class TbMultiBarcode {
		public static final String TABLE_NAME = "TbMultiBarcode";

		public static String createTb() {
			StringBuilder sb = new StringBuilder(" CREATE TABLE " + TABLE_NAME + " ( multi_id TEXT not null PRIMARY KEY"
					+ ", seq INTEGER not null DEFAULT -1");
			String[] cols = { "multi_name", "multi_text", "target", "stat", "reg_day", "my_yn", "user_yn",
					"is_recommend", "rank_no", "start_date", "end_date", "w_host", "w_url", "use_info",
					"target_rank_no", "coupon_id_01", "coupon_id_02", "coupon_id_03", "coupon_id_04", "coupon_id_05",
					"coupon_id_06", "coupon_id_07", "coupon_id_08", "coupon_id_09", "coupon_id_10",
					"membership_id_top", "membership_id_bottom", "multi_recom_seq" };
			for (String col : cols) {
				sb.append(", ").append(col).append(" TEXT not null DEFAULT ''");
			}
			sb.append(", data_sync_yn TEXT not null DEFAULT 'Y', bc_pay_yn TEXT null DEFAULT ''");
			sb.append(", main_recommend_yn TEXT not null DEFAULT 'Y', main_seq INTEGER not null DEFAULT 1)");
			return sb.toString();
		}
	}
}
