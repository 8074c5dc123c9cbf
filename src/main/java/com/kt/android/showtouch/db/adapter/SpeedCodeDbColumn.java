package com.kt.android.showtouch.db.adapter;

/**
 * 스피드 코드(TbSpeedCode) 테이블 정의. DbAdapter.speedCodeToMultiBarcode 가 통합 바코드로 옮긴다.
 */
public class SpeedCodeDbColumn {

	public static class TbSpeedCode {
		public static final String TABLE_NAME = "TbSpeedCode";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( id TEXT not null PRIMARY KEY"
					+ ", title TEXT not null DEFAULT '', text TEXT not null DEFAULT ''"
					+ ", seq TEXT not null DEFAULT '', coupon_id TEXT not null DEFAULT ''"
					+ ", etc_01 TEXT not null DEFAULT '', etc_02 TEXT not null DEFAULT '', etc_03 TEXT not null DEFAULT ''"
					+ ", membership_id_top TEXT not null DEFAULT '', membership_id_bottom TEXT not null DEFAULT '')";
		}
	}
}
