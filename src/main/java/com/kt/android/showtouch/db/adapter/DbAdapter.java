package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.db.bean.SpeedCodeBean;
import com.kt.android.showtouch.util.CheckCrossSiteScript;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * DB 어뎁터 클래스
 * @className : DbAdapter 
 * @description : DB 어뎁터 클래스 
 */
public class DbAdapter {
	/**
	 * Every query method uses db, which stays null until open(). Call open() first and close()
	 * when done.
	 */
	private final String logTag = DbAdapter.class.getSimpleName();
	protected Context context;
	protected SQLiteDatabase db;
	private DbHelper	dbHelper;
	
	/**
	 * 생성자 
	 * @description : 생성자
	 * @param context
	 */
	public DbAdapter(Context context) {
		this.context = context;
		if (Build.VERSION.SDK_INT >= 16)
		{
			// dbHelper is created only on API 16 and above. open() and close() repeat the same
			// check, so the helper is never touched when it is null.
			dbHelper = new DbHelper(this.context, "db", null, 38);
		}
	}
	
	/**
	 * 
	 * @description : DB 오픈 
	 * @return : void
	 */
	public void open() {
		if (Build.VERSION.SDK_INT >= 16 )
		{
			try 
			{
				// If a writable handle cannot be obtained, a read-only one is used instead. Later
				// execSQL writes will then fail.
				db = dbHelper.getWritableDatabase();
			} 
			catch (Exception e)
			{
				db = dbHelper.getReadableDatabase();
			}
		}
		else 
		{
			// Below API 16 the handle is shared through GlobalApps, and close() leaves it open.
			db = GlobalApps.getDB();
		}
	}

	/**
	 * 
	 * @description : DB 닫기
	 */
	public void close() {
		if (Build.VERSION.SDK_INT >= 16 )
		{
			if (db != null && db.isOpen())
				db.close();
			// The helper is closed after its database handle.
			dbHelper.close();
		}
		// Runs on every API level, including those where no handle was closed.
		SQLiteDatabase.releaseMemory();
	}
	
	public void beginTransaction()
	{
		// Throws if open() has not been called. Pair it with endTransaction() in a finally block.
		db.beginTransaction();
	}
	
	public void setTransactionSuccessful()
	{
		db.setTransactionSuccessful();
	}
	
	public void endTransaction()
	{
		db.endTransaction();
	}
	/**
	 * 
	 * @methodName : shiftSeq
	 * @description : 기본 구현은 아무것도 하지 않는다.
	 * @param tableName
	 * @return : void
	 */
	public void shiftSeq(String tableName){}
	
	/**
	 * 
	 * @methodName : selectQuery
	 * @description : 기본 쿼리
	 * @param sql
	 * @param selectionArgs
	 * @return : Cursor
	 */
	protected Cursor selectQuery(String sql,String[] selectionArgs){
		Log.v(logTag, sql);
		
		// 파라미터 값을 CheckCrossSiteScript로 필터링
		if(selectionArgs != null && selectionArgs.length > 0){
			for(int i = 0 ; i < selectionArgs.length ; i++){
				Log.v(logTag, "object " + selectionArgs[i]);
				selectionArgs[i] =  CheckCrossSiteScript.CheckCrossSiteScript(selectionArgs[i]);
			}
		}
			
		return db.rawQuery(sql, selectionArgs);
	}
	
	
	/**
	 * 
	 * @methodName : selectQuery
	 * @description : 기본 쿼리
	 * @param sql
	 * @return : Cursor
	 */
	protected Cursor selectQuery(String sql){
		Log.v(logTag, sql);

		// Arguments are not filtered here. Any values in sql must already be escaped, for example
		// with quote.
		return db.rawQuery(sql, null);
	}
	
	/**
	 * 
	 * @methodName : execSQL
	 * @description : SQL 실행(Execute an SQL statement which is NOT a SELECT or any other SQL statement that returns data)
	 * @param sql
	 * @return : void
	 */
	public void execSQL(String sql){
		// The full statement is logged, including every quoted value.
		Log.i(logTag, sql);
		
		db.execSQL(sql);
	}

