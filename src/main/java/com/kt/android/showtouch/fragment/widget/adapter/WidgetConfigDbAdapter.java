/*
 * Reads and writes widget configuration rows in TB_WIDGET_ITEM, each mapped to a WidgetItemBean
 * with GRD, ID, SEQ and CHK. getWidgetConfigList returns every row ordered by SEQ,
 * getWidgetListBean returns every row for one ID, and getWidgetItemBean returns a single bean for
 * it. WidgetTableDelete and insertWigetList rewrite the table. Each read builds and returns its
 * own list or bean rather than filling the widgetList field.
 */
package com.kt.android.showtouch.fragment.widget.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.adapter.DbAdapter;
import com.kt.android.showtouch.db.bean.WidgetItemBean;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.manager.LoadingDialog;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class WidgetConfigDbAdapter extends DbAdapter {
	
	final String tag = MobileCardDbAdapter.class.getSimpleName();
	
	private Context context;
	LoadingDialog loadingDialog;
	
	int loadType;
	
	public static final int START = 0;
	public static final int END = 100;
	
	public static final int ALL = 1;
	public static final int NEW = 3;
	public static final int USER = 4;
	public static final int COOPERATION = 99; // 제휴 서비스 
	public static final int OTHER = 88; // 기타 스토어 
	
	ArrayList<WidgetItemBean> widgetList = null;
	
	/**
	 * 생성자
	 * 
	 * @param context
	 */
	public WidgetConfigDbAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	
	/**
	 * Unlike the matching MyShopDbAdapter constructor, this one only records the load type and
	 * loads nothing.
	 */
	public WidgetConfigDbAdapter(Context context, int loadType) {
		
		super(context);
		loadingDialog = new LoadingDialog(context, "");
		
		this.loadType = loadType;
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public ArrayList<WidgetItemBean> getWidgetConfigList(){
		
		// A local list that shadows the field, so the field is never touched here.
		ArrayList<WidgetItemBean> widgetList = new ArrayList<WidgetItemBean>();

		try{
			// Rows come back ascending by SEQ, which getInt reads as a number into bean.seq.
			Cursor cursor = selectQuery("SELECT * FROM TB_WIDGET_ITEM order by SEQ ASC ", null);
			
			if (cursor != null){

				Log.d(tag, "size : " + cursor.getCount());
				
				if (cursor.moveToFirst()) {
					do {
						
						WidgetItemBean bean = new WidgetItemBean();
						
						bean.grd = cursor.getString(cursor.getColumnIndex("GRD"));
						bean.id = cursor.getString(cursor.getColumnIndex("ID"));
						bean.seq = cursor.getInt(cursor.getColumnIndex("SEQ"));
						bean.chk = cursor.getString(cursor.getColumnIndex("CHK"));
	
						widgetList.add(bean);
						Log.d(tag, " GRD : " + cursor.getString(cursor.getColumnIndex("GRD")));
						Log.d(tag, " ID : " + cursor.getString(cursor.getColumnIndex("ID")));
						Log.d(tag, " SEQ : " + cursor.getString(cursor.getColumnIndex("SEQ")));
						Log.d(tag, " CHK : " + cursor.getString(cursor.getColumnIndex("CHK")));
						
					} while (cursor.moveToNext());
				}
				
				cursor.close();
			}
		}catch(Exception e){
			// Errors are logged and swallowed; the list holds whatever rows were read before the
			// failure.
			Log.e(tag, "[getWidgetConfigList] Exception " + e);
		}
		return widgetList;
	}
	
	public ArrayList<WidgetItemBean> getWidgetListBean(String id){
		
		// The id is quote-escaped; a null id makes the query compare ID with the text null.
		String query = "SELECT * FROM TB_WIDGET_ITEM WHERE ID='" + escapeSql(id) + "'";
		
		ArrayList<WidgetItemBean> widgetList = new ArrayList<WidgetItemBean>();
		
		Cursor cursor = selectQuery(query, null);
		
		try { 
			// Every matching row becomes a bean, so an unknown id yields an empty list rather than
			// null.
			if (cursor.moveToFirst()) {
				do {
					
					WidgetItemBean bean = new WidgetItemBean();
					
					bean.grd = cursor.getString(cursor.getColumnIndex("GRD"));
					bean.id = cursor.getString(cursor.getColumnIndex("ID"));
					bean.seq = cursor.getInt(cursor.getColumnIndex("SEQ"));
					bean.chk = cursor.getString(cursor.getColumnIndex("CHK"));

					widgetList.add(bean);
					
					
					Log.d(tag, " GRD : " + cursor.getString(cursor.getColumnIndex("GRD")));
					Log.d(tag, " ID : " + cursor.getString(cursor.getColumnIndex("ID")));
					Log.d(tag, " SEQ : " + cursor.getString(cursor.getColumnIndex("SEQ")));
					Log.d(tag, " CHK : " + cursor.getString(cursor.getColumnIndex("CHK")));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "[getWidgetListBean] Exception " + e);
		}
		return widgetList;
	}
	

	public WidgetItemBean getWidgetItemBean(String id){
		WidgetItemBean widgetItemBean = null;
		Cursor cursor = selectQuery("SELECT * FROM TB_WIDGET_ITEM WHERE ID='" + escapeSql(id) + "'", null);
		
		try { 
			if (cursor.moveToFirst()) {
				// Each row overwrites the previous bean, so the last matching row wins and no
				// match returns null.
				do {
					widgetItemBean = new WidgetItemBean();
					
					widgetItemBean.grd = cursor.getString(cursor.getColumnIndex("GRD"));
					widgetItemBean.id = cursor.getString(cursor.getColumnIndex("ID"));
					widgetItemBean.seq = cursor.getInt(cursor.getColumnIndex("SEQ"));
					widgetItemBean.chk = cursor.getString(cursor.getColumnIndex("CHK"));
					
					
					Log.d(tag, " GRD : " + cursor.getString(cursor.getColumnIndex("GRD")));
					Log.d(tag, " ID : " + cursor.getString(cursor.getColumnIndex("ID")));
					Log.d(tag, " SEQ : " + cursor.getString(cursor.getColumnIndex("SEQ")));
					Log.d(tag, " CHK : " + cursor.getString(cursor.getColumnIndex("CHK")));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(tag, "[getWidgetItemBean] Exception " + e);
		}
		return widgetItemBean;
	}	
	
	/***
	 *  위젯 테이블 데이터 삭제
	 */
	public void WidgetTableDelete()
	{
		Log.d(tag, " WidgetTableDelete....");
		// Removes every widget row, leaving an empty TB_WIDGET_ITEM for later inserts.
		execSQL("DELETE FROM TB_WIDGET_ITEM");
	}
	
	public void insertWigetList(WidgetItemBean bean) {
		
		Log.d("WidgetConfigDbAdapter " , " >>>>>>> insertWigetList");
		
		// SEQ is written as a quoted literal built from the int, so seq 3 becomes '3'. The text
		// fields are quote-escaped, and a null one is written as the text null.
		String sql = " INSERT INTO TB_WIDGET_ITEM " +
				"  ( " +
				"   GRD, " +
				"   ID, " +
				"   SEQ, " +
				"   CHK " +
				"   ) " +
				" VALUES " +
				"   ( " +
				"   '" + escapeSql(bean.grd) + "', " +
				"    '" + escapeSql(bean.id) + "', " +
				"    '" + bean.seq + "', " +
				"    '" + escapeSql(bean.chk) + "' " +
				"   ); ";
		
		Log.d(tag ," >>>>>> sql:" + sql);
		// There is no try block here, so SQL errors reach the caller.
		db.execSQL(sql);
	}

}
