/*
 * Routes incoming view links to the app's loading screen, each with its own target. onCreate
 * starts a data sync with an OutLinkSyncCallback, then sends links that lack a host or a query
 * straight to Loading2 and closes. link() reads the launch intent again and acts on the host:
 * coupon, member and event links open Loading2 with TYPE and ID extras, links in the app's own
 * scheme save the goto/rand_type and rand_txt values to shared preferences, and a host containing
 * "luck" starts a second sync. Two static flags record, for the rest of the process, that an
 * external link was handled.
 */
package com.kt.android.showtouch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import unnamed.LuckSyncCallback;
import unnamed.OutLinkSyncCallback;

/**
 *  [클래스명 : <code>OutLinkActivity</code>]
 * 
 *         외부링크 처리 액티비티
 */

public class OutLinkActivity extends Activity {
final String TAG = "OutLinkActivity";
	
	/**
	 * Set true in onCreate and nothing here sets it back to false, so once any link has opened
	 * this screen it stays true for the life of the process.
	 */
	public static boolean isOutLink = false;
	
	/**
	 * Set true only in link() when the URI uses the app's own scheme and has both a host and a
	 * query; like isOutLink it is static and is never cleared here.
	 */
	public static boolean isOutLinkActivity = false;
	
	// ================================================================================
	// Constants
	// ================================================================================

	private final String MEMBERSHIP = "membership";
	/**
	 * Compared both against the URI host in link() and against mStrFlag in the exception handler.
	 */
	private final String COUPON = "coupon";
	/**
	 * Compared against uri.getScheme() in link() to decide whether the goto/rand values are saved
	 * to preferences.
	 */
	private final String SCHEME = "mocawallet";	
	
	// ================================================================================
	// Variables
	// ================================================================================

	public Context mContext;
	
	public static final String KEY_OUTLINK_TYPE = "KEY_OUTLINK_TYPE";
	
	/**
	 * String codes for link targets; code that compares them uses the literal values, so a
	 * constant can be renamed but its value must not change.
	 */
	public interface OutLinkCode{
		public static final String GIFTI_SHOW = "gifti_show";
		
		/** "gnb_card" GNB메뉴 바로가기 */
		public static final String GNB_CARD = "gnb_card";
		/** "gnb_coupon" GNB메뉴 바로가기 */
		public static final String GNB_COUPON = "gnb_coupon";
		/** "gnb_around" GNB메뉴 바로가기 */
		public static final String GNB_AROUND = "gnb_around";
		
		/** "recommend_app" 추천앱 */
		public static final String RECOMMEND_APP = "recommend_app";	
		/** "app_ver_info" 버전 정보 */					
		public static final String APP_VER_INFO = "app_ver_info";
		/** "terminate_service" 서비스 해지 안내 */			
		public static final String TERMINATE_SERVICE = "terminate_service";
		
		/** "inquiry" 1:1문의 */ 
		public static final String INQUIRY = "inquiry";	
		/** "service_faq" 자주 묻는 질문 */			
		public static final String SERVICE_FAQ = "service_faq";
		
		/** "push_setting" 단말 설정화면의 푸시설정 */
		public static final String PUSH_SETTING = "push_setting";
		/** "private_info_setting" 단말 설정화면의 개인정보 수집 및 이용 동의 */			
		public static final String PRIVATE_INFO_SETTING = "private_info_setting";
		/** "my_point" 캡처 포인트 */
		public static final String MY_POINT = "my_point";
		
		/** "lock_setting" 설정 잠금 */
		public static final String LOCK_SETTING = "lock_setting";
		/** "direct_reg_memb_mng" 바로 등록한 멤버쉽 관리 */
		public static final String DIRECT_REG_MEMB_MNG = "direct_reg_memb_mng";
		/** "usim_mng" USIM 변경 등록 */
		public static final String USIM_MNG = "usim_mng";
		/** "nfc_tag" NFC Tag 바로가기 */
		public static final String NFC_TAG = "nfc_tag";
		/** "picture_card" 사진 등록카드 display 바로가기 */
		public static final String PICTURE_CARD = "picture_card";
		
		/** "picture_card_mng" 사진 등록카드 관리 바로가기 */
		public static final String PICTURE_CARD_MNG = "picture_card_mng";
		
