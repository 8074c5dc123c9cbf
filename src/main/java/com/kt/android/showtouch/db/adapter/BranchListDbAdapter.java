/*
 * Keeps a local SQLite table of branch records (ids, GPS coordinates, name, address, phone) in
 * gpsmap.db. Callers must call Open first to get the writable database held in db. Every read and
 * write returns early with null, -1 or nothing while db is null, and Close releases it. Both
 * Insert methods clear the table first, so after an insert the table holds only that call's rows.
 * TbGpsMap holds the column names and the CREATE statement used by onCreate, onUpgrade and clear.
 * Reads build BranchListBean from column positions in that order.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kt.android.showtouch.db.bean.BranchListBean;

import java.util.ArrayList;

public class BranchListDbAdapter extends SQLiteOpenHelper {
	/**
	 * Set only by Open and never reset to null by Close. A call made after Close still passes the
	 * null checks.
	 */
	private SQLiteDatabase db = null;
	
	/**
	 * db명
	 */
	private static final String DATABASE_NAME = "gpsmap.db";
	
	/**
	 * db버젼
	 */
	private static final int DATABASE_VERSION = 2;
	
	/**
	 * 생성자
	 */
	public BranchListDbAdapter(Context context) {
		// Raising DATABASE_VERSION makes SQLiteOpenHelper run onUpgrade on the next open. That
		// drops TbGpsMap with all its rows.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	
	/**
	 *  db object 생성
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TbGpsMap.createTb());
	}
	
	/**
	 * db upgrade
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	    // Upgrades keep no data: the table is dropped and rebuilt by onCreate, so branch data must
	    // be inserted again.
	    db.execSQL("DROP TABLE IF EXISTS  TbGpsMap");

	    onCreate(db);
	}
	
	/**
	 * open함수
	 */
	public boolean Open() {
		// getWritableDatabase creates the file and runs onCreate or onUpgrade if needed. It throws
		// rather than returning null when the database cannot be opened.
		db = this.getWritableDatabase();		
		
		if ( db != null )
			return true;
		else 
			return false;
	}
	
	/**
	 * close
	 */
	public void Close() {
		// Closes the held database handle, then lets SQLiteOpenHelper close its own reference too.
		if ( db != null && db.isOpen() )
			db.close();
		super.close();
	}
	
	/**
	 * clear
	 */
	public void clear() {
		// Drops and recreates the table instead of deleting rows. This also resets the
		// AUTOINCREMENT counter, so new rows start at _id 1 again.
		if ( db != null ) {
			db.execSQL("DROP TABLE IF EXISTS  TbGpsMap");
			db.execSQL(TbGpsMap.createTb());
		}
	}
	
	/**
	 * 한개 insert
	 */
	public long Insert(BranchListBean item) {
		if ( db == null )
			return -1;
		
		// Wipes existing rows first, so this single-row insert leaves exactly one branch in the
		// table on success.
		clear();
		
		ContentValues desAddrInfo = new ContentValues();
		desAddrInfo.put(TbGpsMap.idx, item.getIndex());
		desAddrInfo.put(TbGpsMap.aff_code, item.getAffCode());
		desAddrInfo.put(TbGpsMap.class_c, item.getClass_c());
		desAddrInfo.put(TbGpsMap.s_gps_x, item.getGpsX());
		desAddrInfo.put(TbGpsMap.s_gps_y, item.getGpsY());
		desAddrInfo.put(TbGpsMap.name, item.getName());
		desAddrInfo.put(TbGpsMap.info, item.getInfo());
		desAddrInfo.put(TbGpsMap.memb_id, item.getMembId());
		desAddrInfo.put(TbGpsMap.addr, item.getAddr());
		desAddrInfo.put(TbGpsMap.tele, item.getTel());
		
		// Returns the new _id, or -1 on failure. For example, a null field in the bean violates a
		// NOT NULL column and insert returns -1.
		return db.insert(TbGpsMap.TABLE_NAME, null, desAddrInfo);
	
		
	}
	
	/**
	 * 여러개 insert
	 */
	public void Insert(ArrayList<BranchListBean> item) {
		if ( db == null )
			return;
		
		clear();
		
		// Holds InsertHelper column indices in TbGpsMap column order. i[0] is looked up for _id
		// but never bound, so SQLite assigns it by AUTOINCREMENT.
		int[] i = new int[11];
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, TbGpsMap.TABLE_NAME);
        i[0] = ih.getColumnIndex(TbGpsMap.ID);
        
        
        	i[1] = ih.getColumnIndex(TbGpsMap.idx);
    		i[2] = ih.getColumnIndex(TbGpsMap.aff_code);
    		i[3] = ih.getColumnIndex(TbGpsMap.class_c);
    		i[4] = ih.getColumnIndex(TbGpsMap.s_gps_x);
    		i[5] = ih.getColumnIndex(TbGpsMap.s_gps_y);
    		i[6] = ih.getColumnIndex(TbGpsMap.name);
    		i[7] = ih.getColumnIndex(TbGpsMap.info);
    		i[8] = ih.getColumnIndex(TbGpsMap.memb_id);
    		i[9] = ih.getColumnIndex(TbGpsMap.addr);
    		i[10] = ih.getColumnIndex(TbGpsMap.tele);
        
        
        // Running all inserts in one transaction commits them together and avoids a separate
        // commit per row.
        db.beginTransaction();
        BranchListBean rowItem;

        for (int x = 0; x < item.size(); x++) {
            // prepareForInsert resets the bindings for each row, so a value from the previous row
            // cannot carry over.
            ih.prepareForInsert();
            
            rowItem = item.get(x);
            ih.bind(i[1], rowItem.getIndex());
            ih.bind(i[2], rowItem.getAffCode());
            ih.bind(i[3], rowItem.getClass_c());
            ih.bind(i[4], rowItem.getGpsX());
            ih.bind(i[5], rowItem.getGpsY());
            ih.bind(i[6], rowItem.getName());
            ih.bind(i[7], rowItem.getInfo());
            ih.bind(i[8], rowItem.getMembId());
            ih.bind(i[9], rowItem.getAddr());
            ih.bind(i[10], rowItem.getTel());
            
            ih.execute();

        }
        // Only after this call does endTransaction commit. Without it, endTransaction would roll
        // back every row inserted above.
        db.setTransactionSuccessful();
        db.endTransaction();
        ih.close();
		
	}
	
	/**
	 * 테이블이 가지고 있는 모든 컬럼을 가져옴
	 */
	public ArrayList<BranchListBean> SelectAll() {
		// Returns null both when db is unset and when the table is empty, never an empty list.
		// Callers must check for null.
		if ( db == null )
			return null;
		
		ArrayList<BranchListBean> itemList = null;	
		
		// Ordered by _id ascending, so rows come back in insertion order after each clear.
		Cursor cursor = db.query(TbGpsMap.TABLE_NAME, 
								null, 
								null, 
								null, 
								null, 
								null, 
								TbGpsMap.ID + " ASC");
		
		boolean result = (cursor != null && cursor.getCount() > 0 ? true : false);
		
		if ( result ) {			
			cursor.moveToFirst();
			
			itemList = new ArrayList<BranchListBean>();
				
			do {
				// Reads columns by position. 0 is the integer _id, and 1 to 10 are idx through
				// tele in TABLE_CREATE order. Reordering the CREATE statement would shift every
				// field.
				BranchListBean item = 
				new BranchListBean
				(	cursor.getInt(0),
					cursor.getString(1), 
					cursor.getString(2), 
					cursor.getString(3), 
					cursor.getString(4),
					cursor.getString(5),
					cursor.getString(6),
					cursor.getString(7),
					cursor.getString(8),
					cursor.getString(9),
					cursor.getString(10)
				);
					
				itemList.add(item);
			} while(cursor.moveToNext()); 
		} 
		
		if ( cursor != null )
			cursor.close();
		
		return itemList;	
	}
	
	/**
	 * Looks up the first row whose idx equals key. It returns null when db is unset, no row
	 * matches, or the query throws.
	 */
	public BranchListBean SelectBranchListBean(String key) {

		if(db == null)
			return null;
		
		String sql = "";
		
		// The ? placeholder is bound to key through selectionArgs, so key is never spliced into
		// the SQL text.
		sql = "idx = ?";
		
		StringBuilder query = new StringBuilder();
		query.append(sql);
		
		Cursor cursor = null;

		boolean result = false;
		BranchListBean item = null;
		
		try {
			cursor = db.query(	TbGpsMap.TABLE_NAME, 
								null, 
								query.toString(), 
								new String[] { key }, 
								null, 
								null, 
								null);
			
			if ( cursor != null ) {
				result = (cursor.getCount() == 0 ? false : true);
				
				if ( result ) {
					result = cursor.moveToFirst();
					
					if ( result ) {
						
						item = new BranchListBean
						(	cursor.getInt(0),
							cursor.getString(1), 
							cursor.getString(2), 
							cursor.getString(3), 
							cursor.getString(4),
							cursor.getString(5),
							cursor.getString(6),
							cursor.getString(7),
							cursor.getString(8),
							cursor.getString(9),
							cursor.getString(10)
						);
					}
				}
				
				cursor.close();
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, so the caller sees the same null as for no match.
			e.printStackTrace();
			if ( cursor != null )
				cursor.close();
		}
		
		return item;
	}
	
	/**
	 * Column names and the table definition shared by the CREATE statement, the inserts and the
	 * positional reads above.
	 */
	public static class TbGpsMap {
		public final static String TABLE_NAME = "TbGpsMap";

		// 실제 테이블 생성하는 부분 부분에 대응되는 문자열
		public static final String ID = "_id";
		public static final String idx = "idx";
		public static final String aff_code = "aff_code";
		public static final String class_c = "class_c";
		public static final String s_gps_x = "s_gps_x";
		public static final String s_gps_y = "s_gps_y";
		public static final String name = "name";
		public static final String info = "info";
		public static final String memb_id = "memb_id";
		public static final String addr = "addr";
		public static final String tele = "tele";

		/**
		 * Every data column is TEXT NOT NULL. Values bound from the bean, including numbers, are
		 * stored under TEXT affinity, and a null in any field makes that row's insert fail.
		 */
		private static final String TABLE_CREATE = "create table "
												+ TABLE_NAME
												+ " ("
													+ TbGpsMap.ID
													+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
													+ TbGpsMap.idx
													+ " TEXT not null, "
													+ TbGpsMap.aff_code
													+ " TEXT not null, "
													+ TbGpsMap.class_c
													+ " TEXT not null, "
													+ TbGpsMap.s_gps_x
													+ " TEXT not null, "
													+ TbGpsMap.s_gps_y
													+ " TEXT not null, "
													+ TbGpsMap.name
													+ " TEXT not null, "
													+ TbGpsMap.info
													+ " TEXT not null, "
													+ TbGpsMap.memb_id
													+ " TEXT not null, "
													+ TbGpsMap.addr
													+ " TEXT not null, "
													+ TbGpsMap.tele
													+ " TEXT not null "
												+ ");";

		public static String createTb() {
			return TABLE_CREATE;
		}
	}
	
}
