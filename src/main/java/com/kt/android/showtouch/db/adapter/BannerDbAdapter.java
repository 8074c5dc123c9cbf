/*
 * Reads and clears the Tbbanner table through the query helpers inherited from DbAdapter, mapping
 * each row into a BannerListBean.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.BannerListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class BannerDbAdapter extends DbAdapter {

	private Context context;
	final String tag = "BannerDbAdapter";
	
	public BannerDbAdapter(Context context) {
		super(context);
		
		this.context = context;
	}
	
	/**
	 * Returns every banner row in whatever order SQLite yields, since there is no ORDER BY. An
	 * empty table gives an empty list, never null.
	 */
	public ArrayList<BannerListBean> getBannerList() {
		Log.d(tag, "getBannerList");
		ArrayList<BannerListBean> result = new ArrayList<BannerListBean>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM Tbbanner");
		
		Cursor cursor = selectQuery(query.toString(), null);
		
		try {
			// If a column is missing, getColumnIndex returns -1 and getString throws. The catch
			// logs it and the method returns the rows read so far.
			while(cursor.moveToNext()) {
				BannerListBean listBean = new BannerListBean();
				listBean.setChg_day(cursor.getString(cursor.getColumnIndex("chg_day")));
				listBean.setId(cursor.getString(cursor.getColumnIndex("id")));
				listBean.setImg_host(cursor.getString(cursor.getColumnIndex("img_host")));
				listBean.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));
				listBean.setMode(cursor.getString(cursor.getColumnIndex("mode")));
				listBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				listBean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
				result.add(listBean);
			}
			
		} catch (Exception e) {
			Log.e(tag, "[getBannerList] Exception " + e);
		} finally {
			// Closing in finally releases the cursor even after an exception. This assumes
			// selectQuery returned a cursor, because moveToNext above would already throw on null.
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Deletes all rows but keeps the table, unlike the drop-and-recreate used for TbGpsMap.
	 */
	public void clearBannerList() {
		Log.d(tag, "clear");
		StringBuilder strBuf = new StringBuilder();
		strBuf.append("DELETE FROM Tbbanner");
		
		execSQL(strBuf.toString());
	}
}