		public static final String OPERATION_GUIDE = "operation_guide";// 기능 가이드 바로가기
		
		/** "even" 전체 */
		public static final String RAND_TYPE = "even";
		/** "new_all" 최신정보 전체 */
		public static final String NEW_ALL = "new_all";
		/** "new_event" 최신정보 이벤트 */
		public static final String NEW_EVENT = "new_event";
		/** "new_notice" 최신정보 공지 */
		public static final String NEW_NOTICE = "new_notice";
		/** "new_recommend" 최신정보 추천 */
		public static final String NEW_RECOMMEND = "new_recommend";

		/** "my_coupon" 쿠폰 전체 */
		public static final String MY_COUPON = "my_coupon";
		/** "my_clip" 쿠폰 클립 */
		public static final String MY_CLIP = "my_clip";

		/** "around_all" 마라가기전에 전체 */
		public static final String AROUND_ALL = "around_all";
		/** "around_food" 마라가기전에 음식점 */
		public static final String AROUND_FOOD = "around_food";
		/** "around_life" 마라가기전에 생활 */
		public static final String AROUND_LIFE = "around_life";
		/** "around_dessert" 마라가기전에 디저트/베이커리 */
		public static final String AROUND_DESSERT = "around_dessert";
		/** "around_leisure" 마라가기전에 레져 */
		public static final String AROUND_LEISURE = "around_leisure";
		/** "around_fashion" 마라가기전에 패션 */
		public static final String AROUND_FASHION = "around_fashion";
		/** "around_beauty" 마라가기전에 뷰티/헬스 */
		public static final String AROUND_BEAUTY = "around_beauty";
		/** "around_drink" 마라가기전에 주류바 */
		public static final String AROUND_DRINK = "around_drink";
		/** "around_etc" 마라가기전에 기타 */
		public static final String AROUND_ETC = "around_etc";

	}
	
	 @Override
	    protected void onDestroy() {
	        Log.d(TAG, "onDestroy");
	        super.onDestroy();
	    }
	
	// ================================================================================
	// Events
	// ================================================================================

	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        // The sync call below runs before the URI is checked, so it starts even for a link that is
        // then redirected to Loading2.
        super.onCreate(savedInstanceState);
        
       Log.d(TAG, "onCreate");
        isOutLink = true;
        mContext = OutLinkActivity.this;
        // Kept in the mocaConstants field declared at the bottom of the class.
        mocaConstants = MocaConstants.getInstance(mContext);
        
        // The callback holds this activity; link() is public and can be driven from outside once
        // the sync is done.
        DataSyncManager.getInstance(OutLinkActivity.this, new OutLinkSyncCallback(OutLinkActivity.this)).loadApiDataSync();
        
