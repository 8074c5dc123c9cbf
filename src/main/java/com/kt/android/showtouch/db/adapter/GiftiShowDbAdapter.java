/*
 * Stores barcode-keyed records in a local giftishow table and reads them back as GiftiShowDBBean
 * objects. setGiftiShowData replaces the whole table with the given list. getGiftiShowData and
 * getGiftiShow look records up by barcode through a bound parameter. createGiftiShowTable only
 * returns the CREATE TABLE IF NOT EXISTS text; the table exists once that text has been executed.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.GiftiShowDBBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class GiftiShowDbAdapter extends DbAdapter {
	private final String logTag = "GiftiShowDbAdapter";

	private Context context;

	public GiftiShowDbAdapter(Context context) {
		super(context);

		this.context = context;

		createGiftiShowTable();
	}

	/**
	 * Table and column names shared by the query builders below; the other column names are
	 * written inline.
	 */
	public static final String TABLE_NAME = "giftishow";

	public static final String COLUMN_BARCODE = "barcode";
	public static final String COLUMN_SUCCYN = "succ_yn";

	/** Doubles single quotes so a value can be placed inside a quoted SQL literal. */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * IF NOT EXISTS lets the statement run again without error once the table exists. seq is the
	 * autoincrement key, and all other columns are nullable TEXT.
	 */
	public static String createGiftiShowTable() {
		String sql = "CREATE TABLE IF NOT EXISTS" + " " + TABLE_NAME + "("
				+ " seq INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" + ", "
				+ " barcode TEXT" + ", " + " chg_day TEXT" + ", " + " sday TEXT"
				+ ", " + " eday TEXT" + ", " + " name TEXT" + ", "
				+ "use_name TEXT" + ", " + "amt TEXT" + ", " + "stat TEXT"
				+ ", " + "host TEXT" + ", " + "url TEXT" + ", "
				+ "succ_yn TEXT" + ");";
		return sql;
	}

	/**
	 * Empties the table first, so the list becomes its complete contents, and an empty list leaves
	 * the table empty. Each bean is inserted in list order and gets a fresh seq. OR REPLACE
	 * therefore never meets a key conflict, and duplicates in the list become separate rows.
	 */
	public void setGiftiShowData(ArrayList<GiftiShowDBBean> beans) {

		execSQL("DELETE FROM giftishow");

		for (int i = 0; i < beans.size(); ++i) {
			String query = " INSERT OR REPLACE " + " INTO " + TABLE_NAME
					+ "   (" + "    barcode," + "    chg_day,"
					+ "     sday," + "     eday," + "     name,"
					+ "     use_name," + "     amt," + "     stat,"
					+ "     host," + "     url," + "     succ_yn"
					+ "   )" + " VALUES  " + "  (" + "'"
					+ escapeQuotes(beans.get(i).getBarcode()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getChg_day()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getSday()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getEday()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getName()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getUse_name()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getAmt()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getStat()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getHost()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getUrl()) + "'" + ", '"
					+ escapeQuotes(beans.get(i).getSucc_yn()) + "'" + "   " + ")";

			execSQL(query);
		}
	}

	/**
	 * Returns all rows for the barcode whose succ_yn is Y. The barcode is bound as a parameter,
	 * not quoted, so it needs no escaping. If reading throws, the exception is logged and the rows
	 * mapped so far are still returned.
	 */
	public ArrayList<GiftiShowDBBean> getGiftiShowData(String barcode) {
		ArrayList<GiftiShowDBBean> beans = new ArrayList<GiftiShowDBBean>();

		String query = "SELECT * FROM " + TABLE_NAME + " WHERE "
				+ TABLE_NAME + "." + COLUMN_BARCODE + " = ?  and " +  COLUMN_SUCCYN + " = 'Y'"
				;
		Cursor cursor = selectQuery(query, new String[]{barcode});
		Log.d("GiftiShowDbAdapter", "count : " + cursor.getCount());
		try {
			while (cursor.moveToNext()) {

				GiftiShowDBBean rb = new GiftiShowDBBean();

				rb.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
				rb.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));
				rb.setSday(cursor.getString(cursor.getColumnIndex("sday")));
				rb.setEday(cursor.getString(cursor.getColumnIndex("eday")));
				rb.setName(cursor.getString(cursor.getColumnIndex("name")));
				rb.setUse_name(cursor.getString(cursor.getColumnIndex("use_name")));
				rb.setAmt(cursor.getString(cursor.getColumnIndex("amt")));
				rb.setStat(cursor.getString(cursor.getColumnIndex("stat")));
				rb.setHost(cursor.getString(cursor.getColumnIndex("host")));
				rb.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				rb.setSucc_yn(cursor.getString(cursor.getColumnIndex("succ_yn")));
				beans.add(rb);
			}
		} catch (Exception e) {
			Log.e("GiftiShowDbAdapter",
					"[getGiftShowData] Exception " + e);

		}

		cursor.close();
		return beans;
	}

	/**
	 * Looks the barcode up whatever its succ_yn. With no match it returns null, and with several
	 * matches it returns the last row read, since each pass replaces rb.
	 */
	public GiftiShowDBBean getGiftiShow(String barcode) {
		GiftiShowDBBean rb = null;

		String query = "SELECT * FROM " + TABLE_NAME + " WHERE "
				+ TABLE_NAME + "." + COLUMN_BARCODE + " = ?"
				;
		Cursor cursor = selectQuery(query, new String[]{barcode});
		Log.d("GiftiShowDbAdapter", "count : " + cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				rb = new GiftiShowDBBean();

				rb.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
				rb.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));
				rb.setSday(cursor.getString(cursor.getColumnIndex("sday")));
				rb.setEday(cursor.getString(cursor.getColumnIndex("eday")));
				rb.setName(cursor.getString(cursor.getColumnIndex("name")));
				rb.setUse_name(cursor.getString(cursor.getColumnIndex("use_name")));
				rb.setAmt(cursor.getString(cursor.getColumnIndex("amt")));
				rb.setStat(cursor.getString(cursor.getColumnIndex("stat")));
				rb.setHost(cursor.getString(cursor.getColumnIndex("host")));
				rb.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				rb.setSucc_yn(cursor.getString(cursor.getColumnIndex("succ_yn")));
			}
		} catch (Exception e) {
			Log.e("GiftiShowDbAdapter", "[getGiftiShow] Exception " + e);

		}

		cursor.close();
		return rb;
	}
}
