package com.kt.android.showtouch.cbs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;
import android.support.v4.app.NotificationCompat.Style;

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callers can share one instance through getInstance or build their own; the notification methods
 * keep their manager in an instance field.
 */
public class MocaCBSUtil {

	private static final String logTag = MocaCBSUtil.class.getSimpleName();
	
	private Context context;
	/**
	 * Created on the first getInstance call; the Context passed then is kept, and the ctx argument
	 * of every later getInstance call is ignored.
	 */
	private static MocaCBSUtil instance = null;

	/**
	 * Assigned by each send method just before it calls showNotification, which reads it, so
	 * showNotification needs a send method to have run on this instance first.
	 */
	public NotificationManager mNotificationManager;
	public Builder builder;
	public String msg;

	public MocaCBSUtil(Context ctx) {
		this.context = ctx;
	}

	public static MocaCBSUtil getInstance(Context ctx) {
		if(instance == null){
			instance = new MocaCBSUtil(ctx);
		}
		return instance;
	}

	/**
	 * Posts a message with no title and no payload: the empty title is skipped by
	 * showNotification, and nothing is written to PUSH_DATA or set as intent data.
	 */
	public void sendNotification(Context ctx, String msg) {
		
		mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent = new Intent(ctx, Loading.class);
		// SINGLE_TOP lets an existing Loading at the top of the task receive the intent instead of
		// a new copy being started.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// With request code 0 and flags 0, Android hands back an existing PendingIntent whose
		// intent matches in action, data, type, component and categories, keeping that one's
		// extras.
		PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);

		NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
		// BigTextStyle lets a long message expand past the single collapsed line.
		s.bigText(msg);
		