        Intent intent = getIntent();
        // Only ACTION_VIEW intents are checked; any other action leaves the activity open without
        // a redirect.
        if (intent != null) {
        	 String scheme = intent.getAction();
        	if (Intent.ACTION_VIEW.equals(scheme)){
            	Uri uri = intent.getData();
            	
                Log.d(TAG, "uri.getHost() :"+ uri.getHost());
                Log.d(TAG, "uri.getFragment() :"+ uri.getFragment());
                Log.d(TAG, "uri.getLastPathSegment() :"+ uri.getLastPathSegment());
                Log.d(TAG, "uri.getPath() :"+ uri.getPath());
                Log.d(TAG, "uri.getPort() :"+ uri.getPort());
                Log.d(TAG, "uri.getQuery() :"+ uri.getQuery());
                Log.d(TAG, "uri.getSchemeSpecificPart() :"+ uri.getSchemeSpecificPart());
                Log.d(TAG, "uri.getScheme() :"+ uri.getScheme());
                
                // 호스트나 쿼리가 없으면 로딩 화면으로 이동
            	if (uri.getHost() == null || uri.getHost().length() <= 0 || uri.getQuery() == null || uri.getQuery().length() <= 0) {
            		Log.d(TAG,"uri.getHost()= null else");
        			
        			Intent loadingIntent = new Intent(OutLinkActivity.this, Loading2.class);
        			// setFlags replaces any earlier flags; SINGLE_TOP makes Android reuse a
        			// Loading2 that is already on top instead of stacking a new one.
        			loadingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			loadingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        			startActivity(loadingIntent);
        			finish();
            	}
        	}
        }
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	     
	    // Checked each time the activity becomes visible, not only at creation, so a permission
	    // revoked in the meantime is also caught.
	    if (Func.isDeviceMarshmallow()) {
			if (!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				// 권한이 모두 허용되지 않은 경우 프로세스 종료
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent is not passed to setIntent here, so getIntent() in link() still returns the
		// intent that first created the activity.
		if (intent != null && intent.getData() != null) {
        		Uri uri = intent.getData();
            	            	
                Log.d(TAG, "uri.getHost() :"+ uri.getHost());
                Log.d(TAG, "uri.getFragment() :"+ uri.getFragment());
                Log.d(TAG, "uri.getLastPathSegment() :"+ uri.getLastPathSegment());
                Log.d(TAG, "uri.getPath() :"+ uri.getPath());
                Log.d(TAG, "uri.getPort() :"+ uri.getPort());
                Log.d(TAG, "uri.getQuery() :"+ uri.getQuery());
                Log.d(TAG, "uri.getSchemeSpecificPart() :"+ uri.getSchemeSpecificPart());
                Log.d(TAG, "uri.getScheme() :"+ uri.getScheme());
                
            	// Same host-and-query rule as in onCreate; only a link that fails it is acted on
            	// here.
            	if (uri.getHost() != null && uri.getHost().length() > 0 && uri.getQuery() != null && uri.getQuery().length() > 0) {
            		
            	}else{
            		Log.d(TAG,"uri.getHost()= null else");
        			
        			Intent uriIntent = new Intent(OutLinkActivity.this, Loading2.class);
        			uriIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			uriIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        			startActivity(uriIntent);
        			finish();
            	}
        }
	}

	/**
	 * The whole body sits in a try, so a null URI or host, or any other runtime error, falls into
	 * the catch, which still opens Loading2.
	 */
	public final void link(){
		try {
			Intent intent = getIntent();
			if (Intent.ACTION_VIEW.equals(intent.getAction())){
				Uri uri = intent.getData();
				Log.d(TAG, "uri.getHost() :" + uri.getHost());
				Log.d(TAG, "uri.getFragment() :" + uri.getFragment());
				Log.d(TAG, "uri.getLastPathSegment() :" + uri.getLastPathSegment());
				Log.d(TAG, "uri.getPath() :" + uri.getPath());
				Log.d(TAG, "uri.getPort() :" + uri.getPort());
				Log.d(TAG, "uri.getQuery() :" + uri.getQuery());
				Log.d(TAG, "uri.getSchemeSpecificPart() :" + uri.getSchemeSpecificPart());
				Log.d(TAG, "uri.getScheme() :" + uri.getScheme());

				// With a host and a query, the scheme check below runs first and the host dispatch
				// after it. finish() does not return, so an own-scheme link with a coupon, member
				// or event host is saved to preferences and also opens its detail screen.
				if (uri.getHost() != null && uri.getHost().length() > 0 && uri.getQuery() != null && uri.getQuery().length() > 0) {

					if (uri.getScheme().equals(SCHEME)) {
						isOutLinkActivity = true;

						String goto_type = uri.getQueryParameter("goto");
						String rand_type = uri.getQueryParameter("rand_type");
						String rand_txt = uri.getQueryParameter("rand_txt");

						Log.d(TAG, "[link] uri.getQueryParameter(\"goto\") :" + uri.getQueryParameter("goto"));

						Log.d(TAG, "[link] type : " + goto_type);
						Log.d(TAG, "[link] rand_type : " + rand_type);
						Log.d(TAG, "[link] rand_txt : " + rand_txt);

						// goto wins over rand_type. For example, ?goto=my_coupon&rand_type=even
						// stores "my_coupon" under "outlink", while ?rand_type=even alone stores
						// "even".
						if (goto_type != null) {
							rand_type = goto_type;
						}
						Log.d(TAG, "[link] type : " + rand_type);

						MocaSharedPreference.getInstance(this).setPrefString("outlink", rand_type);
						// rand_txt is saved as read, so it can be null when the parameter is
						// absent.
						MocaSharedPreference.getInstance(this).setPrefString("rand_txt", rand_txt);
						finish();

					}
					if (uri.getHost().equals(COUPON)) {
						Log.d(TAG, "coupon info");

						Intent intentMain = new Intent(OutLinkActivity.this, Loading2.class);
						intentMain.putExtra("TYPE", "COUPON_DETAIL");
						intentMain.putExtra("ID", uri.getQueryParameter("id"));
						intentMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(intentMain);

						finish();

					} else if (uri.getHost().equals("member")) {
						Log.d(TAG, "membership info");
						Intent intentMain = new Intent(OutLinkActivity.this, Loading2.class);
						intentMain.putExtra("TYPE", "MEMBERSHIP_DETAIL");
						intentMain.putExtra("ID", uri.getQueryParameter("id"));
						intentMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(intentMain);

						finish();
					} else if (uri.getHost().equals("event")) {
						Log.d(TAG, "mocawallet://event");
						Intent outIntent = new Intent(mContext, Loading2.class);
						outIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						outIntent.putExtra("TYPE", "EVENT");
						outIntent.putExtra("ID", uri.getQueryParameter("id"));
						outIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(outIntent);
						finish();
					}else {
						Log.d(TAG, "uri.getQuery() not null else uri.getHost() : " + uri.getHost());
						Intent uriIntent = new Intent(OutLinkActivity.this, Loading2.class);
						startActivity(uriIntent);
						finish();
					}


				} else {
					// This branch is reached when the host or the query is missing. A null host
					// makes the equals calls below throw, which leads to the catch.
					Log.d(TAG, "else uri.getQuery() null ");

					// "pay" opens Loading2 with TYPE CREDIT but without the SINGLE_TOP flag or
					// launcher category that the other targets use.
					if (uri.getHost().equals("pay")) {

						Intent intentRand = new Intent(this, Loading2.class);
						intentRand.putExtra("TYPE", "CREDIT");
						startActivity(intentRand);
						finish();

					} else if (uri.getHost().equals("shop")) {
						// shop 링크는 처리하지 않음

					} else if (uri.getHost().equals("member")) {
						Log.d(TAG, "mocawallet://member");
						Intent starIntent = new Intent(this, Loading2.class);
						starIntent.putExtra("TYPE", "MEMBERSHIP");
						starIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						starIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(starIntent);

						finish();
					} else if (uri.getHost().equals(COUPON)) {
						Intent couponIntent = new Intent(this, Loading2.class);
						couponIntent.putExtra("TYPE", "COUPON");
						couponIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						couponIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(couponIntent);

						finish();
					} else if (uri.getHost().equals("event")) {
						Log.d(TAG, "mocawallet://event");
						Intent outIntent = new Intent(mContext, Loading2.class);
						outIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						outIntent.putExtra("TYPE", "EVENT");
						// There is no usable query in this branch, so getQueryParameter returns
						// null and the ID extra is null.
						outIntent.putExtra("ID", uri.getQueryParameter("id"));
						outIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(outIntent);
						finish();

					} else if (uri.getHost().contains("luck")) {
						Log.d(TAG, "mocawallet://goto_luck");
						DataSyncManager.getInstance(mContext, new LuckSyncCallback(OutLinkActivity.this)).loadApiDataSync();
					}
				}
			  }else{
					Log.d(TAG,"uri.getHost()= null else");
	    			
	    			Intent uriIntent = new Intent(OutLinkActivity.this, Loading2.class);
	    			uriIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			uriIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    			startActivity(uriIntent);
	    			finish();
	        }
		}catch (Exception e) {
			Log.e(TAG, "[link] Exception " + e);
			// The fallback target depends on mStrFlag. "coupon" opens the coupon list and
			// "membership" the membership list; in every other case the final else opens Loading2
			// with no TYPE.
			if (mStrFlag.equals(COUPON)) {
				Log.d(TAG, "exception cpn");
				Intent intent = new Intent(this, Loading2.class);
				intent.putExtra("TYPE", "COUPON");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(intent);
				finish();
			}
			if (mStrFlag.equals(MEMBERSHIP)) {
				Log.d(TAG, "exception cpn");
				Intent intent = new Intent(this, Loading2.class);
				intent.putExtra("TYPE", "MEMBERSHIP");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(this, Loading2.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * Compared in link()'s catch to choose the fallback screen; it starts as an empty string.
	 */
	private String mStrFlag = "";
	
	/**
	 * Set in onCreate from MocaConstants.getInstance with this activity as the context.
	 */
	public MocaConstants mocaConstants;

}
