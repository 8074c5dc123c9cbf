/*
 * Builds SQLite statement strings for the table named in TbMultThemeMembColumn.TABLE_NAME, which
 * holds theme_id, rank_no and memb_id in each row. Nothing here runs SQL; callers execute the
 * returned text. TbThemeDbColumn reuses these column constants to insert rows directly.
 */
package com.kt.android.showtouch.db.adapter;

public class TbThemeMembDbColumn{
	
    public static class TbThemeMemb {
    	
    	public static final String THEME_MEMB = "THEME_MEMB";
    	
        /**
         * theme_id is declared INTEGER PRIMARY KEY autoincrement, so each theme_id value can
         * appear in at most one row. rank_no and memb_id default to an empty string.
         */
        public static String createTb() {
        	
        	StringBuilder sb = new StringBuilder();
        	
    		sb.append(" CREATE TABLE " + TbMultThemeMembColumn.TABLE_NAME 
    				+ " (" 
    				+ TbMultThemeMembColumn.THEME_ID + " INTEGER not null PRIMARY KEY autoincrement"
    				+ ", " + TbMultThemeMembColumn.RANK_NO + " TEXT not null  DEFAULT \'\' "
    				+ ", " + TbMultThemeMembColumn.MEMB_ID + " TEXT not null  DEFAULT \'\' "
    				+ ")"
    		);
			
    		return sb.toString();
    	}
    	
    	 /**
    	  * INSERT OR REPLACE deletes any existing row with the same theme_id before inserting.
    	  * Calling this twice with one theme_id therefore leaves only the second row. All three
    	  * values are quoted as text.
    	  */
    	 public static String insertSql(String theme_id, String rank_no, String memb_id) {
         	
         	StringBuilder sb = new StringBuilder();
         	
     		sb.append(" INSERT OR REPLACE " 
     				+ " INTO " + TbMultThemeMembColumn.TABLE_NAME
     				
     				+ "   (    "
     				
     				+ TbMultThemeMembColumn.THEME_ID 
     				+ "," + TbMultThemeMembColumn.RANK_NO 
     				+ ", " + TbMultThemeMembColumn.MEMB_ID 

     				+ "    ) VALUES    ("
     				
     				+ "    " + quote(theme_id)
     				+ ",     " + quote(rank_no)
     				+ ",     " + quote(memb_id)

     				+ "    )"
     		);         		

     		return sb.toString();
     	}
    	
        public static class TbMultThemeMembColumn{
			public static final String TABLE_NAME = "TbMultiBarodeItem";
			
        	public static final String RANK_NO = "rank_no";
        	public static final String MEMB_ID = "memb_id";
        	
        	public static final String THEME_ID = "theme_id";

        	
        	final TbThemeMembDbColumn.TbThemeMemb memb;
        	
	       	public TbMultThemeMembColumn(TbThemeMembDbColumn.TbThemeMemb memb) {
	       		this.memb = memb;
	       	}
        }
        
        /**
         * Has the same shape as the theme table's version: there is no WHERE clause, so it applies
         * to every row, and item goes in unquoted.
         */
        public static String updateItem(String item, String value) {    		
    		
    		StringBuilder sb = new StringBuilder();
    		
    		sb.append(" UPDATE " + TbMultThemeMembColumn.TABLE_NAME + " SET " 
    				+ item  + " = " + quote(value)
    		);   		

    		return sb.toString();
    	}
        
        /**
         * Same escaping as TbThemeDbColumn's private quote; a null yields 'null'.
         */
        private static String quote(Object value) {
        	return "'" + String.valueOf(value).replace("'", "''") + "'";
        }
        

    }

	
}
