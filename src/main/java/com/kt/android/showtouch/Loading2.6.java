package com.kt.android.showtouch;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import java.net.URLDecoder;

import org.json.JSONObject;
import unnamed.ShowHomeTabTask;
import unnamed.ShowThirdTabTask;
import unnamed.LuckInfoSyncListener;

public class Loading2 extends SlidingFragmentActivity implements OnClickListener, AroundFragmentIndex, CardFragmentListener, CouponFragmentListener {

	private static final String logTag = Loading2.class.getSimpleName();
	
	private RelativeLayout centerLayout;
	private RelativeLayout rootLayout;

	private ImageView tab3Icon;
	
	private Button newsTabButton;
	
	private String newsUrl = MocaNetworkConstants.Url.URL_NEWS;
	
	public MocaSharedPreference prefs;
	private MocaConstants constants;
	private Context context;
	
	public static boolean isPush = false;
	
	public boolean beaconPopupShown = false;
	public Button actionButton = null;
	
	
	
	
	// 푸시의 URL이 네이티브 메뉴 URL이면 해당 뉴스 탭으로 이동한다.
	private boolean handleNativeMenuUrl(String url) {
		// True whenever the URL contains the native-menu prefix, even for an unknown menu id, so
		// the caller then opens no web page.
		boolean gotoNativeMenus = false;
		if (url.contains("mocawallet://native_menu/")) {
			gotoNativeMenus = true;
			String menu_id = url.substring("mocawallet://native_menu/".length());
			Log.d(logTag, "gotoNativeMenuFromPush : memu_id : " + menu_id);
			if (menu_id.equals("news_all")) {
				// newsUrl is set before performClick, which runs the tab button's click listener
				// synchronously.
				newsUrl = MocaNetworkConstants.Url.URL_NEWS;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_recommend")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS2;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_event")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS3;
				newsTabButton.performClick();
			} else if (menu_id.equals("news_notice")) {
				newsUrl = MocaNetworkConstants.Url.URL_NEWS4;
				newsTabButton.performClick();
			}
		}
		return gotoNativeMenus;
	}
	
	public void getPushMsg() {
		Log.d(logTag, "[getPushMsg] isPush1 : " + isPush);
		Log.d(logTag,"[getPushMsg][clip_notification] intent1 = " + getIntent());
		
		// Runs only when the activity was opened from a notification and not through the widget; a
		// normal launch leaves any stored push data untouched.
		if(!GlobalApps.isAccessWidget && Func.isLaunchFromNotification(getIntent())) {
	        SharedPreferences settings = getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
			String data = settings.getString("PUSH_DATA", "");
			String type = "";
			String val = "";
			String shop_id = "";
			
			// An empty or missing PUSH_DATA counts as no push.
			if(data != null && data.length() > 0) {
				isPush = false;
				
				NotificationManager notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				notiManager.cancel(1333);
				
				// The stored push is removed and committed before parsing, so a malformed payload
				// is not handled again on the next launch.
				SharedPreferences.Editor edit = settings.edit();
				edit.remove("PUSH_DATA");
				edit.commit();
				try {
					JSONObject obj = new JSONObject(data);
					// 타입은 VAL까지 읽은 뒤에 반영한다 (파싱 실패 시 빈 값 유지)
					String pushType = obj.get("TYPE").toString();
					val = obj.get("VAL").toString();
					type = pushType;
					
					Log.d(logTag, "[getPushMsg] data : "+data);
					Log.d(logTag, "[getPushMsg] type : "+type);
					Log.d(logTag, "[getPushMsg] val : "+val);
					
					if(type != null && type.equals("CBSPUSH")) {
						Log.d(logTag, "[getPushMsg][CBSPUSH] in~~~~~~~~~~~~~ ");
						MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context,val);
						val = "";
						shop_id = "";
					}
					// 멤버십일 경우
					// 멤버십 DB에서 멤버십 정보를 가져와서 등록 여부를 판단해서 등록인 경우 멤버십 카드 상세 그외는 멤버십 등록 화면으로 이동한다.
					else if (type != null && type.equals("MEMD")) {
						MembDbAdapter membDbAdapter = new MembDbAdapter(context);
						MembListBean membBean = new MembListBean();
						try {
							// If this lookup throws, the finally block still runs with the empty
							// bean created above, so the screen choice falls back to the branch
							// for a non-registered membership.
							membDbAdapter.open();
							// 멤버십 정보를 가져온다.
							membBean = membDbAdapter.getMembershipInfo(val);

						}catch(Exception e) {
							Log.e(logTag, "[getPushMsg]getMembershipInfo exception "+e);
						} finally {
							Log.d(logTag, "[getPushMsg]memberShip is finally");							
							String my_yn = membBean.getMy_yn();
							
							membDbAdapter.close();
							
							Log.d(logTag, "[getPushMsg]membership : "+(my_yn != null && my_yn.equals("Y")));
							
							// 만약 my_yn 이 null이거나 Y가 아닌 경우
							if (my_yn == null || !my_yn.equals("Y")) {
								
								Log.d(logTag, "[getPushMsg]memberShip is not my");
								
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("FLAG", 18);
								i.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(val, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
								i.putExtra("ID", val);
								i.putExtra("TITLE", membBean.getName());
								startActivity(i);
							}
							else {
								Log.d(logTag, "[getPushMsg]memberShip is not my");
								
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(2131230976));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 30);
								context.startActivity(i);
							}
						}
						// val and shop_id are cleared in every branch except SHOP (keeps shop_id)
						// and CPND (keeps val), so the report below sends only those ids.
						val = "";
						shop_id = "";
					}
					else if(type!=null && type.equals("O2O2")){
						
						// split takes a regex, so the pipe is escaped; "123|A01" gives ID "123"
						// and BRANCH_CD "A01". A value without a pipe throws and is handled by the
						// outer catch.
						String tmp[] = val.split("\\|");
						
						Intent i = new Intent(this, MocaActivity.class);
						i.putExtra("ID", tmp[0]);
						i.putExtra("BRANCH_CD", tmp[1]);
						i.putExtra("TITLE", "");
						i.putExtra("CATEGORY", "NC");
						i.putExtra("JIJUM", "");
						i.putExtra("DISTANCE", "");
						i.putExtra("IS_TOP", false);
						i.putExtra("IS_KOC", false);
						i.putExtra("FLAG", 100);
						
				        startActivity(i);
				        val = "";
				        shop_id = "";
					}
					else if(type!=null && type.equals("SHOP")){
						
						// For SHOP, VAL is itself a JSON object; shop and branch names arrive
						// URL-encoded as EUC-KR, and distance is optional.
						JSONObject jPush = new JSONObject(val);
						
						Log.d(logTag, "[getPushMsg]Loading getPushMsg() type==SHOP ");
		        		Intent i = new Intent(this, MocaActivity.class);
		        		i.putExtra("ID", jPush.getString("shop_id"));
		        		i.putExtra("BRANCH_CD", jPush.getString("branch_cd"));
		        		i.putExtra("TITLE", URLDecoder.decode(jPush.getString("shop_name"), "euc-kr"));
		        		i.putExtra("CATEGORY", "NC");
		        		i.putExtra("JIJUM", URLDecoder.decode(jPush.getString("branch_name"), "euc-kr"));
		        		if (jPush.has("distance")) {
		        			i.putExtra("DISTANCE", jPush.getString("distance"));
		        		}
		        		i.putExtra("IS_TOP", false);
		        		i.putExtra("IS_KOC", false);
		        		i.putExtra("FLAG", 100);
		                startActivity(i);
		                // shop_id is kept so the report below carries the pushed shop.
		                shop_id = jPush.getString("shop_id");
		                
		                Log.d(logTag, "val"+val);
		                
		                val = "";
					}
					else if(type!=null && type.equals("EVEN")) {
						Intent i = new Intent(context, MocaActivity.class);
						i.putExtra("TITLE", context.getString(2131230976));
						// A customer id of "NEW" gets a URL without cust_id.
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx= "+ val +"&os=android");
						} else {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsEventView.php?idx= "+ val +"&cust_id="+ AES256Cipher.getAesMsg(constants.CUST_ID) +"&os=android");
						}
						i.putExtra("FLAG", 18);
						context.startActivity(i);
						val = "";
						shop_id = "";
					}
					else if (type != null && type.equals("CPND")) {
						
						// Starts as "", so a failed coupon lookup opens the FLAG 22 screen rather
						// than the detail.
						String my_yn = "";
						
						// 쿠폰일 경우
						// 쿠폰 DB에서 상세 데이터를 만들기 위한 쿠폰정보를 가져온다.
						CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(context);
						CpnListBean cpnBean = new CpnListBean();
						try {
							cpnDbAdapter.open();
							// 쿠폰 정보를 가져온다.
							cpnBean = cpnDbAdapter.getById(val);
							my_yn = cpnBean.getMy_yn();
						}catch(Exception e) {
							Log.e(logTag, "[getPushMsg]getById Exception "+e);
						} finally {
							cpnDbAdapter.close();
							
							// my_yn이 Y인 경우만 상세, 그 외는 다른 화면
							if (my_yn != null && my_yn.equals("Y")) {
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(2131230976));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 21);
								context.startActivity(i);
							} else {
								Intent i = new Intent(context, MocaActivity.class);
								i.putExtra("TITLE", context.getString(2131230976));
								i.putExtra("ID", val);
								i.putExtra("FLAG", 22);
								context.startActivity(i);
							}
						}
						// val is not cleared here, so the report sends the coupon id as cpn_id.
						shop_id = "";
					}// 쿠폰 
					else if(type != null && type.equals("MEMI")){
						// Posted to the view's message queue, so the tab switch runs on the UI
						// thread after the current work finishes.
						centerLayout.post(new ShowHomeTabTask(this));
						val = "";
						shop_id = "";
					}// 멤버십 
					else if(type != null && type.equals("CPNI")){
						centerLayout.post(new ShowThirdTabTask(this));
						val = "";
						shop_id = "";
					}// 쿠폰
					else if(type != null && type.equals("MULT")){
						// No action for MULT; only the report below is sent.
						val = "";
						shop_id = "";
					}
					else if(type != null && type.equals("WEBU")){
						Log.d(logTag, "WEBU, val : "+val);
						if (!handleNativeMenuUrl(val)) {
							Intent i = new Intent(context, MocaActivity.class);
							i.putExtra("URL", val);
							i.putExtra("TITLE", "CLiP");
							i.putExtra("FLAG", 18);
							context.startActivity(i);
						}
						val = "";
						shop_id = "";
					}
					else if(type != null && type.equals("NOTI")){
						Intent i = new Intent(context, MocaActivity.class);
						i.putExtra("TITLE", context.getString(2131230976));
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsNoticeView.php?idx= "+ val +"&os=android");
						} else {
							i.putExtra("URL", "https://news.example/app_nw/news/NewsNoticeView.php?idx= "+ val +"&cust_id="+ AES256Cipher.getAesMsg(constants.CUST_ID) +"&os=android");
						}
						i.putExtra("FLAG", 18);
						context.startActivity(i);
						val = "";
						shop_id = "";
					}else if(type !=  null && type.equals("LUCK")) {
						DataSyncManager.getInstance(context, new LuckInfoSyncListener(this)).loadAppState();
						val = "";
						shop_id = "";
					}
					else {
						val = "";
						shop_id = "";
					}
				} catch(Exception e) {
					// A parse or lookup failure still reaches the report, with whatever type was
					// set before the failure and an empty cpn_id.
					val = "";
					Log.e(logTag, "[getPushMsg] Exception "+e);
					isPush = false;
					 
					edit.remove("PUSH_DATA");
					edit.commit();
				}
				// Sent once for every stored push, whether handling succeeded or failed.
				Func.BackOffice(this, "btn083", "?user_id"
					+ "=" + AES256Cipher.getAesMsg(constants.CUST_ID)
					+ "&push_type"
					+ "=" + type
					+ "&shop_id"
					+ "=" + shop_id
					+ "&cpn_id"
					+ "=" + val);
			}
			else {
				Log.d(logTag, "[getPushMsg] is not push!");
				isPush = false;
			}
		}
	}
	
}
