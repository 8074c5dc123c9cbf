/*
 * Reads and rewrites the settings row of TB_INFO. InfoDbColumn provides that table's schema and a
 * placeholder seed row. getInfo maps the first row to an InfoBean, and updateInfo writes every
 * column of a bean back.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.adapter.InfoDbColumn.TbInfo;
import com.kt.android.showtouch.db.bean.InfoBean;

public class InfoDbAdapter extends DbAdapter {

	private final String logTag = "InfoDbAdapter";
	
	public InfoDbAdapter(Context ctx) {
		super(ctx);
	}

	/** Doubles single quotes so a value can be placed inside a quoted SQL literal. */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Returns an unfilled InfoBean, not null, when the table is empty, and reads only the first
	 * row if more exist. EVENT_HIDE_TM is read as a long, and the other numeric columns as ints.
	 */
	public InfoBean getInfo(){

		InfoBean bean = new InfoBean();

		String query =
				" SELECT  "
				+ TbInfo.CUST_ID	 + ",   "
				+ TbInfo.PHONE_NO	 + ",   "
				+ TbInfo.OPERATOR_NAME	 + ",   "
				+ TbInfo.DEVICE_ID + ",   "
				+ TbInfo.SCREEN_WIDTH + ",   "
				+ TbInfo.SCREEN_HEIGHT + ",   "
				+ TbInfo.DEVICE_TYPE + ",   "
				+ TbInfo.OS + ",   "
				+ TbInfo.OS_VERSION + ",   "
				+ TbInfo.LAST_EVENT_ID + ",   "
				+ TbInfo.EVENT_HIDE_TM
				+ "  FROM  " + TbInfo.TABLE_NAME + ""
				;
		Cursor cursor = null;

		cursor = selectQuery(query, null);

		if (cursor.moveToNext()) {

			bean.setCustId(cursor.getString(cursor.getColumnIndex(TbInfo.CUST_ID)));
			bean.setPhoneNo(cursor.getString(cursor.getColumnIndex(TbInfo.PHONE_NO)));
			bean.setOperatorName(cursor.getString(cursor.getColumnIndex(TbInfo.OPERATOR_NAME)));

			bean.setDeviceId(cursor.getString(cursor.getColumnIndex(TbInfo.DEVICE_ID)));
			bean.setScreenWidth(cursor.getInt(cursor.getColumnIndex(TbInfo.SCREEN_WIDTH)));
			bean.setScreenHeight(cursor.getInt(cursor.getColumnIndex(TbInfo.SCREEN_HEIGHT)));
			bean.setDeviceType(cursor.getString(cursor.getColumnIndex(TbInfo.DEVICE_TYPE)));
			bean.setOs(cursor.getString(cursor.getColumnIndex(TbInfo.OS)));
			bean.setOsVersion(cursor.getString(cursor.getColumnIndex(TbInfo.OS_VERSION)));
			bean.setLastEventId(cursor.getInt(cursor.getColumnIndex(TbInfo.LAST_EVENT_ID)));
			bean.setEventHideTime(cursor.getLong(cursor.getColumnIndex(TbInfo.EVENT_HIDE_TM)));

		}

		cursor.close();
		return bean;
	}

	/**
	 * Has no WHERE clause, so it overwrites every row of TB_INFO; this matches what getInfo reads
	 * only while the table holds one row. Integer fields go in unescaped because their text holds
	 * no quote, so a width of 1080 is written as '1080'.
	 */
	public void updateInfo(InfoBean bean) {

		String query
		= " UPDATE "
		+ " " + TbInfo.TABLE_NAME + " SET "
		+ " " + TbInfo.CUST_ID 			+ " = '"+escapeQuotes(bean.getCustId()) + "',  "
		+ " " + TbInfo.PHONE_NO			+ " = '"+escapeQuotes(bean.getPhoneNo()) + "',  "
		+ " " + TbInfo.OPERATOR_NAME 	+ " = '"+escapeQuotes(bean.getOperatorName()) + "',  "
		+ " " + TbInfo.DEVICE_ID 		+ " = '"+escapeQuotes(bean.getDeviceId()) + "',  "
		+ " " + TbInfo.SCREEN_WIDTH 	+ " = '"+bean.getScreenWidth() + "',  "
		+ " " + TbInfo.SCREEN_HEIGHT 	+ " = '"+bean.getScreenHeight() + "',  "
		+ " " + TbInfo.DEVICE_TYPE 		+ " = '"+escapeQuotes(bean.getDeviceType()) + "',  "
		+ " " + TbInfo.OS 				+ " = '"+escapeQuotes(bean.getOs()) + "',  "
		+ " " + TbInfo.OS_VERSION		+ " = '"+escapeQuotes(bean.getOsVersion()) + "',  "
		+ " " + TbInfo.LAST_EVENT_ID	+ " = '"+bean.getLastEventId() + "',  "
		+ " " + TbInfo.EVENT_HIDE_TM	+ " = '"+bean.getEventHideTime() + "' ";

		execSQL(query);

	}

}
