/*
 * Keeps the TbGift table in step with the user's choices: a card is in the user's own list when
 * my_yn is Y, and seq orders that list. updateMobileGift adds a card to that list with seq 0,
 * sortMyGift rewrites seq, and delMyGift drops the card by setting my_yn to N. The two list
 * readers and getById map rows to GiftListBean. Rows are only updated here, never inserted or
 * deleted, so a gift_id with no row makes each update affect nothing.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.GiftListBean;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class GiftDbAdapter extends DbAdapter {

	private final String logTag = "GiftDbAdapter";

	public GiftDbAdapter(Context ctx) {
		super(ctx);
	}

	/** Doubles single quotes so a value can be placed inside a quoted SQL literal. */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Takes a card out of the user's list without deleting its row. It still appears in
	 * getMobileGiftMainList and can be added again through updateMobileGift.
	 */
	public void delMyGift(String gift_id) {
		String str = "UPDATE TbGift SET my_yn"
				+ " = 'N' " + " WHERE gift_id = '" + escapeQuotes(gift_id)
				+ "' ";
		execSQL(str);
	}

	/**
	 * Sets one card's position in the user's list. The int needs no escaping and is written inside
	 * quotes, so seq 3 becomes '3'.
	 */
	public void sortMyGift(String id, int seq) {
		String str = "UPDATE TbGift SET seq"
				+ " = '" + seq + "'" + " WHERE gift_id = '"
				+ escapeQuotes(id) + "'";
		execSQL(str);
	}

	/**
	 * Returns every gift row ordered by main_idx, whatever its my_yn, so owned and unowned cards
	 * both appear; an empty table yields an empty list.
	 */
	public ArrayList<GiftListBean> getMobileGiftMainList() {
		ArrayList<GiftListBean> beans = new ArrayList<GiftListBean>();

		String query = "SELECT  " 
				+ " gift_id,  "
				+ " name,  "
				+ " memo,  "
				+ " info,  "
				+ " chg_day,  "
				+ " m_url,  "
				+ " m_host,  "
				+ " d_url,  "
				+ " d_host,  "
				+ " my_yn,  "
				+ " reg_day,  " 
				+ " main_idx"
				+ " FROM   TbGift ORDER BY main_idx"+ "";

		Cursor cursor = selectQuery(query + "", null);
		while (cursor.moveToNext()) {
			GiftListBean bean = new GiftListBean();

			bean.setGift_id(cursor.getString(cursor
					.getColumnIndex("gift_id")));
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));
			bean.setMemo(cursor.getString(cursor.getColumnIndex("memo")));
			bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
			bean.setChg_day(cursor.getString(cursor
					.getColumnIndex("chg_day")));
			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));
			bean.setM_host(cursor
					.getString(cursor.getColumnIndex("m_host")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor
					.getString(cursor.getColumnIndex("d_host")));
			bean.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));
			bean.setReg_day(cursor.getString(cursor
					.getColumnIndex("reg_day")));
			bean.setMain_idx(cursor.getInt(cursor
					.getColumnIndex("main_idx")));
			
			Log.d(logTag, "cursor.getString(cursor.getColumnIndex(TbGift.gift_id)) : "+ cursor.getString(cursor
					.getColumnIndex("gift_id")));
			Log.d(logTag, "cursor.getString(cursor.getColumnIndex(TbGift.my_yn)) : "+ cursor.getString(cursor.getColumnIndex("my_yn")));
			
			
			beans.add(bean);

		}
		
		cursor.close();

		return beans;
	}


	/**
	 * Uses the same column mapping as getMobileGiftMainList, but returns only rows with my_yn =
	 * 'Y', ordered by the seq that sortMyGift and updateMobileGift maintain.
	 */
	public ArrayList<GiftListBean> getMyMobileGiftList() {
		ArrayList<GiftListBean> beans = new ArrayList<GiftListBean>();

		String query = "SELECT  " 
				+ " gift_id,  "
				+ " name,  "
				+ " memo,  "
				+ " info,  "
				+ " chg_day,  "
				+ " m_url,  "
				+ " m_host,  "
				+ " d_url,  "
				+ " d_host,  "
				+ " my_yn,  "
				+ " reg_day,  " 
				+ " main_idx"
				+ " FROM   TbGift ";

		Cursor cursor = selectQuery(query + " WHERE my_yn = 'Y' ORDER BY seq", null);
		while (cursor.moveToNext()) {
			GiftListBean bean = new GiftListBean();

			bean.setGift_id(cursor.getString(cursor
					.getColumnIndex("gift_id")));
			bean.setName(cursor.getString(cursor.getColumnIndex("name")));
			bean.setMemo(cursor.getString(cursor.getColumnIndex("memo")));
			bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
			bean.setChg_day(cursor.getString(cursor
					.getColumnIndex("chg_day")));
			bean.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));
			bean.setM_host(cursor
					.getString(cursor.getColumnIndex("m_host")));
			bean.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			bean.setD_host(cursor
					.getString(cursor.getColumnIndex("d_host")));
			bean.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));
			bean.setReg_day(cursor.getString(cursor
					.getColumnIndex("reg_day")));
			bean.setMain_idx(cursor.getInt(cursor
					.getColumnIndex("main_idx")));
			
			beans.add(bean);
			
		}
		
		cursor.close();

		return beans;
	}

	/**
	 * Returns null when no row matches. If several rows share the gift_id, each pass of the loop
	 * replaces ret, so the last row the cursor yields wins.
	 */
	public GiftListBean getById(String gift_id) {
		GiftListBean ret = null;

		// Starts with WHERE and relies on the trailing space of the query text below to separate
		// it from the table name.
		String str = "WHERE gift_id = '" + escapeQuotes(gift_id) + "' ";
		String query = "SELECT  " 
				+ " gift_id,  "						
				+ " name,  " 		
				+ " memo,  " 
				+ " info,  " 
				+ " chg_day,  " 
				+ " m_url,  " 
				+ " m_host,  "
				+ " d_url,  " 
				+ " d_host,  " 
				+ " my_yn,  " 
				+ " reg_day,  " 
				+ " main_idx" 
				+ " FROM   TbGift ";
		Cursor cursor = selectQuery(query + str);
		while (cursor.moveToNext()) {
			ret = new GiftListBean();

			ret.setGift_id(cursor.getString(cursor
					.getColumnIndex("gift_id")));
			ret.setName(cursor.getString(cursor.getColumnIndex("name")));
			ret.setMemo(cursor.getString(cursor.getColumnIndex("memo")));
			ret.setInfo(cursor.getString(cursor.getColumnIndex("info")));
			ret.setChg_day(cursor.getString(cursor
					.getColumnIndex("chg_day")));
			ret.setM_url(cursor.getString(cursor.getColumnIndex("m_url")));
			ret.setM_host(cursor.getString(cursor.getColumnIndex("m_host")));
			ret.setD_url(cursor.getString(cursor.getColumnIndex("d_url")));
			ret.setD_host(cursor.getString(cursor.getColumnIndex("d_host")));
			ret.setMy_yn(cursor.getString(cursor.getColumnIndex("my_yn")));
			ret.setReg_day(cursor.getString(cursor
					.getColumnIndex("reg_day")));
			ret.setMain_idx(cursor
					.getInt(cursor.getColumnIndex("main_idx")));
		}
		cursor.close();

		return ret;
	}




	/**
	 * Stamps the card's reg_day with the current local time, formatted as year.month.day
	 * hour:minute. It returns that same text so the caller can show it without reading the row
	 * again. When execSQL throws, it returns an empty string instead.
	 */
	public String updateRegDayQuery(String gift_id) {
		String reg_day = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA);
		Date date = new Date();
		date.setMonth(date.getMonth());
		reg_day = sdf.format(date);

		Log.d(logTag, "잔액조회 갱신날짜 업데이트..  gift_id :  " + gift_id);

		try {
			String str = "UPDATE TbGift SET "
					+ " reg_day = '" + reg_day + "'" + "where "
					+ "gift_id = '" + escapeQuotes(gift_id) + "'";

			execSQL(str);

		} catch (Exception e) {
			Log.e(logTag, "updateRegDayQuery fail");
			reg_day = "";
		}

		return reg_day;
	}

	/**
	 * Marks the card as owned with seq 0 and copies reg_day, stat and chg_day from data. A missing
	 * key reaches escapeQuotes as null and is stored as the text null. Failures are logged and
	 * swallowed, so the caller gets no signal.
	 */
	public void updateMobileGift(HashMap<String, String> data, String gift_id) {
		Log.d(logTag, "상품권추가 업데이트..  gift_id :  " + gift_id);

		try {
			String str = "UPDATE TbGift SET "
					+ " my_yn = 'Y', "
					+ " reg_day = '" + escapeQuotes(data.get("reg_day")) + "', "
					+ " stat ='" + escapeQuotes(data.get("stat")) + "', "
					+ " chg_day = '" + escapeQuotes(data.get("chg_day")) + "', " 
					+ " seq = '0' " + "where "
					+ "gift_id = '" + escapeQuotes(gift_id) + "'";

			execSQL(str);

		} catch (Exception e) {
			Log.e(logTag, "updateMobileGift fail");
		}
	}

}
