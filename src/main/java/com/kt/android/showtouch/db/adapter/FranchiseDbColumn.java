/*
 * Defines the franchise table's name, its column names and the CREATE TABLE statement built from
 * them; FranchiseDbAdapter reads these for all its queries.
 */
package com.kt.android.showtouch.db.adapter;

public class FranchiseDbColumn
{
	public static class TbFranchise {
		
		/**
		 * Builds the DDL text only, so the caller must execute it. The id is an autoincrement key
		 * that records insertion order, and the eight text columns are NOT NULL with an
		 * empty-string default.
		 */
		public static String createTb() {
			return " CREATE TABLE " + TbFranchiseColumn.TABLE_NAME + " ("
					+ TbFranchiseColumn.ID
					+ " INTEGER not null PRIMARY KEY AUTOINCREMENT"

					+ ", " + TbFranchiseColumn.FRANCHISE_ID
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_NAME
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_INTRO
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_HOST
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_IMG_URL
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_URL_YN
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_URL
					+ " TEXT not null  DEFAULT '' "

					+ ", " + TbFranchiseColumn.FRANCHISE_STAT
					+ " TEXT not null  DEFAULT '' "

					+ ")";
		}
		
			/* 컬럼 상수들 */
		public class TbFranchiseColumn {
			public static final String TABLE_NAME = "TbFranchise";
			public static final String ID = "id";
			/**
			 * Constant names and column names differ: FRANCHISE_ID is the store_id column, and
			 * FRANCHISE_NAME is store_name. SQL written by hand must use the string values.
			 */
			public static final String FRANCHISE_ID = "store_id";
			public static final String FRANCHISE_NAME = "store_name";
			public static final String FRANCHISE_INTRO = "store_intro";
			public static final String FRANCHISE_HOST = "host";
			public static final String FRANCHISE_IMG_URL = "img_url";
			public static final String FRANCHISE_URL_YN = "url_yn";
			public static final String FRANCHISE_URL = "url";
			public static final String FRANCHISE_STAT = "stat";
			
		}

	}
}
