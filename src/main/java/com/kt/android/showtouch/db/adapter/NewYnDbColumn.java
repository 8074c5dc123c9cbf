package com.kt.android.showtouch.db.adapter;

import android.database.DatabaseUtils;

/**
 * 새 소식 표시(TB_NEW_YN) 테이블 정의 : 한 행에 서버 new 값(NEW_YN)과 알림 여부(NOTICE_YN)
 */
public class NewYnDbColumn {

	public static class TbNewYn {
		public static final String TABLE_NAME = "TB_NEW_YN";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( NEW_YN TEXT not null DEFAULT ''"
					+ ", NOTICE_YN TEXT not null DEFAULT '')";
		}

		public static String insertSql(String newYn, String noticeYn) {
			return " INSERT INTO " + TABLE_NAME + " (NEW_YN, NOTICE_YN) VALUES ("
					+ DatabaseUtils.sqlEscapeString(newYn == null ? "" : newYn) + ", "
					+ DatabaseUtils.sqlEscapeString(noticeYn == null ? "" : noticeYn) + ")";
		}
	}
}
