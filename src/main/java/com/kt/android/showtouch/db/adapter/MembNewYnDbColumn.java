package com.kt.android.showtouch.db.adapter;

import android.database.DatabaseUtils;

/**
 * 멤버십별 새 소식 표시(TB_MEMB_NEW_YN) 테이블 정의. MembNewYnDbAdapter 가 읽고 갱신한다.
 */
public class MembNewYnDbColumn {

	public static class TbMembNewYn {
		public static final String TABLE_NAME = "TB_MEMB_NEW_YN";

		public static String createTb() {
			return " CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( MEMB_ID TEXT not null PRIMARY KEY"
					+ ", NEW_YN TEXT not null DEFAULT '', NOTICE_YN TEXT not null DEFAULT '')";
		}

		public static String insertSql(String newYn, String noticeYn, String membId) {
			return " INSERT OR REPLACE INTO " + TABLE_NAME + " (MEMB_ID, NEW_YN, NOTICE_YN) VALUES ("
					+ DatabaseUtils.sqlEscapeString(String.valueOf(membId)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(newYn)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(noticeYn)) + ")";
		}
	}
}
