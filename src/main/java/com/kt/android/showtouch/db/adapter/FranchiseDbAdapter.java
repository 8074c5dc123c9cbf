/*
 * Reads and writes rows of the franchise table, using the query helpers inherited from DbAdapter.
 * FranchiseDbColumn supplies the table's schema and column names. Each row has an autoincrement
 * id, and callers identify it by its store_id text. Values are placed into SQL literals after
 * passing through escapeQuotes, and each query cursor is closed before its method returns.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.StoreBrandBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class FranchiseDbAdapter extends DbAdapter
{
	final String logTag = "FranchiseDbAdapter";
	
	public FranchiseDbAdapter(Context ctx )
	{
		super(ctx);
	}
	
	/** Doubles single quotes so a value can be placed inside a quoted SQL literal. */
	private static String escapeQuotes(Object value) {
		// String.valueOf turns a null argument into the text null, so a null value is stored as
		// that four-letter word rather than SQL NULL; for example O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Returns at most the ten most recently inserted rows, newest first, because the autoincrement
	 * id grows with each insert. An empty table gives an empty list, not null. Each row's columns
	 * are copied onto the StoreBrandBean setters by column name.
	 */
	public ArrayList<StoreBrandBean> getFranchiseId() {
		Cursor cursor = selectQuery(
				" SELECT * "
				+ " FROM  "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .TABLE_NAME
				+ " ORDER BY "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .ID
				+ " DESC LIMIT 10"
				,null);
		 
		 ArrayList<StoreBrandBean> bean = new ArrayList<StoreBrandBean>();
		 
		 while (cursor.moveToNext()) {
			 StoreBrandBean sBeanOne = new StoreBrandBean();
			 
			 Log.d(logTag, "SQL NAME >>>>>>>>>>>>>>>> "+ cursor.getString( cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_NAME)));
			 
			 sBeanOne.setStore_id(cursor.getString( cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_ID)));
			 sBeanOne.setStore_name(cursor.getString( cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_NAME)));
			 sBeanOne.setStore_intro(cursor.getString( cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_INTRO)));
			 sBeanOne.setHost(cursor.getString(cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_HOST)));
			 sBeanOne.setImg_url(cursor.getString(cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_IMG_URL)));
			 sBeanOne.setUrl_yn(cursor.getString(cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_URL_YN)));
			 sBeanOne.setUrl(cursor.getString(cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_URL)));
			 sBeanOne.setStat(cursor.getString( cursor
						.getColumnIndex( FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_STAT)));
			 
			 bean.add(sBeanOne);
			 
		 }
		 
		 cursor.close();
		 
		 return bean;
	}
	
	/**
	 * Appends one row with all eight text columns quoted. Nothing checks for an existing store_id,
	 * so two calls with the same id leave two rows, and isFranchise and deleteFranchise then see
	 * both.
	 */
	public void insertFranchiseId( String store_id, String store_name, String store_intro, String host, String img_url, String url_yn, String url, String stat ) {
        execSQL(
        		" INSERT "
        		+ " INTO "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .TABLE_NAME
				+ "   ("
				+ " " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_ID
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_NAME
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_INTRO
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_HOST
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_IMG_URL
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_URL_YN
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_URL
				+ ", " + FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_STAT
				+ "  "
				+ "  )"
				+ " VALUES  "
				+ "  ( "
				+ "   '" + escapeQuotes(store_id)
				+ "' ,    '" + escapeQuotes(store_name)
				+ "' ,    '" + escapeQuotes(store_intro)
				+ "' ,    '" + escapeQuotes(host)
				+ "' ,    '" + escapeQuotes(img_url)
				+ "' ,    '" + escapeQuotes(url_yn)
				+ "' ,    '" + escapeQuotes(url)
				+ "' ,    '" + escapeQuotes(stat)
				+ "' "
				+ ")"
				);
	}
	
	/**
	 * Removes every row whose store_id matches, so duplicates left by repeated inserts go
	 * together; no match leaves the table unchanged.
	 */
	public void deleteFranchise( String store_id ) {
        execSQL(
        		"DELETE FROM "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .TABLE_NAME
				+ " WHERE "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_ID+"='"+escapeQuotes(store_id)+"'"
				);
	}
	
	/**
	 * Reports whether at least one row carries this store_id by counting the matched rows, and
	 * closes the cursor before returning.
	 */
	public boolean isFranchise( String store_id ) {
		
		boolean isFranchise = false;
		
		Cursor cursor = selectQuery(
				" SELECT * "
				+ " FROM  "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .TABLE_NAME
				+ " WHERE "
				+ FranchiseDbColumn .TbFranchise .TbFranchiseColumn .FRANCHISE_ID + " = '"
				+ escapeQuotes(store_id) + "'"
				,null);
		 
		 if(cursor.getCount() > 0) isFranchise = true;
		 cursor.close();
		 
		 return isFranchise;
	}
	
}
