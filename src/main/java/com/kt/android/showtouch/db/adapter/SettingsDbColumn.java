package com.kt.android.showtouch.db.adapter;

import android.database.DatabaseUtils;

/**
 * 설정(TB_SETTINGS), 즐겨찾기(TB_BOOKMARK), 위젯 아이템(TB_WIDGET_ITEM) 테이블 정의
 */
public class SettingsDbColumn {

	/** 즐겨찾기 : GRD 는 M(멤버십), C(쿠폰), P(결제) */
	public static class TbBookmark {
		public static final String TABLE_NAME = "TB_BOOKMARK";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( GRD TEXT not null, ID TEXT not null"
					+ ", SEQ INTEGER not null DEFAULT 0, PRIMARY KEY (GRD, ID))";
		}

		public static String insertSql(String grd, String id, int seq) {
			return " INSERT OR REPLACE INTO " + TABLE_NAME + " (GRD, ID, SEQ) VALUES ("
					+ DatabaseUtils.sqlEscapeString(String.valueOf(grd)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(id)) + ", " + seq + ")";
		}
	}

	/** 위젯 아이템 (WidgetConfigDbAdapter 가 읽고 쓴다) */
	public static class TbWidgetItem {
		public static final String TABLE_NAME = "TB_WIDGET_ITEM";

		public static String createTb() {
			return " CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( GRD TEXT not null DEFAULT ''"
					+ ", ID TEXT not null DEFAULT '', SEQ INTEGER not null DEFAULT 0, CHK TEXT not null DEFAULT '')";
		}
	}

	/** 앱 설정 (한 행); PUSH_YN 은 'N' 으로 시작해 가입이 부르는 MoCaGCMRegister(pushOn, applyPushSetting)가 푸시를 켠다 */
	public static class TBSettings {
		public static final String TABLE_NAME = "TB_SETTINGS";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( LOCK_YN TEXT not null DEFAULT 'N'"
					+ ", APP_LOCK_YN TEXT not null DEFAULT 'N', SECURITY_LOCK_YN TEXT not null DEFAULT 'N'"
					+ ", PASSWORD TEXT not null DEFAULT '', APP_VER TEXT not null DEFAULT ''"
					+ ", EVENT_YN TEXT not null DEFAULT 'Y', PUSH_YN TEXT not null DEFAULT 'N'"
					+ ", GUIDE_YN TEXT not null DEFAULT 'N', HELP_YN TEXT not null DEFAULT 'N'"
					+ ", GPS_YN TEXT not null DEFAULT 'N')";
		}

		/** 기본값으로 된 설정 행 하나를 넣는다. */
		public static String setSettingTb() {
			return " INSERT INTO " + TABLE_NAME + " (LOCK_YN) VALUES ('N')";
		}
	}
}
