/*
 * Builds SQLite statement strings for the theme table and writes a theme's member rows into the
 * table defined by TbThemeMembDbColumn. createTb and updateItem only return SQL text for the
 * caller to run. insertThemeMembList instead runs one INSERT per list entry through the
 * DataSyncDbAdapter it is given. Every value placed in a statement goes through quote, but the
 * column name passed to updateItem is inserted as written.
 */
package com.kt.android.showtouch.db.adapter;

import com.kt.android.showtouch.api.bean.SyncThemeListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class TbThemeDbColumn{
	
    public static class TbTheme {
    	
    	public static final String THEME = "TbTheme";
    	
        /**
         * Returns the DDL text. theme_id is the text primary key, and the other four columns are
         * non-null text that default to an empty string when an insert leaves them out.
         */
        public static String createTb() {
        	
        	StringBuilder sb = new StringBuilder();
        	
    		sb.append(" CREATE TABLE " + TbThemeColumn.TABLE_NAME 
    				+ " (" 
    				+ TbThemeColumn.THEME_ID + " TEXT not null PRIMARY KEY "
    				+ ", " + TbThemeColumn.THEME_NAME + " TEXT not null  DEFAULT \'\' "
    				+ ", " + TbThemeColumn.STAT + " TEXT not null  DEFAULT \'\' "
    				+ ", " + TbThemeColumn.START_DATE + " TEXT not null  DEFAULT \'\' "
    				+ ", " + TbThemeColumn.END_DATE + " TEXT not null  DEFAULT \'\' "
    				+ ")"
    		);
			
    		return sb.toString();
    	}
        
        public static class TbThemeColumn{
        	
			public static final String TABLE_NAME = "TbTheme";
			
        	public static final String THEME_ID = "theme_id";
        	public static final String THEME_NAME = "theme_name";
        	public static final String STAT = "stat";
        	public static final String START_DATE = "start_date";
        	public static final String END_DATE = "end_date";
        	
        	
        	final TbThemeDbColumn.TbTheme theme;
        	
	       	public TbThemeColumn(TbThemeDbColumn.TbTheme theme) {
	       		this.theme = theme;
	       	}
        }
        
        /**
         * The returned statement has no WHERE clause, so running it sets item to value on every
         * row of the table. item is joined in as a raw column name and value is quoted, e.g.
         * updateItem("stat", "Y") gives " UPDATE TbTheme SET stat = 'Y'".
         */
        public static String updateItem(String item, String value) {    		
    		
    		StringBuilder sb = new StringBuilder();
    		
    		sb.append(" UPDATE " + TbThemeColumn.TABLE_NAME + " SET " 
    				+ item  + " = " + quote(value)
    		);   		

    		return sb.toString();
    	}
        
        /**
         * list must not be null: size() is called before the try, so a null list throws to the
         * caller instead of being logged. The same theme_id is written into every row inserted.
         */
        public void insertThemeMembList(DataSyncDbAdapter adapter, ArrayList<SyncThemeListBean.theme_memb> list, String theme_id) {
        	
			int size = list.size();
			Log.d("TbThemeDbColumn", "theme_memb size : " + size);
    		try {
    			for (int i = 0; i < size; ++i) {
    				
    				SyncThemeListBean.theme_memb theme_memb = list.get(i);
    				Log.d("TbThemeDbColumn", "i : " + i);

    				// INSERT OR IGNORE makes SQLite skip, without an error, any row that would
    				// break a key or unique constraint in the target table.
    				String sql = " INSERT OR IGNORE "
    						+ " INTO " + TbThemeMembDbColumn.TbThemeMemb.TbMultThemeMembColumn.TABLE_NAME
    						+ "   (    "
    						+ TbThemeMembDbColumn.TbThemeMemb.TbMultThemeMembColumn.THEME_ID
    						+ "," + TbThemeMembDbColumn.TbThemeMemb.TbMultThemeMembColumn.RANK_NO
    						+ ", " + TbThemeMembDbColumn.TbThemeMemb.TbMultThemeMembColumn.MEMB_ID
    						+ "    ) VALUES    ("
    						+ "    " + quote(theme_id)
    						+ ",     " + quote(theme_memb.getRank_no())
    						+ ",     " + quote(theme_memb.getMemb_id())
    						+ "    )";
    				Log.d("TbThemeDbColumn", "sql : " + sql);
    				adapter.execSQL(sql);
    				
    			} // end of for
    			
    		} catch (Exception e) {
    			// One catch wraps the whole loop, so the first failing statement ends it. Rows
    			// already executed are not undone here, and the method returns normally.
    			Log.e("TbThemeDbColumn", "[insertThemeMembList] Exception " + e);
    		}
        }
        
        /**
         * Wraps the text of value in single quotes and doubles any quote inside it, e.g. it's
         * becomes 'it''s'. A null becomes the four letters null inside quotes, not SQL NULL.
         */
        private static String quote(Object value) {
        	return "'" + String.valueOf(value).replace("'", "''") + "'";
        }
    }
    
    
    
}
