package com.kt.android.showtouch.kailos;

import kr.ac.vallavo.isilab.kailos.ViterbiServer;

public class ClipKailosConstant
{
	public final static String KAILOS_SHOP_ID = "KAILOS_SHOP_ID";
	public final static String BUILDING_NAME = "BUILDING_NAME";
	public final static String BUILDING_ID = "BUILDING_ID";
	
	public final static String KAILOS_MAP_URL_TEST = "http://kailos-dev.example:3007/pages/canvas.html";
	public final static String KAILOS_MAP_URL_PUBLISH = "http://kt.kailos.io/pages/canvas.html";
	
	public static boolean AVAILABLE_WIFI_SCAN = false;
	public static String KAILOS_BUILDING_ID = "";
	public static String KAILOS_BUILDING_ID_FOR_COUPON = "";
	public static ViterbiServer KAILOS_VITERBISERVER = null;
	

	public final static boolean USE_SCAN_ALWAYS_AVAILABLE = true;
	public final static int REQUEST_CODE_SCAN_ALWAYS_AVAILABLE = 1000;
	
/* 
  데이터 key 정의
*/
	public final static String DATA_KEY_KAILOS_ID = "_id"; // KAILOS ID 데이터 key
	public final static String DATA_KEY_SHOP_ID = "clipShopId"; // CLIP ShopId 데이터 key
	public final static String DATA_KEY_SHOP_NAME = "shopName"; // ShopName 데이터 key
	public final static String DATA_KEY_BRANCH_CD = "branchCd"; // branchCd 데이터 key
	public final static String DATA_KEY_CATEGORY_CODE = "categoryCode"; // categoryCode 데이터 key
	public final static String DATA_KEY_PHONE_NUMBER = "phoneNumber"; // phoneNumber 데이터 key
	public final static String DATA_KEY_ADDRESS = "address"; // address 데이터 key
	public final static String DATA_KEY_FLOOR_NUMBER = "floorNumber"; // floorNumber 데이터 key
	
}
