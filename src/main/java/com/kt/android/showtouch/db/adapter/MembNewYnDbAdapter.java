/*
 * Reads and updates per-member rows of TB_MEMB_NEW_YN, which hold the NEW_YN and NOTICE_YN flags
 * keyed by MEMB_ID.
 */
package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.db.bean.MembNewYnBean;
import com.rcm.android.util.Log;

public class MembNewYnDbAdapter extends DbAdapter
{
	final String logTag = "MembNewYnDbAdapter";
	
	public MembNewYnDbAdapter(Context ctx )
	{
		super(ctx);
	}
	
	/** Doubles single quotes so a value can be placed inside a quoted SQL literal. */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Returns an unfilled bean, not null, when no row matches. Otherwise the first row fills it,
	 * after a second check that its MEMB_ID equals the argument. The id is bound as a parameter,
	 * so it needs no escaping.
	 */
	public MembNewYnBean getNewYn(String memb_id) {
		 MembNewYnBean data = new MembNewYnBean();		 
		 
		 Cursor cursor = selectQuery(
				" SELECT "
				+ " * "
				+ " FROM TB_MEMB_NEW_YN"
				+ " WHERE MEMB_ID = ?"
				,new String[] {memb_id});
		 if (cursor.moveToNext() && memb_id.equals(cursor.getString(cursor.getColumnIndex("MEMB_ID")))) {
			 data.setNewYn(cursor.getString(cursor.getColumnIndex("NEW_YN")));
			 data.setNoticeYn(cursor.getString(cursor.getColumnIndex("NOTICE_YN")));
			 data.setMemb_id(cursor.getString(cursor.getColumnIndex("MEMB_ID")));
			 
			 Log.d(logTag, data.getNewYn());
			 Log.d(logTag, data.getNoticeYn());				
			 Log.d(logTag, data.getMemb_id());				
		 }
		 cursor.close();
		 
		 return data;
	}
	
	/**
	 * columnName goes into the SQL unquoted, so it must be an existing column name such as NEW_YN
	 * or NOTICE_YN; only the value and the member id are escaped. A member id with no row changes
	 * nothing.
	 */
	public void updateMembNewYn( String columnName, String newYn, String membId ){		
        execSQL(
        		"UPDATE "
        		+ "TB_MEMB_NEW_YN"
        		+ " SET "
        		+ columnName +" = '"+escapeQuotes(newYn) +"'"
				+ " where "
				+ "MEMB_ID" + "='" + escapeQuotes(membId) +"'"
				);
	}

}
