/*
 * Process-wide state held in public static fields, with no synchronisation or persistence; other
 * classes read and write them directly, and the values last only as long as the process.
 * Common.getDensity overwrites the display fields, and Loading_Dialog reads devtype and
 * screenDensity. Defaults apply until some caller assigns a value.
 */
package com.kt.android.showtouch.usim.notusimfunction;

import android.graphics.Bitmap;

import com.kt.android.showtouch.usim.notusimfunction.servermessage.MembersInformation;
import com.kt.android.showtouch.usim.notusimfunction.servermessage.MobileCardInfo;
import com.kt.wallet.UsimWallet;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class Share {
	
	
	
	//SCMS 등록코드 발급 목록 관련(모카모바일관련 부분)
	public static boolean  usimcheck = true;
	public static boolean  datasave = false;
	public static boolean  card_info = false;
	public static String   lastday = "";
	
	/**
	 * Each directory path ends with a slash, so a file name can be appended directly.
	 */
	public static String   imgnurl = "/data/data/com.kt.android.showtouch/img/";
	public static String   imgnurl1 = "/data/data/com.kt.android.showtouch/coupon/img/";
	public static String   imgnurl2 = "/data/data/com.kt.android.showtouch/bank/img/";
	
	/**
	 * A long that starts at 0.
	 */
	public static long   	usimchecktype = 0;
	public static String   noti = "";
	
	//새로운 사용자 설정
	public static String   gotomember = "";
	//새로운 사용자 설정
	public static int   gotoint = 0;
	
	public static HashMap mainmap = null;
	public static int     mainbannertotalcount = 0;
	public static boolean banklogin = true;
	
	
	//========================전역변수=========================//
 
    //공용으로 가지고 있어야 할 변수
    public static String   user_name = "";
    public static String   resno = "";
    public static String   phone;
    public static String   mobile = "";
    
    public static String   olleh_user = "Y";
    public static String   newAgree = "";
    
    public static String   statea;
	//=========================================================//
	
	public static String   externalCallMemberId; 
	
	/**
	 * Starts at 0, and tmpMain starts false.
	 */
	public static int      mainCard = 0; 
	public static boolean  tmpMain = false; 
	public static String   custid;
	
    /**
     * The arrays stay null until assigned, so readers must handle null before the first load.
     */
    public static String[] mylist;
	public static int      mylistIndex[];

	public static String[] newlist;
    public static int      newlistIndex[];
	
    public static String[] bankcardlist;
	public static int      bankcardlistIndex[];
    
    public static int      dbMylistIndex[];
	
	public static int      bannerevt_id;
	public static String   bannermemb_id;
	public static String   bannerid;
	
    //옵션설정값
    public static boolean pwkeep = false;
    public static boolean allLockSet = true;
	public static String  gotoMenu = "";
    public static String  updateCheck = "";
    public static String  updateMsg = "";

    public static boolean market = true;
    public static boolean UI2TEST = true;
    public static boolean isPreload = true;

    public static boolean kyytest = false;
    public static String baseurl  = "http://203.0.113.10";
    public static String baseurls = "http://203.0.113.10";
	
	public static String webCallLoading_noti_url = "";

    
    public static String gomobile =null;
    public static String gocredit =null;
    public static String gocoupon =null;
    public static String gomembership =null;
    public static String gosetmobile =null;
    public static String gomegabox =null;
    public static String gomegabox_code =null;
    
    public static String goforeign =null;
  
	public static boolean viewOnOffBoolean = false;			// RemoteData OnResume View Check PARAM
	public static boolean viewOn_00OnOffBoolean = false;			// RemoteData(00) OnResume View Check PARAM
	public static boolean viewon_02OnOffBoolean = false;			// RemoteData(02) OnResume View Check PARAM
	
	/**
	 * A Bitmap held here stays referenced for the life of the process until replaced or set back
	 * to null.
	 */
	public static Bitmap tempimage = null;
	

    
    public static String   memb_id =null;
    public static String   memb_url =null;

    /**
     * Until Common.getDensity runs, these defaults give 240 dpi, a 480 by 800 display and device
     * type "r4", with scaleDensity at 0.
     */
    public static int screenDensity  = 240;
    public static float scaleDensity = (float)0;
    public static int   displayWidth = 480;
    public static int displayHeight = 800;

    public static boolean regiUsim = true;
    public static boolean ktphonenumber = false;
    public static boolean init = false;  
    /**
     * Common.getDensity only ever assigns "i3" or "r4".
     */
    public static String devtype = "r4";
   
    public static Bitmap tempbankimage  = null;     

    public static int   vercode;
    public static String   nowversion;
    public static String   newversion;

	/**
	 * These payment list fields are null until assigned elsewhere.
	 */
	public static JSONArray   my_paycnt_list_array;
	public static String   my_paycnt;
	public static String   pay_listcnt;
	public static String   pay_listkeyid;
	public static ArrayList<HashMap<String, String>> pay_listelements;
	
	/**
	 * Both lists are null by default; callers must create or assign them before adding items.
	 */
	public static ArrayList<MembersInformation> arr_memb;
	public static ArrayList<MobileCardInfo> arrcardinfo;
	
	/**
	 * Each category index list is likewise null until assigned.
	 */
	public static ArrayList<String> totalIndex;
	public static ArrayList<String> andsoonIndex;
	public static ArrayList<String> beautyIndex;
	public static ArrayList<String> coffieIndex;
	public static ArrayList<String> eatoutIndex;
	public static ArrayList<String> educationIndex;
	public static ArrayList<String> leisureIndex;
	public static ArrayList<String> moviebIndex;
	public static ArrayList<String> refuelingIndex;
	public static ArrayList<String> shoppingIndex;
	
	/**
	 * The counters start at 0 and imagestates starts false, as Java defaults for static fields.
	 */
	public static int totalcount;
	public static int mycount;
	public static int newcount;
	public static boolean imagestates;
	public static String pic_image;
	
	public static boolean append = false;
	/**
	 * Defaults to the lowercase "n".
	 */
	public static String ubpayregistState = "n";
	/**
	 * null until some caller stores a UsimWallet here.
	 */
	public static UsimWallet usimWallet  = null;
}
