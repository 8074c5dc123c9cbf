/*
 * Runs the startup data load on a background thread behind a loading dialog. It posts customer and
 * device fields to a version or main-list endpoint, or reuses a response cached in preferences,
 * and parses banners, members and category indexes into the static fields of Share. It downloads
 * changed images into app-private files, then fills Share.arrcardinfo either from a fresh
 * card-list request or from the cached card list. Two flags carry the outcome from doInBackground
 * to onPostExecute: loadOk for the main data and networkOk for the card step. loadMainData must
 * run first because it sets Share.custid and Share.card_info, which the card step reads.
 */
package com.kt.android.showtouch.usim.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.kt.android.showtouch.usim.nativeInfoCheck.HardWareFunctionCheck;
import com.kt.android.showtouch.usim.notusimfunction.Common;
import com.kt.android.showtouch.usim.notusimfunction.Loading_Dialog;
import com.kt.android.showtouch.usim.notusimfunction.Share;
import com.kt.android.showtouch.usim.notusimfunction.servermessage.HttpPostData;
import com.kt.android.showtouch.usim.notusimfunction.servermessage.MembersInformation;
import com.kt.android.showtouch.usim.notusimfunction.servermessage.MobileCardInfo;
import com.rcm.android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardeInfoRequestTask extends AsyncTask<String, Void, Void> {

	final String logTag = "CardeInfoRequestTask";
	
	Context context;
	
	/**
	 * networkOk reports the card step and loadOk the main-data step; both start true and each step
	 * sets its own flag true again before it begins.
	 */
	boolean networkOk;
	boolean loadOk;
	
	/**
	 * Holds each member's last chg_day keyed by memb_id; the value "1" means the image must be
	 * downloaded again. It is assigned lazily, either in loadMainData's member loop or when a
	 * download fails.
	 */
	SharedPreferences imgDayPrefs;							//이미지 변경일 저장용 Prefs
	SharedPreferences.Editor prefsEditor;					//Prefs' Editor 선언

	// progressDialog 대체
	Loading_Dialog loadingDialog;
	
	private String message = "";
	public String param = "";
	
	HardWareFunctionCheck hardwareCheck = null;

	
	public CardeInfoRequestTask(Context context) {
		super();
		this.context = context;
		loadingDialog = new Loading_Dialog(this.context);
		// HardWare 관련 Command
		hardwareCheck = new HardWareFunctionCheck(this.context);
		networkOk = true;
		loadOk = true;
	}

	@Override
	protected void onPreExecute() {
		//ProgressBar 표시
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}

	@Override
	protected Void doInBackground(String... params) {

		//card_info 정보를 체크 후에 카드 사이트 읽어들이는 시점을 정한다.
		loadMainData();
		
		// A successful parse in loadMainData ends by setting this flag true, so the card list is
		// then fetched from the server. If loadMainData failed before that point, the value the
		// flag already held decides, and false rebuilds the list from the cached copy instead.
		if(Share.card_info == true){
			// 카드 정보를 읽어온다.
			cardInfo();
		}else{
			setcardinfo();
		}		
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		//ProgressBar 종료
		if(loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
				
		// networkOk comes only from the card step, so the Lastday save and the NewMember write
		// below happen even when loadMainData failed; goMain additionally needs loadOk.
		if(networkOk == true){
			// Intro 정보 체크 완료.
			SharedPreferences custprefs = context.getSharedPreferences("CustInfo", Context.MODE_PRIVATE);
    		SharedPreferences.Editor custedit = custprefs.edit();
    		// Share.lastday is taken from the server response; loadMainData sends it back as the
    		// lastday parameter next time, with 20000101 as the default.
    		custedit.putString("Lastday", Share.lastday);
    		custedit.commit();
			
    		// Writing NEWMEMBER makes the next loadMainData with Share.datasave bypass the cached
    		// intro response and fetch it again, after which that method sets the value to MEMBER.
    		Common.setPrefsInfo(context, "Stat", "NewMember", "NEWMEMBER");
    		
			// Main 에서 인트로 체크를 완료하고 모든 값이 정상이면 Main으로 넘어간다.
			if(loadOk == true){
				// 모든 값이 정상이면 Main 으로 넘어간다.
				goMain();
			}else{
				// 네트워크 연결이 정상적으로 이루어지지 않으면 팝업
				Log.d("usimerror","네트워크여결이 정상적으로 이루어지지 않을경우 뜹니다.");
				Toast.makeText(context,"서버 연결이 원활하지 않습니다. 다시 시도해 주세요.", 1000).show();
			}
		}else{
			// 네트워크 연결이 정상적으로 이루어지지 않으면 팝업
			Log.d("usimerror","네트워크여결이 정상적으로 이루어지지 않을경우 뜹니다.");
			Toast.makeText(context,"서버 연결이 원활하지 않습니다. 다시 시도해 주세요.", 1000).show();
		}	
	}
	
	/**
	 * Posts cust_id, which loadMainData set, and a fixed devtype to the card-list endpoint, then
	 * rebuilds Share.arrcardinfo from the reply. Any URL, I/O or JSON failure clears networkOk.
	 */
	public void cardInfo(){
		// 카드정보를 읽어온다.
		try {
			networkOk = true;
			URL url = null;
			// 보낼값입니다.
			String inData = null;
			String mUrl = null;

			url = new URL(Share.baseurl + "/v2/usim_card_list.php");
			mUrl = Share.baseurl + "/v2/usim_card_list.php";

			StringBuffer sb = new StringBuffer();

			sb.append("cust_id").append("=").append(Share.custid).append("&");
			sb.append("devtype").append("=").append("r4");

			inData = sb.toString();
			String cardResult = new HttpPostData(url, inData, mUrl).result();
			// 로딩했습니다.
			
			try {
				JSONObject jobj = new JSONObject(cardResult);
				// The reply has a count under "cnt" and its entries under the keys "0" to cnt-1;
				// for example, cnt 2 reads "0" and "1". A missing key throws JSONException.
				int ibsize = Integer.parseInt(jobj.getString("cnt"));
				
				// A new list replaces the shared one before parsing, so after a failure it holds
				// only the entries parsed up to that point.
				Share.arrcardinfo = new ArrayList<MobileCardInfo>();
				for(int j=0; j<ibsize; j++){	
					MobileCardInfo mobileinfo = new MobileCardInfo();
					
					JSONObject cucardinfo    = jobj.getJSONObject(j+"");
					mobileinfo.setCidx(cucardinfo.getString("cidx"));
					mobileinfo.setCname(cucardinfo.getString("cname"));
					mobileinfo.setApp_id(cucardinfo.getString("app_id"));
					mobileinfo.setApp_pkg(cucardinfo.getString("app_pkg"));
					mobileinfo.setApp_class(cucardinfo.getString("app_class"));
					mobileinfo.setImg_url(cucardinfo.getString("img_url"));
					
					Share.arrcardinfo.add(mobileinfo);
					
					// Caches the raw reply for setcardinfo. The write sits inside the loop, so a
					// reply with cnt 0 leaves the previous cache unchanged.
					Common.setPrefsInfo(context, "Card", "CardInfo", cardResult);
				}

			} catch (JSONException je) {
				networkOk = false;
			}
		} catch (MalformedURLException me) {
			networkOk = false;
		} catch (IOException ie) {
			networkOk = false;
		}
	}

	/**
	 * Offline counterpart of cardInfo: it parses the reply last cached under Card/CardInfo, using
	 * the same cnt and numbered-key layout. Cached text that fails to parse, or a count that is
	 * not a number, clears networkOk.
	 */
	public void setcardinfo(){
		
		networkOk = true;
		
		// Prefs에 저장한 전문을 읽어온다.
		String mCardInfo		= Common.getPrefsInfo(context, "Card", "CardInfo");
		
		try {
			JSONObject jobj = new JSONObject(mCardInfo);
			int ibsize = Integer.parseInt(jobj.getString("cnt"));
			
			Share.arrcardinfo = new ArrayList<MobileCardInfo>();
			for(int j=0; j<ibsize; j++){	
				MobileCardInfo mobileinfo = new MobileCardInfo();
				
				JSONObject cucardinfo    = jobj.getJSONObject(j+"");
				mobileinfo.setCidx(cucardinfo.getString("cidx"));
				mobileinfo.setCname(cucardinfo.getString("cname"));
				mobileinfo.setApp_id(cucardinfo.getString("app_id"));
				mobileinfo.setApp_pkg(cucardinfo.getString("app_pkg"));
				mobileinfo.setApp_class(cucardinfo.getString("app_class"));
				mobileinfo.setImg_url(cucardinfo.getString("img_url"));
				
				Share.arrcardinfo.add(mobileinfo);
			}

		} catch (NumberFormatException nfe) {
			networkOk = false;
		} catch (JSONException je) {
			networkOk = false;
		}
		
	}
	
	/**
	 * Reached from onPostExecute only when both flags are true. With this empty body, the success
	 * path ends once preferences are saved.
	 */
	public void goMain(){
		
	}
	
	/**
	 * Builds the startup request and takes the response from the network or from the cache. It
	 * then fills Share with banners, new and own member lists, category indexes and the card flag.
	 * Any URL, I/O or JSON failure clears loadOk.
	 */
	void loadMainData() {
		try {
			
			loadOk = true;
	
			URL url = null;
			// 보낼값입니다.
			String inData = null;
			String mUrl = null;
	
			SharedPreferences custprefs = context.getSharedPreferences("CustInfo", Context.MODE_PRIVATE);
			// Cust_id is NEW until the server assigns an id. NEW selects the version request; any
			// other value selects the main-list request. The stored marker NEW2 is sent as NEW, so
			// NEW2 goes to mlist_main.php with cust_id=NEW.
			String custid_bf = custprefs.getString("Cust_id", "NEW");
			String lastday   = custprefs.getString("Lastday", "20000101");
			
			if(custid_bf.equals("NEW")){
				url = new URL(Share.baseurl + "/v2/version.php");
				mUrl = Share.baseurl + "/v2/version.php";
			}else{
				url = new URL(Share.baseurl + "/v2/mlist_main.php");
				mUrl = Share.baseurl + "/v2/mlist_main.php";
				if(custid_bf.equals("NEW2")) custid_bf = "NEW";
			}
	
			// 전송 값
			StringBuffer sb = new StringBuffer();
	
			sb.append("devid").append("=").append("android").append("&");
			sb.append("phone").append("=").append(hardwareCheck.getMyPhoneNumber()).append("&");
			sb.append("appver").append("=").append(Share.vercode).append("&");
			sb.append("cust_id").append("=").append(custid_bf).append("&");
			sb.append("devtype").append("=").append(Share.devtype).append("&");
			sb.append("lastday").append("=").append(lastday);
	
			inData = sb.toString();
	
			String mainResultData = null;
	
			// DATA_SAVE 를 체크하여 true 일경우에만 PREFS 읽어들인다.
			if (Share.datasave) {
				// The cached response is reused only when IntroInfo is not NEW and none of the
				// refresh markers is set (MemberInfo OK, IntroStat NOITEM, NewMember NEWMEMBER).
				// Any one of these forces a fresh request.
				if (!Common.getPrefsInfo(context, "Intro", "IntroInfo").equals("NEW")
							&& !Common.getPrefsInfo(context, "Member", "MemberInfo").equals("OK")
							&& !Common.getPrefsInfo(context, "Stat", "IntroStat").equals("NOITEM")
							 && !Common.getPrefsInfo(context, "Stat", "NewMember").equals("NEWMEMBER")) {
					// Prefs에 저장한 전문을 읽어온다.
					mainResultData = Common.getPrefsInfo(context, "Intro", "IntroInfo");
				} else {
					// Prefs에 저장된 전문이 없으므로 전문을 다시 요청하고 PREFS 저장한다.
					mainResultData = new HttpPostData(url, inData, mUrl).result();
					// 로딩하였다.
					Common.setPrefsInfo(context, "Intro", "IntroInfo", mainResultData);
					
					// After a fresh fetch, each marker that forced it is moved to its settled
					// value, so the next start can use the cache again.
					if (Common.getPrefsInfo(context, "Member", "MemberInfo").equals("OK")) {
						Common.setPrefsInfo(context, "Member", "MemberInfo", "NO");
					}
					
					if (Common.getPrefsInfo(context, "Stat", "IntroStat").equals("NOITEM")) {
						Common.setPrefsInfo(context, "Stat", "IntroStat", "ITEM");
					}
					if (Common.getPrefsInfo(context, "Stat", "NewMember").equals("NEWMEMBER")) {
						Common.setPrefsInfo(context, "Stat", "NewMember", "MEMBER");
					}
				}
			} else {
				// DATA_SAVE false 일경우에는 PREFS 읽지 않고 항상 전문을 새롭게 요청한다.
				mainResultData = new HttpPostData(url, inData, mUrl).result();
				// 로딩하였다.
			}
	
			try {
				// JSONARRAY 와 스트링을 구분한다.
				JSONObject jmain = new JSONObject(mainResultData);
				
				JSONObject jtotalmember = jmain.getJSONObject("main_member");
				
				JSONObject jbanner  = null;
				// The banner is optional: if it is absent, jbanner stays null and the intro banner
				// block is skipped.
				try { jbanner  = jmain.getJSONObject("banner"); } catch(Exception e){}
				
				// total and new_list arrive as strings that hold JSON arrays, so they are parsed a
				// second time.
				JSONArray ttotal    = new JSONArray(jtotalmember.getString("total"   ).toString());
				JSONArray tnew_list = new JSONArray(jtotalmember.getString("new_list").toString());
				
				// INTRO 배너 이미지
				if(jbanner != null){
					String bhost = jbanner.getString("host");
					String burl  = jbanner.getString("url");
					Share.bannermemb_id = jbanner.getString("memb_id");
					// An empty evt_id leaves Share.bannerevt_id at whatever value it already had.
					if(!jbanner.getString("evt_id").equals("")) {
						Share.bannerevt_id = Integer.parseInt(jbanner.getString("evt_id"));
					}

					Share.bannerid   = jbanner.getString("sday");
					
					try{
						// The last argument "1" is the ImgDay key that downloadFromUrl resets when
						// the download fails. I/O errors are handled inside the method, so this
						// catch only sees other exceptions.
						downloadFromUrl(bhost,burl, Share.bannerid + "_b.png","1");
					}catch(Exception e){
						Log.e("CardeInfoRequestTask", "[downloadFromUrl] Exception " + e);
					}

				}
				
				// The shared map is cleared rather than replaced when it already exists, so
				// existing references see the new banners.
				if (Share.mainmap == null) {
					Share.mainmap = new HashMap<String, String>();
				} else {
					Share.mainmap.clear();
				}
	
				Share.mainbannertotalcount = jmain.getInt("new_ban_cnt");
	
				System.out.println("tapcnt:" + Share.mainbannertotalcount);
	
				// New Banner
				
				JSONArray tmain = new JSONArray(jmain.getString("new_banner"));
				for (int b = 0; b < tmain.length(); b++) {
					// Key is the banner's position; value is sday followed by evt_id, the same
					// text used as the image file prefix. For example, sday S and evt_id 7 give S7
					// and S7_b.png.
					Share.mainmap.put(b + "", tmain.getJSONObject(b).getString("sday")
									+ tmain.getJSONObject(b).getString("evt_id"));
					 downloadFromUrl(tmain.getJSONObject(b).getString("host"), 
							 		 tmain.getJSONObject(b).getString("url"), 
							 		 tmain.getJSONObject(b).getString("sday") + tmain.getJSONObject(b).getString("evt_id") + "_b.png" ,"1");
				}
	
				// 인트로 노티체크 공지사항
				try {
					// noti and goto are optional; when they are missing, the Share values from
					// before are kept.
					Share.noti = jmain.get("noti").toString();
				} catch (Exception e) {
				}
				// 인트로 메시지 체크
				try {
					Share.gotomember = jmain.get("goto").toString();
				} catch (Exception e) {
				}
				
				// cust_id 값 Prefs 저장하고 On/Off 한다.
				String custid = jmain.get("cust_id").toString();

				Share.custid    = custid;
				SharedPreferences.Editor custedit = custprefs.edit();

				// A server reply of NEW is stored as NEW2, so the next start requests
				// mlist_main.php while still sending cust_id NEW. Share.custid stays NEW in both
				// cases.
				if(custid.equals("NEW")){
					// Pref에 NEW 대신 NEW2 처리하고 Share.custid는 NEW로 처리한다.
					Share.custid = "NEW";
					custid = "NEW2";
				}
				
				custedit.putString("Cust_id", custid);
				custedit.commit();
				
				Share.totalcount  = ttotal.length();
				Share.newcount    = tnew_list.length();
				Share.mycount     = 0;
	
				// Sized from new_list; element 1 of each inner array is read as the member id.
				Share.newlist         = new String[Share.newcount];
				Share.newlistIndex    = new int[Share.newcount];
				
				Share.shoppingIndex   = new ArrayList<String>();	//쇼핑
				Share.coffieIndex     = new ArrayList<String>();	//커피
				Share.eatoutIndex     = new ArrayList<String>();	//외식
				Share.leisureIndex    = new ArrayList<String>();	//레져
				Share.beautyIndex     = new ArrayList<String>();	//뷰티
				Share.moviebIndex     = new ArrayList<String>();	//영화/도서
				Share.refuelingIndex  = new ArrayList<String>();	//주유/충전
				Share.educationIndex  = new ArrayList<String>();	//교육
				Share.andsoonIndex    = new ArrayList<String>();	//기타
				Share.totalIndex	  = new ArrayList<String>();	//전체
	
				for (int j = 0; j < Share.newcount; j++) {
					JSONArray ttnew = tnew_list.getJSONArray(j);
					Share.newlist[j] = ttnew.getString(1);
				}
	
				// Always 50 slots larger than mycount, so with no mymember the arrays have 50
				// empty slots and mycount stays 0. Loops below read only the first mycount slots.
				Share.mylist          = new String[(Share.mycount+50)];
				Share.mylistIndex     = new int[(Share.mycount+50)];
	
				// The literal text "null" and the empty string both mean the user has no own
				// members.
				if (!jmain.getString("mymember").equals("null")
						&& !jmain.getString("mymember").equals("")) {
					JSONArray tmain3 = new JSONArray(jmain.getString("mymember"));
					Share.mycount = tmain3.length();
					Share.mylist      = new String[(Share.mycount+50)];
					Share.mylistIndex = new int[(Share.mycount+50)];
					for (int m = 0; m < Share.mycount; m++) {
						JSONObject tmemmy = tmain3.getJSONObject(m);
						Share.mylist[m] = tmemmy.getString("memb_id");
					}
				}
	
				
				Share.arr_memb = new ArrayList<MembersInformation>();
				// A member's position n in total is the value stored in the category lists (as
				// text), in newlistIndex, in mylistIndex and in gotoint.
				for (int n = 0; n < Share.totalcount; n++) {
					 JSONObject c = ttotal.getJSONObject(n);
                     
                     MembersInformation membersInformation = new MembersInformation();
                     // pick all attributes from json
                     String m_id = c.get("memb_id").toString();
                     String m_name = c.get("name").toString();
                     String m_chgday = c.get("chg_day").toString();
                     String m_sub_yn = c.get("sub_yn").toString();
                     String m_shop_yn = c.get("shop_yn").toString();
                     String m_cpn_yn = c.get("cpn_yn").toString();
                     String m_evt_yn = c.get("evt_yn").toString();
                     String m_host = c.get("host").toString();
                     String m_m_img = c.get("m_img").toString();
                     String m_s_img = c.get("s_img").toString();
                     String m_usimtype = c.get("cate_id").toString();
                     String m_info_url = c.getString("info_url");
                     String m_usim_mode = c.getString("usim_mode");
                     // usim_id is read as hex and stored as decimal text, padded below to two
                     // digits. For example, "0A" becomes "10", "5" becomes "05" and "FF" becomes
                     // "255".
                     String m_usim_id = Integer.parseInt(c.getString("usim_id"), 16)+"";
                     String m_usim_shop = c.getString("usim_shop");
                     
                     if(m_usim_id.length() == 1){
                    	 m_usim_id = "0" + m_usim_id;
                     }
                     
                     membersInformation.setMemb_id(m_id);
                     membersInformation.setName(m_name);
                     membersInformation.setSub_yn(m_sub_yn);
                     membersInformation.setShop_yn(m_shop_yn);
                     membersInformation.setCpn_yn(m_cpn_yn);
                     membersInformation.setEvt_yn(m_evt_yn);
                     membersInformation.setM_img(m_m_img);
                     membersInformation.setS_img(m_s_img);
                     membersInformation.setInfo_url(m_info_url);
                     
                     // The usim type comes from usim_mode, while cate_id only decides which
                     // category list receives n. A cate_id matching none of the names is added to
                     // no list.
                     membersInformation.setUsimtype(m_usim_mode);
                     membersInformation.setUsim_id(m_usim_id);
                     membersInformation.setUsim_shop(m_usim_shop);
                     
                     if(m_usimtype.equals("SHOPPING")){
                    	 Share.shoppingIndex.add("" + n);
                     }else if(m_usimtype.equals("COFFIE")){
                    	 Share.coffieIndex.add("" + n);
                     }else if(m_usimtype.equals("EATOUT")){
                    	 Share.eatoutIndex.add("" + n);
                     }else if(m_usimtype.equals("LEISURE")){
                    	 Share.leisureIndex.add("" + n);
                     }else if(m_usimtype.equals("BEAUTY")){
                    	 Share.beautyIndex.add("" + n);
                     }else if(m_usimtype.equals("MOVIEB")){
                    	 Share.moviebIndex.add("" + n);
                     }else if(m_usimtype.equals("REFUELING")){
                    	 Share.refuelingIndex.add("" + n);
                     }else if(m_usimtype.equals("EDUCATION")){
                    	 Share.educationIndex.add("" + n);
                     }else if(m_usimtype.equals("ANDSOON")){
                    	 Share.andsoonIndex.add("" + n);
                     }else if(m_usimtype.equals("TOTAL")){
                    	 Share.totalIndex.add("" + n);
                     }
                     
                     imgDayPrefs = context.getSharedPreferences("ImgDay", Context.MODE_PRIVATE);
         			 
         			 // The default "1" makes a member's image download the first time it is seen.
         			 // The new chg_day is saved before downloading, and a failed download writes
         			 // "1" back so the image is tried again on the next start.
         			 if (!m_chgday.equals(imgDayPrefs.getString(m_id, "1"))) {					//chg_day가 변할때만 이미지 로드
         				 	
         				 	prefsEditor = imgDayPrefs.edit();
         					prefsEditor.putString(m_id, m_chgday);
         					prefsEditor.commit();
         					
         					downloadFromUrl(m_host, m_m_img, m_id + "_m.png",m_id);
         			 }
         			 
                     // Links each new_list id to this member's position; an id that matches no
                     // member keeps index 0.
                     for (int j = 0; j < Share.newcount; j++) {
         				if (Share.newlist[j].equals(m_id)) {
         					Share.newlistIndex[j] = n;
         				}
         			 }
                     
                     membersInformation.setMemb_yn("N");
         			 for (int l = 0; l < Share.mycount; l++) {
         				if (Share.mylist[l].equals(m_id)) {
         					Share.mylistIndex[l] = n;
         					membersInformation.setMemb_yn("Y");
         				}
         			 }

         			// Share.gotoMenu must be non-null here. When it matches, gotoint records this
         			// member's position.
         			if (Share.gotoMenu.equals(m_id)) {
         				Share.gotoint = n;
         			}
                     
                     Share.arr_memb.add(membersInformation);
				}
				
				//card_info 값과 관계없이 카드 정보는 항상 읽어오도록 true로 설정
				Share.lastday = jmain.getString("lastday");
				if ( jmain.getString("card_info").equals("Y") ) {
					Share.card_info = true;		
				} else {
					Share.card_info = false;
				}
				Share.card_info = true;
				
			} catch (JSONException je) {
				
				// Marking IntroStat NOITEM makes the next start with datasave request the response
				// again instead of reusing the cached one.
				loadOk = false;
				Common.setPrefsInfo(context, "Stat", "IntroStat", "NOITEM");
				
			}
	
		} catch (MalformedURLException me) {
			
			loadOk = false;
			
		} catch (IOException ie) {
			
			loadOk = false;
			
		}
	}
	
	/**
	 * Reads the whole body into memory and writes it to an app-private file named filename,
	 * replacing any earlier file. On IOException it writes "1" under memb_id in ImgDay, so the
	 * next chg_day comparison in loadMainData downloads the image again.
	 */
	public void downloadFromUrl(String host, String imageurl, String filename,String memb_id) {
		try {
			Log.d("Main", "host + imageURL : " + host + imageurl);
			URL url = new URL(host + imageurl); 
			// Create a connection to that image
			URLConnection ucon = url.openConnection();
			// Define InputStreams to read from the URLConnection.
			InputStream is = ucon.getInputStream(); 
			try {
			BufferedInputStream bis = new BufferedInputStream(is);
			// Read bytes to the Buffer until there is nothing more to read(-1).
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			
			while ((current = bis.read()) != -1) {
				
				baf.append((byte) current);
				
			}

			FileOutputStream fos = context.openFileOutput(filename,
					Context.MODE_PRIVATE);

			try {
				fos.write(baf.toByteArray());
			} finally {

			fos.close();
			}
			} finally {
				is.close();
			}
			
		} catch (IOException e3) {	
			
			// 배너 다운로드가 회원 목록 처리보다 먼저 실패할 수 있으므로 Prefs를 확보한다.
			if (imgDayPrefs == null) {
				imgDayPrefs = context.getSharedPreferences("ImgDay", Context.MODE_PRIVATE);
			}
			prefsEditor = imgDayPrefs.edit();
			prefsEditor.putString(memb_id, "1");
			prefsEditor.commit();  
		}
		
	}


}