	/**
	 * 
	 * @methodName : quote
	 * @description : 값을 작은따옴표가 이스케이프된 SQL 문자열 리터럴로 변환
	 * @param value
	 * @return : String
	 */
	protected String quote(Object value) {
		// Doubles inner single quotes and wraps the result: it's becomes 'it''s'. A null becomes
		// the text 'null', not SQL NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 
	 * @methodName : checkNull
	 * @description : 값이 널일경우 공백으로 처리 
	 * @param _string
	 * @return : String
	 */
	protected String checkNull(String _string) {
		return checkNull(_string, "");
	}
	
	/**
	 * 
	 * @methodName : checkNull
	 * @description : 값이 널일경우 특정값 반환
	 * @param _string
	 * @param defaultVal
	 * @return : String
	 */
	protected String checkNull(String _string,String defaultVal) {
		// An empty string is treated like null and also gets the default.
		if(_string == null || _string.length() == 0) return defaultVal;
		return _string;
	}

	/**
	 * 
	 * @methodName : resetDatabase
	 * @description : 데이터베이스 초기화 
	 * @return : void
	 */
	public void resetDatabase()
	{
		// table drop
		Log.d(logTag, "resetDatabase...........");
		// IF EXISTS lets the reset run when some tables were never created. It is also why the
		// repeated TbSpeedCode drop is harmless.
		execSQL("DROP TABLE IF EXISTS  TbMemb");
		execSQL("DROP TABLE IF EXISTS  TbUserMemb");
		execSQL("DROP TABLE IF EXISTS  Tbbanner");
		execSQL("DROP TABLE IF EXISTS  TbCate");
		execSQL("DROP TABLE IF EXISTS  TbCpn");
		execSQL("DROP TABLE IF EXISTS  TbGift");
		execSQL("DROP TABLE IF EXISTS  TbPay");
		execSQL("DROP TABLE IF EXISTS  TbStart");
		execSQL("DROP TABLE IF EXISTS  TbUsim");
		execSQL("DROP TABLE IF EXISTS  TB_BOOKMARK");
		execSQL("DROP TABLE IF EXISTS  TB_SETTINGS");
		execSQL("DROP TABLE IF EXISTS  TB_INFO");	
		execSQL("DROP TABLE IF EXISTS  TB_NEW_YN");	
		execSQL("DROP TABLE IF EXISTS  TbSpeedCode");
		execSQL("DROP TABLE IF EXISTS  TbBrandCpnList");
		execSQL("DROP TABLE IF EXISTS  TbMultiBarcode");	
		execSQL("DROP TABLE IF EXISTS  TbMultiBarodeItem");	
		execSQL("DROP TABLE IF EXISTS  TB_STATISTICS");
		execSQL("DROP TABLE IF EXISTS  TbPlusList");
		execSQL("DROP TABLE IF EXISTS  TbSpeedCode");
		execSQL("DROP TABLE IF EXISTS  TbFranchise");
		execSQL("DROP TABLE IF EXISTS  TbMobileCard");
		execSQL("DROP TABLE IF EXISTS  TbMyShopList");
				
		// create table
		createTable();
	}
	
	/**
	 * 
	 * @methodName : createTable
	 * @description : 테이블 생성 
	 * @return : void
	 */
	public void createTable(){
		// Each seed statement (setStartTb, setSettingTb, setInfoTb) must follow the create of its
		// own table.
		execSQL(DataSyncDbColumn.TbMemb.createTb(false));	
		execSQL(DataSyncDbColumn.TbUserMemb.createTb());	
		execSQL(DataSyncDbColumn.Tbbanner.createTb());		
		execSQL(DataSyncDbColumn.TbCate.createTb());
		execSQL(DataSyncDbColumn.TbCpn.createTb());
		execSQL(DataSyncDbColumn.TbGift.createTb());
		execSQL(DataSyncDbColumn.TbPay.createTb());
		execSQL(DataSyncDbColumn.TbStart.createTb());	
		execSQL(DataSyncDbColumn.TbStart.setStartTb());	
		execSQL(DataSyncDbColumn.TbUsim.createTb());
		execSQL(SettingsDbColumn.TbBookmark.createTb());
		execSQL(SettingsDbColumn.TbWidgetItem.createTb());
		execSQL(SettingsDbColumn.TBSettings.createTb());
		execSQL(SettingsDbColumn.TBSettings.setSettingTb());
		execSQL(InfoDbColumn.TbInfo.createTb());
		execSQL(InfoDbColumn.TbInfo.setInfoTb());	
		execSQL(GiftiShowDbAdapter.createGiftiShowTable());
		execSQL(NewYnDbColumn.TbNewYn.createTb());
		execSQL(SpeedCodeDbColumn.TbSpeedCode.createTb());
		execSQL(DataSyncDbColumn.TbBrandCpnList.createTb());
		execSQL(StatisticsDbColumn.TbStatistics.createTb());
		execSQL(DataSyncDbColumn.TbPlusList.createTb());
		execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
		execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem.createTb());
		execSQL(FranchiseDbColumn.TbFranchise.createTb());
		execSQL(DataSyncDbColumn.TbMobileCard.createTb());
		execSQL(DataSyncDbColumn.TbMyShopList.createTb());
	}

	/**
	 * Copies every speed code into the multi barcode table under the id "SPEEDCODE_" + id, then
	 * deletes the originals. The two adapters open separate handles with no shared transaction.
	 */
	public void speedCodeToMultiBarcode()
	{
		ArrayList<SpeedCodeBean> bean_list = new ArrayList<SpeedCodeBean>();
		SpeedCodeDbAdapter speedCodeDbAdapter = new SpeedCodeDbAdapter(context);
		MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
		try{

			speedCodeDbAdapter.open();
			multiBarcodeDbAdapter.open();

			bean_list = speedCodeDbAdapter.getSpeedCodeList();
			int cnt = bean_list.size ();
			Log.d(logTag, "size : " + bean_list.size());
			if (cnt > 0)
			{
				for (int i = 0 ; i < cnt ; i++)
				{
					SpeedCodeBean bean = bean_list.get (i);
					multiBarcodeDbAdapter.insertSql("SPEEDCODE_" + bean.getId (), bean.getTitle (),
							bean.getText(), "", "", "Y", "Y", bean.getCoupon_id(), "", "", bean.getMembership_id_top (), bean.getMembership_id_bottom ());
				}

				// Deleting starts only after every insert has succeeded. If an insert throws, all
				// speed codes remain in place.
				for (int i = 0 ; i < cnt ; i++)
				{
					SpeedCodeBean bean = bean_list.get (i);
					speedCodeDbAdapter.deleteSpeedCode (bean.getId ());
				}
			}
		}
		catch (Exception e){
			Log.e (logTag,"[speedCodeToMultiBarCode] Exception "+e);
		}
		finally{
			// Closed in finally, so both adapters are released even if the migration fails.
			multiBarcodeDbAdapter.close();
			speedCodeDbAdapter.close();
		}
	}	
}
