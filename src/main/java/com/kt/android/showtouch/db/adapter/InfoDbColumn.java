/*
 * Holds TB_INFO's name, its column names, the CREATE TABLE text and the seeding INSERT, all as
 * strings for a caller to execute.
 */
package com.kt.android.showtouch.db.adapter;

public class InfoDbColumn
{
	public static class TbInfo {
		
		/**
		 * Every column is NOT NULL, but only DEVICE_ID and the two screen sizes have defaults, so
		 * an insert must supply the rest, as setInfoTb does. The table declares no primary key or
		 * unique column.
		 */
		public static String createTb() {
			return " CREATE TABLE " + TbInfo.TABLE_NAME + " ("				
			
			+ TbInfo.CUST_ID + " TEXT not null"
			+ ", " + TbInfo.PHONE_NO + " TEXT not null"
			+ ", " + TbInfo.OPERATOR_NAME + " TEXT not null"
			+ ", " + TbInfo.DEVICE_ID + " TEXT not null DEFAULT ''"
			+ ", " + TbInfo.SCREEN_WIDTH + " INTEGER not null DEFAULT 0"
			+ ", " + TbInfo.SCREEN_HEIGHT + " INTEGER not null  DEFAULT 0"
			+ ", " + TbInfo.DEVICE_TYPE + " TEXT not null"
			+ ", " + TbInfo.OS + " TEXT not null"
			+ ", " + TbInfo.OS_VERSION + " TEXT not null"
			+ ", " + TbInfo.LAST_EVENT_ID + " INTEGER not null"
			+ ", " + TbInfo.EVENT_HIDE_TM + " NUMERIC not null"

			+ " )";
		}
		
		/**
		 * Seeds one placeholder row, with values in the same order as the column list: CUST_ID is
		 * NEW, the other text columns are empty and the numbers are 0. TB_INFO has no unique
		 * column, so OR REPLACE has nothing to conflict with and each execution adds another row.
		 */
		public static String setInfoTb() {
			return " INSERT OR REPLACE "
			+ " INTO " + TbInfo.TABLE_NAME
			+ "   ("
			+ "    " + TbInfo.CUST_ID
			+ ",    " + TbInfo.PHONE_NO
			+ ",     " + TbInfo.OPERATOR_NAME
			+ ",     " + TbInfo.DEVICE_ID
			+ ",     " + TbInfo.SCREEN_WIDTH
			+ ",     " + TbInfo.SCREEN_HEIGHT			
			+ ",     " + TbInfo.DEVICE_TYPE 
			+ ",     " + TbInfo.OS
			+ ",     " + TbInfo.OS_VERSION
			+ ",     " + TbInfo.LAST_EVENT_ID
			+ ",     " + TbInfo.EVENT_HIDE_TM

			+ "    )"
			+ " VALUES  "
			+ "  ( "
			+ "   'NEW'"
			+ ",     '" + ""
			+ "',     '" + ""
			+ "',     '" + ""
			+ "',     " + 0
			+ ",     " + 0
			+ ",     '" + ""
			+ "',     '" + ""
			+ "',     '" + ""
			+ "',     " + 0
			+ ",     " + 0
			
			+ "    )"
			;
		}
		
		public static final String TABLE_NAME = "TB_INFO";
		public static final String CUST_ID = "CUST_ID";
		public static final String PHONE_NO = "PHONE_NO";
		public static final String OPERATOR_NAME = "OPERATOR_NAME";
		public static final String DEVICE_ID = "DEVICE_ID";
		public static final String SCREEN_WIDTH = "SCREEN_WIDTH";
		public static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";
		public static final String DEVICE_TYPE = "DEVICE_TYPE";
		public static final String OS = "OS";
		public static final String OS_VERSION = "OS_VERSION";
		public static final String LAST_EVENT_ID = "LAST_EVENT_ID";
		public static final String EVENT_HIDE_TM = "EVENT_HIDE_TM";
		
	}
}