		showNotification(ctx, "",msg, s, intent);
		
	}

	/**
	 * Stores {"TYPE":"CBSPUSH","VAL":key} as PUSH_DATA and posts msg under a fixed title. When key
	 * is empty, PUSH_DATA is saved as "" and the intent data is "{}". Any exception, including one
	 * from a null key, is logged and no notification is posted.
	 */
	public void sendNotificationNewLanding(Context ctx, String title, String msg, String key) {
		
        try{
        	JSONObject object = new JSONObject();

        	Log.d(logTag, "[CBS][sendNotificationNewLanding] called : message = " + msg + ", key = " + key);

        	SharedPreferences.Editor editor = ctx.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE).edit();

    		String dat ="";
        	
        	if(!key.isEmpty())
        	{
	            object.put("TYPE", "CBSPUSH");
	            object.put("VAL", key);
	            
	            dat = object.toString();
        	}
        	// An empty string is still written, so PUSH_DATA from an earlier push does not
        	// survive. commit writes synchronously, so the value is stored before the notification
        	// appears.
        	editor.putString("PUSH_DATA", dat);
        	editor.commit();

            mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        	Intent notificationIntent = new Intent(ctx, Loading.class);
        	
    		// The JSON text itself becomes the data URI, with the MIME type set to "PUSH".
    		// Different payloads therefore give intents that do not match under PendingIntent
    		// reuse.
    		notificationIntent .setDataAndType(Uri.parse(object.toString()), "PUSH");

			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// Tells the launched screen that it was started from a notification tap.
			notificationIntent.putExtra("LAUNCH_NOTIFICATION", true);
			

        	PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        	style.bigText(msg);

        	showNotification(ctx, "CLiP",msg, style, intent);

			// Only reached after showNotification returns; if an earlier step throws, the flag is
			// left as it was.
			Loading2.isPush = true;
			
			Log.d(logTag, "[CBS][sendNotificationNewLanding] finished");
			
        }catch(Exception e){
			Log.e(logTag, "sendNotificationNewLanding : Exception " + e);
        }
		

	}
	
	/**
	 * ori is expected as "shop_id/shop_name/branch_cd/branch_name". For example, "S1/A/B2/C" saves
	 * a SHOP payload with those four values and yields the fallback title "A C". A shorter, null
	 * or http ori leaves PUSH_DATA "" and the data URI "{}". Exceptions are logged and nothing is
	 * posted.
	 */
	public void sendNotification(Context ctx, String title, String msg, String ori) {

        try{
        	JSONObject object = new JSONObject();

    		String titleText = "";
        	
			JSONObject jsonObj = new JSONObject();

    		String dat ="", strLogTag = "[CBS][sendNotification]";

        	Log.d(logTag, strLogTag + "ori = " + ori);
        	
        	if(ori != null)
        	{
        		// Strings of two or fewer characters after trimming are not split at all.
        		if(ori.trim().length() > 2)
        		{
        			//ori 정보 Split
        			String[] strArray = ori.split("/");
        	        Log.d(logTag, strLogTag+"strArray length = " + strArray.length);
        	        
        	        if(strArray.length >= 4 && !ori.startsWith("http"))
        	        {
        	    		jsonObj.put("shop_id", strArray[0]);
        	    		// Names are percent-encoded as euc-kr, matching the euc-kr URLDecoder
        	    		// calls in MoveToLandingPageByAppToAppRule.
        	    		jsonObj.put("shop_name", URLEncoder.encode(strArray[1], "euc-kr"));
        	    		jsonObj.put("branch_cd", strArray[2]);
        	    		jsonObj.put("branch_name", URLEncoder.encode(strArray[3], "euc-kr"));
        	    		titleText = makeNotificationTitleText(strArray[1], strArray[3]);
        	        }
        	        else
        	        {
        	            Log.d(logTag,strLogTag + "strArray length is not 4. Wrong data !!");
        	        }
        		}
        	}
        	
        	SharedPreferences.Editor editor = ctx.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE).edit();

        	// jsonObj is non-empty only when the four-segment branch above ran.
        	if(jsonObj.length() > 0)
        	{
				object.put("TYPE", "SHOP");
	            // VAL holds the shop JSON as an escaped string, not as a nested object.
	            object.put("VAL", jsonObj.toString());

        	    dat = object.toString();
        	}
        	
        	editor.putString("PUSH_DATA", dat);
        	editor.commit();

            mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        	Intent notificationIntent = new Intent(ctx, Loading.class);

    		notificationIntent .setDataAndType(Uri.parse(object.toString()), "PUSH");

			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			notificationIntent.putExtra("LAUNCH_NOTIFICATION", true);
			

        	 PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        	style.bigText(msg);

        	// A non-empty title wins. Otherwise the "shop branch" text is used, and if that is
        	// also empty, showNotification leaves the title unset.
        	showNotification(ctx, !title.isEmpty() ? title : titleText,msg, style, intent);

			Loading2.isPush = true;
			
        }catch(Exception e){
			Log.e(logTag, "sendNotification : Exception " + e);
        }
        
	}
	
	/**
	 * Joins the two names with one space, e.g. ("A", "C") gives "A C".
	 */
	public String makeNotificationTitleText(String shopName, String branchName)
	{
		return shopName + " " + branchName;
	}
	
	public void showNotification(Context ctx, String title, String msg, 
									Style style, PendingIntent intent)
	{
		Builder builder = new Builder(ctx);
		// Lollipop and later get the status icon plus a large logo bitmap; older versions get only
		// ic_notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			builder.setSmallIcon(R.drawable.img_status01_24x24);
			builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon_logo01_24x24_3));
		} else{
			builder.setSmallIcon(R.drawable.ic_notification);
		}
		
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			
		}
		// Blank or null titles are skipped, so the notification shows just the text.
		if(title != null &&
			title.trim().length() > 0)
		{
			builder.setContentTitle(title);
		}
		
		builder.setStyle(style);
		
		// vibration, LED and sound defaults are combined in a single call
		builder.setDefaults(Notification.DEFAULT_VIBRATE //Requires VIBRATE permission
				| Notification.DEFAULT_LIGHTS //LED
				| Notification.DEFAULT_SOUND);
		
		builder.setContentText(msg);
		// Tapping the notification removes it as well as firing the content intent.
		builder.setAutoCancel(true);
		builder.setContentIntent(intent);

		// Every call uses id 1333, so each new push replaces the one already shown instead of
		// stacking.
		mNotificationManager.notify(1333, builder.build());
	}
	
	/**
	 * Returns the third slash-separated segment, the one sendNotification stores as branch_cd,
	 * e.g. "S1/A/B2/C" gives "B2". Null, short, http, or fewer-than-four-segment input gives "".
	 */
	public String getShopIdFromOriData(String ori)
    {
		String shopName = "";
    	String strLogTag = "[getShopIdFromOriData]";

    	if(ori != null)
    	{
    		if(ori.trim().length() > 2)
    		{
	    		//ori 정보 Split
	    		String[] strArray = ori.split("/");
	    		Log.d(logTag, strLogTag + "[CBS]strArray length = " + strArray.length);
	            
	            if(strArray.length >= 4 && !ori.startsWith("http"))
	            {
	                shopName = strArray[2];
	            }
	            else
	            {
    	            Log.d(logTag,"[CBS][getShopIdFromOriData]strArray length is not 4. Wrong data !!");
	            }
    		}
    	}
		Log.d(logTag,"[CBS][getShopIdFromOriData]shopName = " + shopName);
    	
        return shopName;
    
    }
	
	/**
	 * Opens the screen named by a landing URL. ctx must be non-null, and strUrl must be non-blank
	 * and not the text "null"; otherwise the values are only logged. Some branches use the context
	 * saved by the constructor rather than ctx.
	 */
	public void MoveToLandingPageByAppToAppRule(Context ctx, String strUrl)
	{
		if(ctx != null && strUrl != null && !strUrl.equalsIgnoreCase("null") && strUrl.trim().length() > 0)
		{
			// App To App Rule
			MocaConstants moca = MocaConstants.getInstance(ctx);
			Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]strUrl = " + strUrl);
			// Re-enables touch on the loading screen before any navigation starts.
			Loading2._instance.setBlockTouchFlag(false);
			Intent intent = new Intent();
			// Every branch below reads the CBSLandingData fields filled here.
			parseCBSLanding(strUrl);
    		
        	if(CBSLandingData.hostName.equals(HOST_AROUND))
        	{
				// Matching is by substring, so a path such as "/detail" or "/shopdetail" takes
				// this branch, and any other path goes to the main page.
				if(CBSLandingData.pathName.contains(path_detail))
				{
					try
					{
						intent.setClass(ctx, MocaActivity.class);
						intent.putExtra("ID", CBSLandingData.shopId);
						intent.putExtra("BRANCH_CD", CBSLandingData.branchCode);
						// Query values are decoded once more as euc-kr. Either exception is logged
						// and the activity is not started.
						intent.putExtra("TITLE", URLDecoder.decode(CBSLandingData.shopName, "euc-kr"));
						intent.putExtra("CATEGORY", "NC");
						intent.putExtra("JIJUM", URLDecoder.decode(CBSLandingData.branchName, "euc-kr"));
						intent.putExtra("IS_TOP", false);
						intent.putExtra("IS_KOC", false);
						intent.putExtra("FLAG", 100);
						ctx.startActivity(intent);
						
					}catch(UnsupportedEncodingException e)
					{
						Log.e(logTag, "[MoveToLandingPageByAppToAppRule] UnsupportedEncodingException " + e);
						
					}catch (Exception e){
						Log.e(logTag, "[MoveToLandingPageByAppToAppRule] Exception " + e);
						
					}

				}
				else
			    {
					Loading2._instance.gotoAroundMain();
			   	}
			}
			else if(CBSLandingData.hostName.equals(HOST_MEMBERSHIP))
			{
				// The membership main page is opened for every member URL. The detail screen is
				// started only when the path contains detail, with a different FLAG depending on
				// whether the id is among the user's cards.
				Loading2._instance.gotoMembershipMain();
				
				String id = CBSLandingData.id;
	        	boolean isMyMemb = Func.isMyMembershipCard(context, id);
	        	
	        	if(CBSLandingData.pathName.contains(path_detail))
	        	{
	        		intent.setClass(ctx, MocaActivity.class);
	        		if(isMyMemb)
	        		{
	        			Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH] my memb");
	        			intent.putExtra("FLAG", 30);//멤버십 상세(기등록)
	        			intent.putExtra("TITLE", CBSLandingData.title);
	        			intent.putExtra("ID", CBSLandingData.id);
	        		}
	        		else
	        		{
	        			intent.putExtra("FLAG", 18);//멤버십 상세(등록전)
	        			intent.putExtra("TITLE", CBSLandingData.title);
	        			intent.putExtra("ID", CBSLandingData.id);
	        			// For a card the user does not yet hold, the screen also gets a URL built
	        			// from the id, the screen width and the encrypted customer id.
	        			intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(CBSLandingData.id, moca.SCREEN_WIDTH, AES256Cipher.getAesMsg(moca.CUST_ID)));
	        		}
	        		ctx.startActivity(intent);
	        		
		 		}
			}
			else if(CBSLandingData.hostName.equals(HOST_COUPON))
			{
		 		// The coupon main page always opens first. add is tested before list, so a path
		 		// containing both substrings takes the add branch.
		 		Loading2._instance.gotoCouponMain();
		 		
				if(CBSLandingData.pathName.contains(path_add))
			    {
					intent.setClass(ctx, MocaActivity.class);
					intent.putExtra("TITLE", context.getString(R.string.coupon_detail));
					intent.putExtra("ID", CBSLandingData.id);
					
					if(Func.isMyCoupon(context, CBSLandingData.id))
					{
						Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]my cpn");
						intent.putExtra("FLAG", 21);//쿠폰(기등록)
					}
					else
					{
						Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]is not my cpn");
						intent.putExtra("FLAG", 22);//쿠폰(등록전)
					}
	                
					ctx.startActivity(intent);
			    }
				else if(CBSLandingData.pathName.contains(path_list))
			    {
	        		intent.setClass(ctx, MocaActivity.class);
	        		intent.putExtra("EVENT_LANDING", true);
	        		intent.putExtra("ID", CBSLandingData.id);
	        		intent.putExtra("TITLE", CBSLandingData.title);
	        		intent.putExtra("INFO_TYPE", CBSLandingData.info_type);
	        		intent.putExtra("FLAG", 20);
	        		ctx.startActivity(intent);
			    }
			}
			else if(CBSLandingData.hostName.equals(HOST_NEWS))
			{
		 		// News URLs only switch to the news page; no extra activity is started.
		 		Loading2._instance.gotoEventNoticeMain(MocaNetworkConstants.Url.URL_NEWS);
			}
			else if(CBSLandingData.hostName.equals(HOST_EVENT))
			{
				// A non-empty idx opens the event detail page. For idx 899 a non-member gets
				// URL_EVENT_DETAIL + "&idx=899", and a member gets that URL plus "&cust_id=" and
				// the encrypted customer id. An empty idx opens the event list instead.
				if(!CBSLandingData.idx.equals(""))
				{
					intent.setClass(ctx, MocaActivity.class);
	                boolean isNotMember = JoinFragmentManager.getInstance(Loading2._instance).isNotMember();

	                String eventUrlInitializeString = isNotMember ? new StringBuilder(String.valueOf(MocaNetworkConstants.Url.URL_EVENT_DETAIL)).append("&idx=").append(CBSLandingData.idx).toString() : new StringBuilder(String.valueOf(MocaNetworkConstants.Url.URL_EVENT_DETAIL)).append("&idx=").append(CBSLandingData.idx).append("&cust_id=").append(AES256Cipher.getAesMsg(moca.CUST_ID)).toString();
	                String eventTitleInitializeString = ctx.getResources().getString(R.string.title_event);

					intent.putExtra("FLAG", 18);
					intent.putExtra("TITLE", eventTitleInitializeString);
					intent.putExtra("URL", eventUrlInitializeString);
					ctx.startActivity(intent);
				}
				else
				{
					Loading2._instance.gotoEventNoticeMain(MocaNetworkConstants.Url.URL_NEWS3);
				}
				// Runs for every event URL, whichever branch above was taken.
				Loading2._instance.setStr(MocaNetworkConstants.Url.URL_NEWS);
			}
			else if(CBSLandingData.hostName.equals(HOST_GIFTISHOW))
			{
				intent.setClass(ctx, MocaActivity.class);
				intent.putExtra("EVENT_LANDING", true);
				// GOODURL is read from the raw strUrl, since CBSLandingData has no field for it.
				String str = Func.getParameterValueFromUrl(strUrl,"GOODURL");
				intent.putExtra("GOODURL", str);
				intent.putExtra("TITLE", context.getResources().getString(R.string.title_giftishow));
				intent.putExtra("FLAG", 103);
				ctx.startActivity(intent);
			}
			else if(CBSLandingData.hostName.equals(HOST_DIRECT_MEMBERSHIP))
			{

				intent.setClass(ctx, MocaActivity.class);

				// A held card sends FLAG 40 with the stored memb id. No match sends FLAG 33 with
				// the id from the URL.
				MembListBean membCardItem = getUserMembershipCard(ctx, CBSLandingData.id);
				if(membCardItem != null)
				{
					intent.putExtra("FLAG", 40);
					intent.putExtra("TITLE", CBSLandingData.title);
					intent.putExtra("ID", getUserMembershipCard(ctx, CBSLandingData.id).getMemb_id());
				}
				else
				{
					intent.putExtra("FLAG", 33);
					intent.putExtra("ID", CBSLandingData.id);
					intent.putExtra("TITLE", CBSLandingData.title);
				}
				ctx.startActivity(intent);
			}
		}
		else
		{
			// Nothing is started on this path; both inputs are logged so the failing one can be
			// seen.
			Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]value is null !!!");
			Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]ctx = " + ctx);
			Log.d(logTag, "[MoveToLandingPageByAppToAppRule][CBSPUSH]strUrl = " + strUrl);
		}
		
	}
	
	// App To App Rule인지 구분
	// 아래의 스키마가 포함되어 있는 경우 App To App Rule로 판단
	public static final String KEY_APPTOAPP_RULE = "KTolleh00114://";
	/**
	 * Same scheme in lower case, since both spellings can arrive.
	 */
	public static final String KEY_APPTOAPP_RULE2 = "ktolleh00114://";
	 
	// App To App Rule 메뉴 구분용 스키마
	// Around
	public static final String DATA_AROUND_MAIN = "KTolleh00114://around";
	/**
	 * Sample landing URLs, one per menu, showing the host, path and query keys that
	 * parseCBSLanding reads.
	 */
	public static final String DATA_AROUND_DETAIL = "KTolleh00114://around/detail" + 
														"?title=주변혜택상세" +
														"&shop_id=BRD000002135" +
														"&shop_name=커피빈" +
														"&branch_cd=354151" +
														"&branch_name=보라매공원동문앞";
	// Membership
	public static final String DATA_MEMBERSHIP_MAIN = "KTolleh00114://member";
	public static final String DATA_MEMBERSHIP_DETAIL = "KTolleh00114://member/detail?id=spc";
	// Coupon
	public static final String DATA_COUPON_MAIN = "KTolleh00114://coupon";
	public static final String DATA_COUPON_DETAIL = "KTolleh00114://coupon/add?id=CPN201214328";
	public static final String DATA_BRANDCOUPON_LIST = "KTolleh00114://coupon/list" + 
														"?id=lotte_young" + 
														"&title=롯데카드영" + 
														"&info_type=MEMBERSHIP";
	// News
	public static final String DATA_NEWS_MAIN = "KTolleh00114://news";
	// Event
	public static final String DATA_EVENT_DETAIL = "KTolleh00114://event?idx=899";
	// Giftishow
	public static final String DATA_GIFTISHOW_MAIN = "KTolleh00114://giftishow";
	/**
	 * The GOODURL value carries its own '?' and '&'. Here the '&' before TITLE ends GOODURL at
	 * "...GoodsDetail.do?goodsId=G00000008056".
	 */
	public static final String DATA_GIFTISHOW_DETAIL = "KTolleh00114://giftishow/detail?GOODURL=https://gift.example/goods/GoodsDetail.do?goodsId=G00000008056&TITLE=기프티쇼";
	public static final String DATA_GIFTISHOW_LIST = "KTolleh00114://giftishow/detail?GOODURL=https://gift.example/goods/GoodsList.do?brandCode=B300000015&TITLE=기프티쇼";
	// DirectMembership
	public static final String DATA_DIRECTMEMBERSHIP_REG = "KTolleh00114://direct_member?id=SEL000000054&title=T MEMBERSHIP";

	/***
	 * 
	 * ktolleh00114://around/detail?title=주소지혜택상세&shop_id=BRD000002135&shop_name=커피빈&branch_cd=354151&branch_name=보라매공원동문앞일 경우 TITLE = 커피빈 보라매공원동문앞<br>
	 * ktolleh00114://coupon/add?id=CPN201214328&code=CPN201214328 일 경우 title = Coupon<br>
	 * ktolleh00114://coupon/list?id=lotte_young&title=롯데카드영&info_type=MEMBERSHIP 일 경우 tite = 롯데카드영<br>
	 * @param loadUrl
	 */
	public static String getTitleStringFromCBSData(Context context, String loadUrl){
		
		// Parses first, overwriting the shared fields, then picks a title by host. Hosts without a
		// case here, such as direct_member, keep the default title.
		parseCBSLanding(loadUrl);
		
		String result = "CLiP";
		
		if(loadUrl.trim().length() <= 0){
			return result;
		}

		Uri uri = Uri.parse(loadUrl);
		
		if(uri == null){
			return result;
		}
		
		if(CBSLandingData.hostName.equals(HOST_AROUND))
		{
			if(CBSLandingData.pathName.contains(path_detail))
			{
				// Uses the names as Uri decoded them, joined with one space.
				result = CBSLandingData.shopName + " " + CBSLandingData.branchName;
			}

		}
		else if(CBSLandingData.hostName.equals(HOST_MEMBERSHIP))
		{
			if(CBSLandingData.pathName.contains(path_detail))
			{
				// Prefers the name stored in the membership database. Writing it into
				// CBSLandingData.title changes the shared value until the next parse.
				MembDbAdapter memb_db = new MembDbAdapter(context);
				memb_db.open();
				MembListBean bean = memb_db.getMembershipInfo(CBSLandingData.id);
				memb_db.close();
				
				if(bean != null)
				{
					if(bean.getName() != null)
					{
						CBSLandingData.title = bean.getName();
					}
				}
				result = CBSLandingData.title;

			}
		}
		else if(CBSLandingData.hostName.equals(HOST_COUPON))
		{
			if(CBSLandingData.pathName.contains(path_add))
			{
				// Coupon add pages always get the fixed "Coupon" title; list pages take the URL's
				// title parameter.
				result = "Coupon";
			}
			else if(CBSLandingData.pathName.contains(path_list))
			{
				result = CBSLandingData.title;
			}

		}
		else if(CBSLandingData.hostName.equals(HOST_NEWS))
		{
			result = context.getResources().getString(R.string.activity_news_all_title);
		}
		else if(CBSLandingData.hostName.equals(HOST_EVENT))
		{
			result = context.getResources().getString(R.string.activity_event_title);
		}
		else if(CBSLandingData.hostName.equals(HOST_GIFTISHOW))
		{
			result = context.getResources().getString(R.string.activity_giftishow_title);
		}
		
		return result;
	}

	/**
	 * Sets every CBSLandingData field from the URL, using "" for anything missing, so no value
	 * carries over from an earlier URL. A blank URL returns early and leaves the previous values
	 * in place.
	 */
	public static void parseCBSLanding(String _loadUrl)
	{

		if(_loadUrl.trim().length() <= 0){
			return;
		}

		Uri uri = Uri.parse(_loadUrl);

		if(uri == null){
			return;
		}

		isAroundShopDetail(_loadUrl);

		// CBSLanding
       	CBSLandingData.hostName = uri.getHost() != null ? uri.getHost() : "";
       	// Uri keeps the leading slash, e.g. "/detail"; path checks elsewhere use contains, so the
       	// slash does not matter.
       	CBSLandingData.pathName = uri.getPath() != null ? uri.getPath() : "";
       	CBSLandingData.title = uri.getQueryParameter("title") != null ? uri.getQueryParameter("title") : "";
       	// getQueryParameter returns values already percent-decoded.
       	CBSLandingData.id = uri.getQueryParameter("id") != null ? uri.getQueryParameter("id") : "";

       	// The event branch treats an empty idx as a request for the event list.
       	CBSLandingData.idx = uri.getQueryParameter("idx") != null ? uri.getQueryParameter("idx") : "";

       	// Around
       	CBSLandingData.shopId = uri.getQueryParameter("shop_id") != null ? uri.getQueryParameter("shop_id") : "";
       	CBSLandingData.shopName = uri.getQueryParameter("shop_name") != null ? uri.getQueryParameter("shop_name") : "";
       	CBSLandingData.branchCode = uri.getQueryParameter("branch_cd") != null ? uri.getQueryParameter("branch_cd") : "";
       	CBSLandingData.branchName = uri.getQueryParameter("branch_name") != null ? uri.getQueryParameter("branch_name") : "";


       	CBSLandingData.info_type = uri.getQueryParameter("info_type") != null ? uri.getQueryParameter("info_type") : "";
       	
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] uri : "+ uri);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] hostName : "+ CBSLandingData.hostName);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] pathName : "+ CBSLandingData.pathName);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] title : "+ CBSLandingData.title);
   		Log.d(logTag, "[CBSLandingData][parseCBSLanding] id : "+ CBSLandingData.id);
   		Log.d(logTag, "[CBSLandingData][parseCBSLanding] idx : "+ CBSLandingData.idx);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] shopId : "+ CBSLandingData.shopId);
      	Log.d(logTag, "[CBSLandingData][parseCBSLanding] shopName : "+ CBSLandingData.shopName);
        Log.d(logTag, "[CBSLandingData][parseCBSLanding] branchCode : "+ CBSLandingData.branchCode);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] branchName : "+ CBSLandingData.branchName);
       	Log.d(logTag, "[CBSLandingData][parseCBSLanding] info_type : "+ CBSLandingData.info_type);
	}

	/**
	 * Updates only shopId and leaves the other shared fields from the last full parse.
	 * DATA_AROUND_DETAIL gives "BRD000002135"; a URL without shop_id gives "".
	 */
	public static String getShopIdFromCBSData(String _loadUrl) {
		String result = "";
		
		if(_loadUrl.trim().length() <= 0){
			return result;
		}

		Uri uri = Uri.parse(_loadUrl);
		
		if(uri == null){
			return result;
		}

		CBSLandingData.shopId = uri.getQueryParameter("shop_id") != null ? uri.getQueryParameter("shop_id") : "";
		result = CBSLandingData.shopId;

		Log.d(logTag, "[CBSLandingData][getShopIdFromCBSData] shopId : " + CBSLandingData.shopId);

		return result;
	}

	public static boolean isAroundShopDetail(String _loadUrl){
		boolean retBool = false;

		if (_loadUrl.trim().length() > 0 && _loadUrl.contains(HOST_AROUND) && _loadUrl.contains(path_detail)) {
			retBool = true;
		}

		Log.d(logTag, "[CBSLandingData][isAroundShopDetail] retBool : " + retBool);
		return retBool;
	}

	/**
	 * Compared with equals against the parsed host, so a host matches only when it is exactly one
	 * of these strings.
	 */
	public static String HOST_NONE = "none";
	public static String HOST_MEMBERSHIP = "member";
	public static String HOST_AROUND = "around";
	public static String  HOST_COUPON = "coupon";
	public static String  HOST_NEWS = "news";
	public static String  HOST_GIFTISHOW = "giftishow";
	public static String  HOST_EVENT = "event";

	public static String  HOST_DIRECT_MEMBERSHIP = "direct_member";
	
	/**
	 * Path names are matched with contains against the parsed path, not with equals.
	 */
	public static String path_add = "add";
	public static String path_detail = "detail";
	public static String path_list  = "list";
	
	/**
	 * Reads the user's cards for membId and closes the database before the logging loop. It
	 * returns the last entry of the list, or null when the list is empty.
	 */
	public MembListBean getUserMembershipCard(Context context, String membId)
	{

		MembDbAdapter memb_db = new MembDbAdapter(context);
		memb_db.open();
		ArrayList<MembListBean> arrayMemb = memb_db.getUserMembList(membId);
		memb_db.close();

		Log.d(logTag, "[dev2016.06.13]arrayMemb.size() : " + arrayMemb.size());

		for (int k = 0; k < arrayMemb.size(); k++) {
			MembListBean list = (MembListBean) arrayMemb.get(k);
			Log.d(logTag, "[dev2016.06.13]arrayMemb getMemb_id : " + list.getMemb_id());
			Log.d(logTag, "[dev2016.06.13]arrayMemb getUser_memb_id : " + list.getUser_memb_id());
			Log.d(logTag, "[dev2016.06.13]arrayMemb getName : " + list.getName());
			Log.d(logTag, "[dev2016.06.13]arrayMemb getChg_day : " + list.getChg_day());
			Log.d(logTag, "[dev2016.06.13]arrayMemb getInfo : " + list.getInfo());
			Log.d(logTag, "[dev2016.06.13]arrayMemb getSeq : " + list.getSeq());

		}

		if( arrayMemb.isEmpty() == false)
		{
			// The last element is chosen, so the adapter's query order decides which card wins
			// among duplicates.
			return arrayMemb.get(arrayMemb.size() - 1);
		}
		
		return null;

	}	

	/**
	 * Landing data parsed from a CBS push URL (App To App Rule).
	 */
	public static class CBSLandingData {

		// CBSLanding
		public static String hostName 		= "";
	    /**
	     * Every field is static and starts as "", and parseCBSLanding stores "" for anything
	     * missing, so callers can use equals and contains without null checks.
	     */
	    public static String pathName 		= "";
	    public static String title 		= "";
	    public static String id 			= "";
	    public static String idx			= "";

	    //around
	    public static String shopId 		= "";
	    /**
	     * Holds the Uri-decoded value; MoveToLandingPageByAppToAppRule decodes it once more as
	     * euc-kr before use.
	     */
	    public static String shopName 		= "";
	    public static String branchCode 	= "";
	    public static String branchName 	= "";
	    
	    //coupon
	    public static String info_type 	= "";
	}
}
