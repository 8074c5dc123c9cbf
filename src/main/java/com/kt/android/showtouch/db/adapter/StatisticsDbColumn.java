package com.kt.android.showtouch.db.adapter;

import android.database.DatabaseUtils;

/**
 * 통계(TB_STATISTICS) 테이블 정의. StatisticsManager 가 TIME|INPUT|SORT|ID 로 묶어 서버에 보낸다.
 */
public class StatisticsDbColumn {

	public static class TbStatistics {
		public static final String TABLE_NAME = "TB_STATISTICS";

		public static String createTb() {
			return " CREATE TABLE " + TABLE_NAME + " ( ID TEXT not null DEFAULT ''"
					+ ", INPUT TEXT not null DEFAULT '', SORT TEXT not null DEFAULT ''"
					+ ", TIME TEXT not null DEFAULT '')";
		}

		public static String insertSql(String id, String input, String sort, String time) {
			return " INSERT INTO " + TABLE_NAME + " (ID, INPUT, SORT, TIME) VALUES ("
					+ DatabaseUtils.sqlEscapeString(String.valueOf(id)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(input)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(sort)) + ", "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(time)) + ")";
		}
	}
}
