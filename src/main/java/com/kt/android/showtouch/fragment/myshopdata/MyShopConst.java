/*
 * Holds the shop feature's shared constants: the server bases chosen when the class loads,
 * request-kind codes 0 to 6 that MyShopAsyncTask switches on, search view-state codes and two
 * shared JSON arrays; getRequestString turns a request code into its name for logging.
 */
package com.kt.android.showtouch.fragment.myshopdata;

import com.kt.android.showtouch.property.MocaNetworkConstants;

import org.json.JSONArray;

public class MyShopConst {
	public static final int BOOK_MARK_MAX_NUMBER = 20;
	public static final boolean TEST_MODE = true;

	// search type
	public static final int MYSHOP_SEARCH_TYPE_INIT = 0;
	public static final int MYSHOP_SEARCH_TYPE_NOITEM = 1;
	public static final int MYSHOP_SEARCH_TYPE_RESULT = 2;
	public static final int MYSHOP_SEARCH_TYPE_RECOM_KEYWORD = 3;
	
	/**
	 * Test addresses sit beside the live ones, but the active SERVER_ADDRESS_* constants are bound
	 * to the running hosts.
	 */
	public static final String SERVER_ADDRESS_MYSHOP_TEST = "http://203.0.113.48";
	public static final String SERVER_ADDRESS_MYSHOP_RUNNING = MocaNetworkConstants.WAPP_HOST_HTTP_NEW;
	/**
	 * Base for request kinds 0 to 3 and 6 in MyShopAsyncTask; the search base below serves kinds 4
	 * and 5.
	 */
	public static final String SERVER_ADDRESS_MYSHOP = SERVER_ADDRESS_MYSHOP_RUNNING;
	
	public static final String SERVER_ADDRESS_SEARCH_TEST = "http://search-test.example";
	public static final String SERVER_ADDRESS_SEARCH_RUNNING = MocaNetworkConstants.SEARCH_HOST;
	public static final String SERVER_ADDRESS_SEARCH = SERVER_ADDRESS_SEARCH_RUNNING;
	
	// ---- Data Index ----
	// setting
	
	public static final int MYSHOP_ASYNC_REQ_BOOKMARK_LIST = 0;
	/**
	 * Kinds 0 to 2 answer the push settings fragment and 3 to 6 the search fragment; the values
	 * must stay distinct because they are switch labels.
	 */
	public static final int MYSHOP_ASYNC_REQ_ALARM_NORMAL = 1;
	public static final int MYSHOP_ASYNC_REQ_ALARM_MYSHOP = 2;
	// search
	public static final int MYSHOP_ASYNC_REQ_SEARCH_RANK = 3;
	public static final int MYSHOP_ASYNC_REQ_SEARCH_KEYWORDS = 4;
	public static final int MYSHOP_ASYNC_REQ_SEARCH_SHOP = 5;
	public static final int MYSHOP_ASYNC_REQ_SEARCH_BOOKMARK = 6;

	/**
	 * Public, static and not final, so each array is one instance for the whole process, and any
	 * class can fill it or replace it.
	 */
	public static JSONArray MYSHOP_RECOMMAND_ARRAY = new JSONArray();
	public static JSONArray MYSHOP_SEARCH_RESULT_ARRAY = new JSONArray();
	
	public static String getRequestString(int request) {
		// Codes outside 0 to 6 match no case and keep this label.
		String retStr = "MYSHOP_ASYNC_REQ_UNKNOWN"; 
		switch(request) {
		case MyShopConst.MYSHOP_ASYNC_REQ_BOOKMARK_LIST: 
			retStr = "MYSHOP_ASYNC_REQ_BOOKMARK_LIST";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_NORMAL: 
			retStr = "MYSHOP_ASYNC_REQ_ALARM_NORMAL";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_ALARM_MYSHOP: 
			retStr = "MYSHOP_ASYNC_REQ_ALARM_MYSHOP";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_RANK: 
			retStr = "MYSHOP_ASYNC_REQ_SEARCH_RANK";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_KEYWORDS: 
			retStr = "MYSHOP_ASYNC_REQ_SEARCH_KEYWORDS";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_SHOP: 
			retStr = "MYSHOP_ASYNC_REQ_SEARCH_SHOP";
			break;
		case MyShopConst.MYSHOP_ASYNC_REQ_SEARCH_BOOKMARK: 
			retStr = "MYSHOP_ASYNC_REQ_SEARCH_BOOKMARK";
			break;
		}
		return retStr;
	}
}
