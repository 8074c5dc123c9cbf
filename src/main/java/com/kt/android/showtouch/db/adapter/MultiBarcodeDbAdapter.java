/*
 * Stores and reads multi barcode rows in TbMultiBarcode and their item rows in TbMultiBarodeItem.
 * It builds SQL strings here and runs them through the selectQuery and execSQL methods inherited
 * from DbAdapter. Server data comes in through insertMultiList, which inserts each barcode with
 * empty personal fields and then its items through insertMultiItem. updateMultiBarcodeMyMulti
 * later marks the user's own barcodes by setting my_yn to 'Y', seq and reg_day, and
 * getMyMultiBarcodeList filters on that flag. The readers map each cursor row onto a fresh
 * MultiBarcodeBean or MultiBarcodeItemBean and differ mainly in filter and order. Values pass
 * through quote, while column names and where clauses given by callers are spliced in as given.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.kt.android.showtouch.api.bean.MultiBarListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MultiBarcodeDbAdapter extends DbAdapter {
	private Context context;
	/**
	 * Tag for every Log call in this class. The bracketed method names inside the messages do not
	 * always match the method that logs them.
	 */
	final String logTag = "MultiBarcodeDbAdapter";

	/**
	 * Hands the context to DbAdapter, which supplies the selectQuery and execSQL calls that every
	 * method here depends on.
	 */
	public MultiBarcodeDbAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Wraps the value in single quotes and doubles any embedded quote, so O'Neil becomes
	 * 'O''Neil'. A null argument, such as a field the server left out, becomes '', the empty
	 * value that these NOT NULL columns hold by default, as the data sync stores it.
	 */
	protected String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(value == null ? "" : String.valueOf(value));
	}

	/**
	 * Returns null when no row has this multi_id. If several rows match, each pass of the loop
	 * replaces mb, so the last row the cursor yields is returned. multi_recom_seq is not read
	 * here, so that field stays unset on the result, unlike in the two list readers that order by
	 * seq and by multi_recom_seq.
	 */
	public MultiBarcodeBean getMultiBarcode(String multi_id) {

		// quote turns a null multi_id into '', so the query then looks for a row whose multi_id is
		// the empty string rather than failing.
		String sql = "SELECT * FROM TbMultiBarcode WHERE multi_id="
		    + quote(multi_id);

		MultiBarcodeBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			// On an empty cursor moveToFirst returns false, the loop body never runs and mb stays
			// null.
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeBean();
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setMulti_name(c.getString(c.getColumnIndex("multi_name")));
					mb.setMulti_text(c.getString(c.getColumnIndex("multi_text")));
					mb.setSeq(c.getString(c.getColumnIndex("seq")));
					mb.setTarget(c.getString(c.getColumnIndex("target")));
					mb.setStat(c.getString(c.getColumnIndex("stat")));
					mb.setReg_day(c.getString(c.getColumnIndex("reg_day")));
					mb.setW_host(c.getString(c.getColumnIndex("w_host")));
					mb.setW_url(c.getString(c.getColumnIndex("w_url")));
					mb.setMy_yn(c.getString(c.getColumnIndex("my_yn")));
					mb.setUser_yn(c.getString(c.getColumnIndex("user_yn")));
					mb.setCoupon_id_01(c.getString(c.getColumnIndex("coupon_id_01")));
					mb.setCoupon_id_02(c.getString(c.getColumnIndex("coupon_id_02")));
					mb.setCoupon_id_03(c.getString(c.getColumnIndex("coupon_id_03")));
					mb.setCoupon_id_04(c.getString(c.getColumnIndex("coupon_id_04")));
					mb.setCoupon_id_05(c.getString(c.getColumnIndex("coupon_id_05")));
					mb.setCoupon_id_06(c.getString(c.getColumnIndex("coupon_id_06")));
					mb.setCoupon_id_07(c.getString(c.getColumnIndex("coupon_id_07")));
					mb.setCoupon_id_08(c.getString(c.getColumnIndex("coupon_id_08")));
					mb.setCoupon_id_09(c.getString(c.getColumnIndex("coupon_id_09")));
					mb.setCoupon_id_10(c.getString(c.getColumnIndex("coupon_id_10")));
					mb.setUse_info(c.getString(c.getColumnIndex("use_info")));
					mb.setTarget_rank_no(c.getString(c
					    .getColumnIndex("target_rank_no")));
					mb.setMembership_id_top(c.getString(c
					    .getColumnIndex("membership_id_top")));
					mb.setMembership_id_bottom(c.getString(c
					    .getColumnIndex("membership_id_bottom")));
					mb.setMain_recommend_yn(c.getString(c
					    .getColumnIndex("main_recommend_yn")));
					mb.setIs_recommend(c.getString(c.getColumnIndex("is_recommend")));
				} while (c.moveToNext());
			}

			// close is reached only when every row mapped without an exception; the catch below
			// does not close the cursor.
			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return mb;
	}

	/**
	 * Returns every barcode row ordered by seq, whether or not it is marked as the user's, along
	 * with multi_recom_seq. The result is an empty list, never null, when the table is empty or
	 * the first read throws.
	 */
	public ArrayList<MultiBarcodeBean> getMultiBarcodeList() {

		String sql = "SELECT * FROM TbMultiBarcode ORDER BY seq";
		ArrayList<MultiBarcodeBean> arr = new ArrayList<MultiBarcodeBean>();

		MultiBarcodeBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeBean();
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setMulti_name(c.getString(c.getColumnIndex("multi_name")));
					mb.setMulti_text(c.getString(c.getColumnIndex("multi_text")));
					mb.setSeq(c.getString(c.getColumnIndex("seq")));
					mb.setTarget(c.getString(c.getColumnIndex("target")));
					mb.setStat(c.getString(c.getColumnIndex("stat")));
					mb.setReg_day(c.getString(c.getColumnIndex("reg_day")));
					mb.setW_host(c.getString(c.getColumnIndex("w_host")));
					mb.setW_url(c.getString(c.getColumnIndex("w_url")));
					mb.setMulti_recom_seq(c.getString(c.getColumnIndex("multi_recom_seq")));
					mb.setMy_yn(c.getString(c.getColumnIndex("my_yn")));
					mb.setUser_yn(c.getString(c.getColumnIndex("user_yn")));
					mb.setCoupon_id_01(c.getString(c.getColumnIndex("coupon_id_01")));
					mb.setCoupon_id_02(c.getString(c.getColumnIndex("coupon_id_02")));
					mb.setCoupon_id_03(c.getString(c.getColumnIndex("coupon_id_03")));
					mb.setCoupon_id_04(c.getString(c.getColumnIndex("coupon_id_04")));
					mb.setCoupon_id_05(c.getString(c.getColumnIndex("coupon_id_05")));
					mb.setCoupon_id_06(c.getString(c.getColumnIndex("coupon_id_06")));
					mb.setCoupon_id_07(c.getString(c.getColumnIndex("coupon_id_07")));
					mb.setCoupon_id_08(c.getString(c.getColumnIndex("coupon_id_08")));
					mb.setCoupon_id_09(c.getString(c.getColumnIndex("coupon_id_09")));
					mb.setCoupon_id_10(c.getString(c.getColumnIndex("coupon_id_10")));
					mb.setUse_info(c.getString(c.getColumnIndex("use_info")));
					mb.setTarget_rank_no(c.getString(c
					    .getColumnIndex("target_rank_no")));
					mb.setMembership_id_top(c.getString(c
					    .getColumnIndex("membership_id_top")));
					mb.setMembership_id_bottom(c.getString(c
					    .getColumnIndex("membership_id_bottom")));
					mb.setMain_recommend_yn(c.getString(c
					    .getColumnIndex("main_recommend_yn")));
					mb.setIs_recommend(c.getString(c.getColumnIndex("is_recommend")));

					// A new bean is created per row before being added, so list entries never
					// share state.
					arr.add(mb);
				} while (c.moveToNext());
			}

			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return arr;
	}

	/**
	 * Returns all rows with no filter, ordered by multi_recom_seq and then by rank_no for ties.
	 * insertMultiList writes rank_no as '', so synced rows with the same multi_recom_seq tie again
	 * and their relative order is left to SQLite.
	 */
	public ArrayList<MultiBarcodeBean> getRecommendMultiBarcodeList() {

		String sql = "SELECT * FROM TbMultiBarcode ORDER BY multi_recom_seq,rank_no";
		ArrayList<MultiBarcodeBean> arr = new ArrayList<MultiBarcodeBean>();

		MultiBarcodeBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeBean();
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setMulti_name(c.getString(c.getColumnIndex("multi_name")));
					mb.setMulti_text(c.getString(c.getColumnIndex("multi_text")));
					mb.setSeq(c.getString(c.getColumnIndex("seq")));
					mb.setTarget(c.getString(c.getColumnIndex("target")));
					mb.setStat(c.getString(c.getColumnIndex("stat")));
					mb.setReg_day(c.getString(c.getColumnIndex("reg_day")));
					mb.setW_host(c.getString(c.getColumnIndex("w_host")));
					mb.setW_url(c.getString(c.getColumnIndex("w_url")));
					mb.setMulti_recom_seq(c.getString(c.getColumnIndex("multi_recom_seq")));
					mb.setMy_yn(c.getString(c.getColumnIndex("my_yn")));
					mb.setUser_yn(c.getString(c.getColumnIndex("user_yn")));
					mb.setCoupon_id_01(c.getString(c.getColumnIndex("coupon_id_01")));
					mb.setCoupon_id_02(c.getString(c.getColumnIndex("coupon_id_02")));
					mb.setCoupon_id_03(c.getString(c.getColumnIndex("coupon_id_03")));
					mb.setCoupon_id_04(c.getString(c.getColumnIndex("coupon_id_04")));
					mb.setCoupon_id_05(c.getString(c.getColumnIndex("coupon_id_05")));
					mb.setCoupon_id_06(c.getString(c.getColumnIndex("coupon_id_06")));
					mb.setCoupon_id_07(c.getString(c.getColumnIndex("coupon_id_07")));
					mb.setCoupon_id_08(c.getString(c.getColumnIndex("coupon_id_08")));
					mb.setCoupon_id_09(c.getString(c.getColumnIndex("coupon_id_09")));
					mb.setCoupon_id_10(c.getString(c.getColumnIndex("coupon_id_10")));
					mb.setUse_info(c.getString(c.getColumnIndex("use_info")));
					mb.setTarget_rank_no(c.getString(c
					    .getColumnIndex("target_rank_no")));
					mb.setMembership_id_top(c.getString(c
					    .getColumnIndex("membership_id_top")));
					mb.setMembership_id_bottom(c.getString(c
					    .getColumnIndex("membership_id_bottom")));
					mb.setMain_recommend_yn(c.getString(c
					    .getColumnIndex("main_recommend_yn")));
					mb.setIs_recommend(c.getString(c.getColumnIndex("is_recommend")));

					// Same per-row mapping as getMultiBarcodeList; only the ORDER BY clause
					// differs between the two methods.
					arr.add(mb);
				} while (c.moveToNext());
			}

			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return arr;
	}

	/**
	 * Keeps only rows whose my_yn is exactly 'Y', ordered by seq. insertMultiList stores my_yn as
	 * '', so a synced barcode appears here only after updateMultiBarcodeMyMulti or insertSql sets
	 * the flag. multi_recom_seq is not read into these beans.
	 */
	public ArrayList<MultiBarcodeBean> getMyMultiBarcodeList() {

		String sql = "SELECT * FROM TbMultiBarcode WHERE my_yn= 'Y'  ORDER BY seq";
		ArrayList<MultiBarcodeBean> arr = new ArrayList<MultiBarcodeBean>();

		MultiBarcodeBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeBean();
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setMulti_name(c.getString(c.getColumnIndex("multi_name")));
					mb.setMulti_text(c.getString(c.getColumnIndex("multi_text")));
					mb.setSeq(c.getString(c.getColumnIndex("seq")));
					mb.setTarget(c.getString(c.getColumnIndex("target")));
					mb.setStat(c.getString(c.getColumnIndex("stat")));
					mb.setReg_day(c.getString(c.getColumnIndex("reg_day")));
					mb.setW_host(c.getString(c.getColumnIndex("w_host")));
					mb.setW_url(c.getString(c.getColumnIndex("w_url")));
					mb.setMy_yn(c.getString(c.getColumnIndex("my_yn")));
					mb.setUser_yn(c.getString(c.getColumnIndex("user_yn")));
					mb.setCoupon_id_01(c.getString(c.getColumnIndex("coupon_id_01")));
					mb.setCoupon_id_02(c.getString(c.getColumnIndex("coupon_id_02")));
					mb.setCoupon_id_03(c.getString(c.getColumnIndex("coupon_id_03")));
					mb.setCoupon_id_04(c.getString(c.getColumnIndex("coupon_id_04")));
					mb.setCoupon_id_05(c.getString(c.getColumnIndex("coupon_id_05")));
					mb.setCoupon_id_06(c.getString(c.getColumnIndex("coupon_id_06")));
					mb.setCoupon_id_07(c.getString(c.getColumnIndex("coupon_id_07")));
					mb.setCoupon_id_08(c.getString(c.getColumnIndex("coupon_id_08")));
					mb.setCoupon_id_09(c.getString(c.getColumnIndex("coupon_id_09")));
					mb.setCoupon_id_10(c.getString(c.getColumnIndex("coupon_id_10")));
					mb.setUse_info(c.getString(c.getColumnIndex("use_info")));
					mb.setTarget_rank_no(c.getString(c
					    .getColumnIndex("target_rank_no")));
					mb.setMembership_id_top(c.getString(c
					    .getColumnIndex("membership_id_top")));
					mb.setMembership_id_bottom(c.getString(c
					    .getColumnIndex("membership_id_bottom")));
					mb.setMain_recommend_yn(c.getString(c
					    .getColumnIndex("main_recommend_yn")));
					mb.setIs_recommend(c.getString(c.getColumnIndex("is_recommend")));

					// Partial results survive a mapping failure, as in the other readers, because
					// the list is filled row by row.
					arr.add(mb);
				} while (c.moveToNext());
			}

			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return arr;
	}

	/**
	 * Returns the items of one barcode ordered by rank_no, or an empty list when it has none. The
	 * same quote rule applies, so a null id looks for items with multi_id ''.
	 */
	public ArrayList<MultiBarcodeItemBean> getMultiItem(String multi_id) {

		String sql = "SELECT * FROM TbMultiBarodeItem WHERE multi_id="
		    + quote(multi_id) + " ORDER BY rank_no";
		ArrayList<MultiBarcodeItemBean> arr = new ArrayList<MultiBarcodeItemBean>();

		MultiBarcodeItemBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeItemBean();
					mb.setChg_day(c.getString(c.getColumnIndex("chg_day")));
					mb.setM_host(c.getString(c.getColumnIndex("m_host")));
					mb.setM_url(c.getString(c.getColumnIndex("m_url")));
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setName(c.getString(c.getColumnIndex("name")));
					mb.setRank_no(c.getString(c.getColumnIndex("rank_no")));
					mb.setRef_id(c.getString(c.getColumnIndex("ref_id")));
					mb.setRef_type(c.getString(c.getColumnIndex("ref_type")));
					mb.setLogo_host(c.getString(c.getColumnIndex("logo_host")));
					mb.setLogo_url(c.getString(c.getColumnIndex("logo_url")));
					mb.setFont_color(c.getString(c.getColumnIndex("font_color")));
					mb.setCard_color(c.getString(c.getColumnIndex("card_color")));
					mb.setInfo(c.getString(c.getColumnIndex("info")));

					// Every column of TbMultiBarodeItem read here is copied as a string, whatever
					// its stored type.
					arr.add(mb);
				} while (c.moveToNext());
			}

			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return arr;
	}

	/**
	 * Returns items of all barcodes. With no ORDER BY, both the grouping by multi_id and the order
	 * are left to SQLite.
	 */
	public ArrayList<MultiBarcodeItemBean> getMultiItem() {

		String sql = "SELECT * FROM TbMultiBarodeItem";
		ArrayList<MultiBarcodeItemBean> arr = new ArrayList<MultiBarcodeItemBean>();

		MultiBarcodeItemBean mb = null;
		Cursor c = selectQuery(sql, null);

		try {
			if (c.moveToFirst()) {
				do {
					mb = new MultiBarcodeItemBean();
					mb.setChg_day(c.getString(c.getColumnIndex("chg_day")));
					mb.setM_host(c.getString(c.getColumnIndex("m_host")));
					mb.setM_url(c.getString(c.getColumnIndex("m_url")));
					mb.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
					mb.setName(c.getString(c.getColumnIndex("name")));
					mb.setRank_no(c.getString(c.getColumnIndex("rank_no")));
					mb.setRef_id(c.getString(c.getColumnIndex("ref_id")));
					mb.setRef_type(c.getString(c.getColumnIndex("ref_type")));
					mb.setLogo_host(c.getString(c.getColumnIndex("logo_host")));
					mb.setLogo_url(c.getString(c.getColumnIndex("logo_url")));
					mb.setFont_color(c.getString(c.getColumnIndex("font_color")));
					mb.setCard_color(c.getString(c.getColumnIndex("card_color")));
					mb.setInfo(c.getString(c.getColumnIndex("info")));

					arr.add(mb);
				} while (c.moveToNext());
			}

			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMultiBarcodeList] Exception " + e);
		}

		return arr;
	}

	/**
	 * Writes one barcode with all ten coupon columns. seq is always written as '-1', whatever the
	 * caller knows. INSERT OR REPLACE means that when the new row conflicts with a stored one on a
	 * unique key, SQLite deletes the old row and inserts this one. Columns not listed, such as
	 * reg_day, w_host, w_url, is_recommend and multi_recom_seq, then take their defaults instead
	 * of keeping their old values.
	 */
	public void insertSql(String multi_id, String multi_name, String multi_text,
	    String target, String stat, String my_yn, String user_yn,
	    String coupon_id_01, String coupon_id_02, String coupon_id_03,
	    String coupon_id_04, String coupon_id_05, String coupon_id_06,
	    String coupon_id_07, String coupon_id_08, String coupon_id_09,
	    String coupon_id_10, String membership_id_top, String membership_id_bottom) {

		Log.d(logTag, "id");

		// The column list and VALUES list are matched by position: 20 columns and 20 values, with
		// '-1' second for seq. A column added to one list must be added at the same place in the
		// other.
		String query = " INSERT OR REPLACE "
		    + " INTO TbMultiBarcode  "
		    + " ( "
		    + "  multi_id, seq, multi_name, multi_text, target, stat, my_yn, user_yn "
		    + ", coupon_id_01, coupon_id_02, coupon_id_03, coupon_id_04, coupon_id_05, coupon_id_06, coupon_id_07, coupon_id_08, coupon_id_09, coupon_id_10, membership_id_top, membership_id_bottom "
		    + ") " + "VALUES " + " ( " + "     " + quote(multi_id) + " " + "    ,'-1'"
		    + "    ," + quote(multi_name) + " " + "    ," + quote(multi_text) + " "
		    + "    ," + quote(target) + " " + "    ," + quote(stat) + " " + "    ," + quote(my_yn)
		    + " " + "    ," + quote(user_yn) + " " + "    ," + quote(coupon_id_01) + " "
		    + "    ," + quote(coupon_id_02) + " " + "    ," + quote(coupon_id_03) + " "
		    + "    ," + quote(coupon_id_04) + " " + "    ," + quote(coupon_id_05) + " "
		    + "    ," + quote(coupon_id_06) + " " + "    ," + quote(coupon_id_07) + " "
		    + "    ," + quote(coupon_id_08) + " " + "    ," + quote(coupon_id_09) + " "
		    + "    ," + quote(coupon_id_10) + "    ," + quote(membership_id_top)
		    + "    ," + quote(membership_id_bottom) + " )";
		// Nothing here catches a failure, so whatever execSQL throws reaches the caller.
		execSQL(query);
	}

	/**
	 * Three-coupon form of the insert above, with 13 columns. coupon_id_04 through coupon_id_10
	 * are not listed, so on a replace they lose their stored values and take column defaults. The
	 * same '-1' is written for seq.
	 */
	public void insertSql(String multi_id, String multi_name, String multi_text,
	    String target, String stat, String my_yn, String user_yn,
	    String coupon_id_01, String coupon_id_02, String coupon_id_03,
	    String membership_id_top, String membership_id_bottom) {

		Log.d(logTag, "id");

		// Column and value positions must stay aligned here too. coupon_id_03 is followed directly
		// by the two membership ids.
		String query = " INSERT OR REPLACE "
		    + " INTO TbMultiBarcode  "
		    + " ( "
		    + "  multi_id, seq, multi_name, multi_text, target, stat, my_yn, user_yn "
		    + ", coupon_id_01, coupon_id_02, coupon_id_03, membership_id_top, membership_id_bottom "
		    + ") " + "VALUES " + " ( " + "     " + quote(multi_id) + " " + "    ,'-1'"
		    + "    ," + quote(multi_name) + " " + "    ," + quote(multi_text) + " "
		    + "    ," + quote(target) + " " + "    ," + quote(stat) + " " + "    ," + quote(my_yn)
		    + " " + "    ," + quote(user_yn) + " " + "    ," + quote(coupon_id_01) + " "
		    + "    ," + quote(coupon_id_02) + " " + "    ," + quote(coupon_id_03) + " "
		    + "    ," + quote(membership_id_top) + "    ," + quote(membership_id_bottom)
		    + " )";
		execSQL(query);
	}

	/**
	 * Stores one item and always sets data_sync_yn to 'Y'. Unlike the list form below, it uses
	 * INSERT OR REPLACE, so a conflicting stored item is overwritten. Any exception is logged and
	 * not rethrown.
	 */
	public void insertMultiItem(String multi_id, String ref_type, String ref_id, String rank_no,
	    String m_host, String m_url, String chg_day, String logo_host, String logo_url,
	    String font_color, String card_color, String info, String name) {

		try {
			// 14 columns against 14 values, with the literal 'Y' for data_sync_yn placed just
			// before name. The two lists must keep that order.
			String query = " INSERT OR REPLACE "
			    + " INTO TbMultiBarodeItem  " + " ( "
			    + "    multi_id"
			    + ",ref_type, ref_id, rank_no, m_host, m_url, chg_day, logo_host, logo_url, font_color, card_color, info, data_sync_yn, name " + ") " + "VALUES "
			    + " ( " + "     " + quote(multi_id) + " " + "    ," + quote(ref_type) + " "
			    + "    ," + quote(ref_id) + " " + "    ," + quote(rank_no) + " " + "    ,"
			    + quote(m_host) + " " + "    ," + quote(m_url) + " " + "    ," + quote(chg_day) + " "
			    + "    ," + quote(logo_host) + " " + "    ," + quote(logo_url) + " "
			    + "    ," + quote(font_color) + " " + "    ," + quote(card_color) + " "
			    + "    ," + quote(info) + " " + "    ,'Y'" + "    ," + quote(name) + " "
			    + " )";

			execSQL(query);

		} catch (Exception e) {
			Log.e(logTag, "[getMultiItem] Exception " + e);
		}
	}

	/**
	 * Stores a server item list under the given multi_id. INSERT OR IGNORE leaves an already
	 * stored item with a conflicting key unchanged, so a resync does not overwrite local item
	 * data. arr.size() runs before the try, so a null list throws to the caller; insertMultiList
	 * checks for null before calling. The try surrounds the whole loop, so the first failing item
	 * ends the loop and the items after it are not stored.
	 */
	public void insertMultiItem(ArrayList<MultiBarListBean.multi_item> arr,
	    String multi_id) {

		int size = arr.size();
		Log.d(logTag, "insertMultiItem size : " + size);
		try {
			// 서버에서 내려온 리스트 저장
			MultiBarListBean.multi_item bean = null;

			for (int i = 0; i < size; i++) {

				// The multi_id parameter, not a field of the item bean, supplies each row's
				// multi_id. Every item in the list is therefore attached to the same barcode.
				bean = arr.get(i);
				Log.d(logTag, "i : " + i);
				String query = " INSERT OR IGNORE "
				    + " INTO TbMultiBarodeItem  "
				    + " ( "
				    + "    multi_id"
				    + ",ref_type, ref_id, rank_no, m_host, m_url, chg_day, logo_host, logo_url, font_color, card_color, info, data_sync_yn, name "
				    + ") "
				    + "VALUES "
				    + " ( "
				    + "     "
				    + quote(multi_id)
				    + " "
				    + "    ,"
				    + quote(bean.getRef_type())
				    + " "
				    + "    ,"
				    + quote(bean.getRef_id())
				    + " "
				    + "    ,"
				    + quote(bean.getRank_no())
				    + " "
				    + "    ,"
				    + quote(bean.getM_host())
				    + " "
				    + "    ,"
				    + quote(bean.getM_url())
				    + " "
				    + "    ,"
				    + quote(bean.getChg_day())
				    + " "
				    + "    ,"
				    + quote(bean.getLogo_host())
				    + " "
				    + "    ,"
				    + quote(bean.getLogo_url())
				    + " "
				    + "    ,"
				    + quote(bean.getFont_color())
				    + " "
				    + "    ,"
				    + quote(bean.getCard_color())
				    + " "
				    + "    ,"
				    + quote(bean.getInfo())
				    + " "
				    + "    ,'Y'"
				    + "    ,"
				    + quote(bean.getName())
				    + " " + " )";

				// The full SQL text of each item is written to the debug log.
				Log.d(logTag, "sql : " + query);
				execSQL(query);

			}
		} catch (Exception e) {
			Log.e(logTag, "[insertMultiItem] Exception " + e);
		}
	}

	/**
	 * Stores the barcodes from a server list and then each one's items. Entries whose multi_id is
	 * null are skipped without any log. A single try surrounds the loop, so an exception on one
	 * barcode stops the loop for all the barcodes after it.
	 */
	public void insertMultiList(ArrayList<MultiBarListBean.multi_list> arr) {

		int size = arr.size();
		Log.d(logTag, "insertMultiList size : " + size);
		try {
			// 서버에서 내려온 리스트 저장
			MultiBarListBean.multi_list bean = null;
			for (int i = 0; i < size; i++) {

				bean = arr.get(i);
				if (bean.getMulti_id() != null) {
					// INSERT OR IGNORE keeps any stored row with a conflicting key, including its
					// my_yn, seq and coupons; only barcodes not yet stored get the defaults
					// written here. Positions: the four empty literals after stat fill reg_day,
					// my_yn, user_yn and data_sync_yn. The one after is_recommend fills rank_no,
					// and the last twelve fill the ten coupons and the two membership ids, 29
					// values in all.
					String query = " INSERT OR IGNORE "
					    + " INTO TbMultiBarcode  "
					    + " ( "
					    + "multi_id, multi_name, multi_text, target, stat, reg_day, my_yn "
					    + ", user_yn, data_sync_yn, is_recommend, rank_no, start_date, end_date"
					    + ", w_host, w_url, use_info, target_rank_no"
					    + ", coupon_id_01, coupon_id_02, coupon_id_03, coupon_id_04, coupon_id_05, coupon_id_06, coupon_id_07, coupon_id_08, coupon_id_09, coupon_id_10"
					    + ", membership_id_top, membership_id_bottom "
					    + ") "
					    + "VALUES "
					    + " ( "
					    + "     "
					    + quote(bean.getMulti_id())
					    + " "
					    + "    ,"
					    + quote(bean.getMulti_name())
					    + " "
					    + "    ,"
					    + quote(bean.getMulti_name())
					    + " "
					    + "    ,"
					    + quote(bean.getTarget())
					    + " "
					    + "    ,"
					    + quote(bean.getStat())
					    + " "
					    + "    ,'"
					    + ""
					    + "' "
					    + "    ,'"
					    + ""
					    + "' "
					    + "    ,'"
					    + ""
					    + "' "
					    + "    ,'"
					    + ""
					    + "'"
					    + "    ," + quote(bean.getIs_recommend()) + "    ,'" + "'"
					    + "    ," + quote(bean.getStart_date()) + "    ,"
					    + quote(bean.getEnd_date()) + "    ," + quote(bean.getW_host())
					    + "    ," + quote(bean.getW_url()) + "    ,"
					    + quote(bean.getUse_info()) + "    ," + quote(bean.getTarget_rank_no())
					    + "    ,'',  '',  '',  '',  '',  '',  '',  '',  '',  ''"
					    + "    ,'', '' " + " )";

					Log.d(logTag, "bean.getMulti_id() : " + bean.getMulti_id());
					execSQL(query);
					// Items are inserted even when the row above was ignored as a duplicate.
					// A missing item list is skipped, and insertMultiItem catches its own errors,
					// so a bad item list does not stop this outer loop.
					if (bean.getMulti_item() != null) {
						insertMultiItem(bean.getMulti_item(), bean.getMulti_id());
					}
				}
			}
		} catch (Exception e) {
			Log.e(logTag, "[insertMultiItem] Exception " + e);
		}

	}

	/**
	 * For each server entry, sets seq and reg_day and marks the row with my_yn 'Y', matched by
	 * multi_id. An entry whose id is not stored updates zero rows and is not inserted. Rows absent
	 * from the list keep whatever my_yn they had, so nothing here clears the flag. There is no
	 * catch, so anything thrown reaches the caller, and a null list fails at arr.size().
	 */
	public void updateMultiBarcodeMyMulti(ArrayList<MultiBarListBean.my_multi> arr) {

		String updQry = "";
		int size = arr.size();

		for (int i = 0; i < size; i++) {

			MultiBarListBean.my_multi bean = arr.get(i);

			// updQry is rebuilt from scratch on each pass. seq and reg_day are stored as the bean
			// returns them, through quote.
			updQry = "UPDATE " + "TbMultiBarcode " + "SET " + "   seq =  "
			    + quote(bean.getSeq()) + ", reg_day =  " + quote(bean.getReg_day())
			    + ", my_yn = 'Y'" + " WHERE multi_id = " + quote(bean.getMulti_id());

			execSQL(updQry);

		}

	}

	/**
	 * strColumn is spliced in as a column name, so it must name a real TbMultiBarcode column. For
	 * example, ("stat", "N", "A1") produces UPDATE TbMultiBarcode SET stat = 'N' WHERE multi_id=
	 * 'A1'.
	 */
	public void updateMultiBarcodeValue(String strColumn, String strValue, String multi_id) {

		String sql = "UPDATE " + "TbMultiBarcode " + "SET " + strColumn + " = "
		    + quote(strValue) + " WHERE multi_id= " + quote(multi_id);

		execSQL(sql);
	}

	/**
	 * 멤버십 정렬
	 */
	public void sortMyMultiBarcode(String multi_id, int seq) {

		// 내 멤버십 정렬.
		StringBuilder sb = new StringBuilder();

		sb.append("UPDATE " + "TbMultiBarcode ");
		sb.append("SET ");
		// The int is written as a quoted literal, so a seq of 3 becomes seq = '3'. No quote call
		// is needed because an int cannot contain a quote character.
		sb.append("seq = '" + seq + "'");
		sb.append(" WHERE multi_id = " + quote(multi_id));

		execSQL(sb.toString());
	}

	/**
	 * 대표 멤버십 정렬
	 */
	public void sortMainMultiBarcode(String id, int seq) {

		StringBuilder sb = new StringBuilder();

		sb.append("UPDATE " + "TbMultiBarcode ");
		sb.append("SET ");
		// main_seq is written here but not read by any reader in this class, so the beans they
		// return never carry it.
		sb.append("main_seq = '" + seq + "'");
		sb.append(" WHERE multi_id = " + quote(id));

		execSQL(sb.toString());
	}

	/**
	 * 멤버쉽 삭제
	 * 
	 * @param strId
	 *          멤버쉽 아이디
	 */
	public void deleteMultiBarcode(String strId) {

		// Deletes only from TbMultiBarcode. Item rows with the same multi_id stay in
		// TbMultiBarodeItem, and getMultiItem(multi_id) still returns them.
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE ");
		sb.append("FROM ");
		sb.append("TbMultiBarcode ");
		sb.append("WHERE ");
		sb.append("multi_id = " + quote(strId));

		execSQL(sb.toString());

	}

	/**
	 * Updates the stored fields of the given multi barcode, matched by multi_id.
	 */
	public void updateMultiBarcode(MultiBarcodeBean bean) {

		StringBuilder sb = new StringBuilder();

		// Only the columns listed below are written. stat, target, my_yn, reg_day and the w_
		// columns keep their stored values. A null getter stores '', as described at quote.
		sb.append("UPDATE " + "TbMultiBarcode ");
		sb.append("SET ");
		sb.append("   multi_name =  " + quote(bean.getMulti_name()));
		sb.append(", multi_text =  " + quote(bean.getMulti_text()));
		sb.append(", coupon_id_01 =  " + quote(bean.getCoupon_id_01()));
		sb.append(", membership_id_top =  " + quote(bean.getMembership_id_top()));
		sb.append(", membership_id_bottom =  " + quote(bean.getMembership_id_bottom()));
		sb.append(", seq =  " + quote(bean.getSeq()));
		sb.append(", coupon_id_02 =  " + quote(bean.getCoupon_id_02()));
		sb.append(", coupon_id_03 =  " + quote(bean.getCoupon_id_03()));
		sb.append(", coupon_id_04 =  " + quote(bean.getCoupon_id_04()));
		sb.append(", coupon_id_05 =  " + quote(bean.getCoupon_id_05()));
		sb.append(", coupon_id_06 =  " + quote(bean.getCoupon_id_06()));
		sb.append(", coupon_id_07 =  " + quote(bean.getCoupon_id_07()));
		sb.append(", coupon_id_08 =  " + quote(bean.getCoupon_id_08()));
		sb.append(", coupon_id_09 =  " + quote(bean.getCoupon_id_09()));
		sb.append(", coupon_id_10 =  " + quote(bean.getCoupon_id_10()));
		sb.append(", use_info =  " + quote(bean.getUse_info()));
		sb.append(", target_rank_no =  " + quote(bean.getTarget_rank_no()));
		// quote turns a null id into '', so a bean without multi_id changes only a row whose
		// multi_id is ''.
		sb.append(" WHERE multi_id= " + quote(bean.getMulti_id()));

		execSQL(sb.toString());
	}

	/**
	 * Writes all ten coupon columns and nothing else. A null coupon getter stores ''.
	 */
	public void updateMultiBarcodeCoupon(MultiBarcodeBean bean) {
		// Updates only the coupon columns of the row matched by multi_id, so my_yn, seq and the
		// membership ids are left as they are.
		StringBuilder sb = new StringBuilder();

		sb.append("UPDATE " + "TbMultiBarcode SET ");
		sb.append("coupon_id_01 =  " + quote(bean.getCoupon_id_01()) + ", ");
		sb.append("coupon_id_02 =  " + quote(bean.getCoupon_id_02()) + ", ");
		sb.append("coupon_id_03 =  " + quote(bean.getCoupon_id_03()) + ", ");
		sb.append("coupon_id_04 =  " + quote(bean.getCoupon_id_04()) + ", ");
		sb.append("coupon_id_05 =  " + quote(bean.getCoupon_id_05()) + ", ");
		sb.append("coupon_id_06 =  " + quote(bean.getCoupon_id_06()) + ", ");
		sb.append("coupon_id_07 =  " + quote(bean.getCoupon_id_07()) + ", ");
		sb.append("coupon_id_08 =  " + quote(bean.getCoupon_id_08()) + ", ");
		sb.append("coupon_id_09 =  " + quote(bean.getCoupon_id_09()) + ", ");
		sb.append("coupon_id_10 =  " + quote(bean.getCoupon_id_10()));
		sb.append(" WHERE multi_id= " + quote(bean.getMulti_id()));

		execSQL(sb.toString());
	}

	/**
	 * Clears the given column of the row with the given id.
	 */
	public void updateMultiBarcode(String strMulti, String strValue, String strId) {

		StringBuilder sb = new StringBuilder();

		sb.append("UPDATE " + "TbMultiBarcode ");
		sb.append("SET ");
		// strMulti is spliced in as a column name and must name a TbMultiBarcode column.
		sb.append("   " + strMulti + " =  ''");
		sb.append(" WHERE id = " + quote(strId));

		execSQL(sb.toString());
	}

	/**
	 * strWhere is appended right after the table name, so it must carry its own keyword. For
	 * example, "WHERE my_yn = 'Y' ORDER BY seq" yields SELECT * FROM TbMultiBarcode WHERE my_yn =
	 * 'Y' ORDER BY seq, and an empty string returns every row.
	 */
	public ArrayList<MultiBarcodeBean> getByWhereWidgetMultiBarcode(String strWhere) {

		String sql = "SELECT * " + " FROM TbMultiBarcode " + strWhere;

		MultiBarcodeBean bean = null;
		ArrayList<MultiBarcodeBean> arr = new ArrayList<MultiBarcodeBean>();
		Cursor c = this.selectQuery(sql, null);

		// getCount runs before the try, so a failure here is not caught by the handler below.
		Log.d(logTag, "count : " + c.getCount());
		try {

			// A new cursor starts before its first row, so this loop visits every row from the
			// first. It gives the same result as the moveToFirst and do-while form the other
			// readers use.
			while (c.moveToNext()) {

				bean = new MultiBarcodeBean();

				bean.setMulti_id(c.getString(c.getColumnIndex("multi_id")));
				bean.setMulti_name(c.getString(c.getColumnIndex("multi_name")));
				bean.setMulti_text(c.getString(c.getColumnIndex("multi_text")));
				bean.setSeq(c.getString(c.getColumnIndex("seq")));
				bean.setTarget(c.getString(c.getColumnIndex("target")));
				bean.setStat(c.getString(c.getColumnIndex("stat")));
				bean.setReg_day(c.getString(c.getColumnIndex("reg_day")));
				bean.setW_host(c.getString(c.getColumnIndex("w_host")));
				bean.setW_url(c.getString(c.getColumnIndex("w_url")));
				bean.setMy_yn(c.getString(c.getColumnIndex("my_yn")));
				bean.setUser_yn(c.getString(c.getColumnIndex("user_yn")));
				bean.setCoupon_id_01(c.getString(c.getColumnIndex("coupon_id_01")));
				bean.setCoupon_id_02(c.getString(c.getColumnIndex("coupon_id_02")));
				bean.setCoupon_id_03(c.getString(c.getColumnIndex("coupon_id_03")));
				bean.setCoupon_id_04(c.getString(c.getColumnIndex("coupon_id_04")));
				bean.setCoupon_id_05(c.getString(c.getColumnIndex("coupon_id_05")));
				bean.setCoupon_id_06(c.getString(c.getColumnIndex("coupon_id_06")));
				bean.setCoupon_id_07(c.getString(c.getColumnIndex("coupon_id_07")));
				bean.setCoupon_id_08(c.getString(c.getColumnIndex("coupon_id_08")));
				bean.setCoupon_id_09(c.getString(c.getColumnIndex("coupon_id_09")));
				bean.setCoupon_id_10(c.getString(c.getColumnIndex("coupon_id_10")));
				bean.setUse_info(c.getString(c.getColumnIndex("use_info")));
				bean.setTarget_rank_no(c.getString(c.getColumnIndex("target_rank_no")));
				bean.setMembership_id_top(c.getString(c.getColumnIndex("membership_id_top")));
				bean.setMembership_id_bottom(c.getString(c
				    .getColumnIndex("membership_id_bottom")));
				bean.setMain_recommend_yn(c.getString(c
				    .getColumnIndex("main_recommend_yn")));
				// multi_recom_seq is not read here either, so widget beans leave that field unset.
				bean.setIs_recommend(c.getString(c.getColumnIndex("is_recommend")));

				arr.add(bean);

			}
			c.close();
		} catch (Exception e) {
			// The log line leaves out the exception. The rows mapped before the failure are still
			// returned, and the cursor is not closed on this path.
			Log.e(logTag, "getByWhereWidgetMembership fail");
		}

		return arr;
	}

}
