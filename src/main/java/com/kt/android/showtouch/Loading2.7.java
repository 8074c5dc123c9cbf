package com.kt.android.showtouch;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatia.lib.CBSAPIs;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.cbs.MocaCBSUtil;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.newaround.AroundFragment.AroundFragmentIndex;
import com.kt.android.showtouch.fragment.newcard.CardFragment.CardFragmentListener;
import com.kt.android.showtouch.fragment.newcoupon.CouponFragment.CouponFragmentListener;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import java.net.URLDecoder;
import java.util.Timer;

import org.json.JSONObject;
import unnamed.LuckPushSyncListener;
import unnamed.MainDataSyncListener;
import unnamed.DeviceCheckThread;
import unnamed.RestartThreadTask;
import unnamed.ShowHomeTabRunnable;
import unnamed.ShowThirdTabRunnable;

public class Loading2 extends SlidingFragmentActivity implements View.OnClickListener, AroundFragmentIndex, CardFragmentListener, CouponFragmentListener
{
	private MocaConstants constants;
	public MocaSharedPreference prefs;

	private Context context;

	// pushmsg
	public static boolean isPush = false;
	public static boolean isStop = false;

	private final static String TAG = Loading2.class.getSimpleName();

	public static String mReceipCD = "";
    private int mUsimRetryCount = 0;
    private int mUsimMaxRetries = 5;
    private DeviceCheckThread mUsimChecker;

    // 체크 실패 여부
    private boolean isForeground;

    private Button menuButton;
    private TextView titleTextView;
    private ImageView titleImageView;
    private Button actionButton;
    private TextView badgeTextView;
    private RelativeLayout centerLayout;
    private TextView messageTextView;
    private ImageView iconImageView;
    public Button leftButton = null;
    public Button rightButton = null;
    private TextView homeTabTextView = null;
    private TextView secondTabTextView = null;
    private TextView thirdTabTextView = null;
	Button secondaryButton = null;
    public boolean isReceiptSetting = false;

	public void callbackApiAppEnd(PointBean pointBean) {
		if (pointBean == null || pointBean.getRetcode() == null) {
			return;
		}

		if ("OK".equals(pointBean.getRetcode())) {
			Log.d(TAG, "[callbackApiAppEnd] retCode: " + pointBean.getRetcode() + ", retmsg" + pointBean.getRetmsg());
			new StatisticsManager(context).clearParam();
		}
	}

	public void errorApiAppEnd() {

	}

    public void getPushMsg(String func, Intent pIntent) {

        Log.d(TAG, "[getPushMsg] isPush2 : " + isPush);
        Log.d(TAG, "[getPushMsg] origin : " + func);

        Intent intent2 = pIntent;
        Log.d(TAG, "[getPushMsg][clip_notification] intent2 = " + getIntent());
        if ( Func.isLaunchFromNotification( intent2 ) ) {
            GlobalApps.isPush = true;
            final SharedPreferences preferences = getSharedPreferences( "TestShared.xml", Context.MODE_PRIVATE );
            String push_data = preferences.getString("PUSH_DATA", "");

            Log.d(TAG, "[getPushMsg] isPush2 push_data = " + push_data);

            // PUSH_DATA가 있는경우에는 PUSH_DATA를 청소하고 처리
            if (push_data != null && push_data.length() > 0) {
                isPush = false;

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1333);

                // EDIT를 이용해서 PUSH_DATA를 지우고
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("PUSH_DATA");
                editor.commit();

                JSONObject pushData;

                try {
                    pushData = new JSONObject( push_data );

                    String pushType = pushData.get("TYPE").toString();
                    String pushVal = pushData.get("VAL").toString();

                    Log.d(TAG, "[getPushMsg] data [" + push_data + "] type [" + pushType + "] val [" + pushVal + "]");

                    // CBS에 의한 푸쉬 수신
                    if (pushType != null && pushType.equals("CBSPUSH")) {
                    	String str = CBSAPIs.requestContent( context, pushVal );
                        if (str == null || str.isEmpty() == true) {
                            return;
                        }

                        Log.d(TAG, "[getPushMsg][CBS] Received " + str);

                        JSONObject obj = new JSONObject( str );
                        String errCode = obj.getString("ErrCode");

                        if("SUCCESS".equals(errCode)){
                            String content = obj.getString("Content");
                            Log.d(TAG, "[getPushMsg][CBS] 요청성공 :  "+content );

                            MocaCBSUtil.getInstance(context).MoveToLandingPageByAppToAppRule(context, content);
                        }
                        else{
                        	Log.d(TAG, "[getPushMsg][CBS] 요청실패 : " + obj.getString("ErrCode"));
                        }

                    // 멤버쉽
                    } else if ( pushType != null && pushType.equals("MEMD") ) {

                        // 멤버십 상세
                        MembDbAdapter dbAdapter = new MembDbAdapter(context);
                        MembListBean membership = new MembListBean();

                        try {
                            // DB
                            dbAdapter.open();
                            membership = dbAdapter.getMembershipInfo(pushVal);
                        } catch ( Exception e ) {
                            Log.e(TAG, "[getPushMsg]getMembershipInfo Exception " + e);
                        } finally {
                            dbAdapter.close();

							String tempMyYn = membership.getMy_yn();
							if (tempMyYn != null && tempMyYn.equals("Y")) {
								// 마이 멤버십 이동
								Intent detail = new Intent(context, MocaActivity.class);
								detail.putExtra("TITLE", context.getString(R.string.menu_title_member_my));
								detail.putExtra("ID", pushVal);
								detail.putExtra("FLAG", 30);
								context.startActivity(detail);
							} else {
								// 멤버쉽 상세 MembAddBeforeDetail 이동
								Intent detail=new Intent(context, MocaActivity.class);
								detail.putExtra("FLAG", 18);
								detail.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(pushVal, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
								detail.putExtra("ID", pushVal);
								detail.putExtra("TITLE",membership.getName());
								startActivity(detail);
							}
                        }

                    // 제휴사 이벤트
                    } else if (pushType != null && pushType.equals("EVEN")) {

                        // 이벤트 상세
                        Intent detail=new Intent(context, MocaActivity.class);
                        detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));

                        if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW"))
                            detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsEventView.php?idx" + "= " + pushVal + "&os=android"); // 뉴스 이벤트 상세
                        else
                            detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsEventView.php?idx" + "= " + pushVal + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&os=android"); // 뉴스 이벤트 상세
                        detail.putExtra("FLAG", 18);
                        context.startActivity(detail);

                    // 쿠폰상세
                    } else if (pushType != null && pushType.equals("CPND")) {

                        // 쿠폰 상세
                        CpnDbAdapter dbAdapter = new CpnDbAdapter(context);
                        CpnListBean isCouponInfo = new CpnListBean();
                        String myYn = "";

                        try {
                            // DB
                            dbAdapter.open();
                            isCouponInfo = dbAdapter.getById(pushVal);
                            myYn = isCouponInfo.getMy_yn();
                        } catch ( Exception e ) {
                            Log.e(TAG, "[getPushMsg]getById Exception " + e);
                        } finally {
                            dbAdapter.close();

	                        if (myYn != null && myYn.equals("Y")) {
	                            // my 쿠폰
	                            Intent detail=new Intent(context, MocaActivity.class);
	                            detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));
	                            detail.putExtra("ID", pushVal);
	                            detail.putExtra("FLAG", 21);
	                            context.startActivity(detail);
	                        }
	                        else {

	                            if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
	                                Intent intentCoupon = new Intent(context, MocaActivity.class);
	                                intentCoupon.putExtra("FLAG", 1);
	                                context.startActivity(intentCoupon);
	                            } else {
	                                // 쿠폰 상세
	                                Intent detail=new Intent(context, MocaActivity.class);
	                                detail.putExtra("TITLE",context.getString(R.string.menu_title_member_my));
	                                detail.putExtra("ID", pushVal);
	                                detail.putExtra("FLAG", 22);
	                                context.startActivity(detail);
	                            }
	                        }
                        }

					// O2O 2.0
					} else if (pushType != null && pushType.equals("O2O2")) {

						String opts[] = pushVal.split("\\|");

						Intent shopDetail = new Intent(this, MocaActivity.class);
						shopDetail.putExtra("ID", opts[0]);
						shopDetail.putExtra("BRANCH_CD", opts[1]);
						shopDetail.putExtra("TITLE", "");
						shopDetail.putExtra("CATEGORY", "NC");
						shopDetail.putExtra("JIJUM", "");
						shopDetail.putExtra("DISTANCE", "");
						shopDetail.putExtra("IS_TOP", false);
						shopDetail.putExtra("IS_KOC", false);
						shopDetail.putExtra("FLAG", 100);
						startActivity(shopDetail);


                    // 제휴사 상세
                    } else if (pushType != null && pushType.equals("SHOP")) {
                        JSONObject data = new JSONObject( pushVal );
                        Log.d(TAG, "[getPushMsg] Loading getPushMsg(intent) type==SHOP ");

                        Intent shopDetail = new Intent( this, MocaActivity.class );
                        shopDetail.putExtra("ID", data.getString("shop_id"));
                        shopDetail.putExtra("BRANCH_CD", data.getString("branch_cd"));
                        shopDetail.putExtra("TITLE", URLDecoder.decode(data.getString("shop_name"), "euc-kr"));
                        shopDetail.putExtra("CATEGORY", "NC");
                        shopDetail.putExtra("JIJUM", URLDecoder.decode(data.getString("branch_name"), "euc-kr"));
                        if (data.has("distance"))
                            shopDetail.putExtra("DISTANCE", data.getString("distance"));
                        shopDetail.putExtra("IS_TOP", false);
                        shopDetail.putExtra("IS_KOC", false);

                        shopDetail.putExtra("FLAG", 100);
                        startActivity( shopDetail );

                        Log.d( TAG, "[getPushMsg]val" + pushVal );


					} else if (pushType != null && pushType.equals("MEMI")) {
						centerLayout.post(new ShowHomeTabRunnable(this));

					} else if (pushType != null && pushType.equals("CPNI")) {
						centerLayout.post(new ShowThirdTabRunnable(this));

					// 멀티푸시는 별도 처리 없음
					} else if (pushType != null && pushType.equals("MULT")) {

					// WEB - URL
					} else if (pushType != null && pushType.equals("WEBU")) {

                        Log.d(TAG, "WEBU, val : " + pushVal);
                        if (handleNativeMenuUrl(pushVal) == false) {
                        	// Native 메뉴용 URL이 아니면 일반 웹화면으로 표시함
                        	Intent intent = new Intent(context, MocaActivity.class);
                        	intent.putExtra("URL", pushVal);
                            intent.putExtra("TITLE", "CLiP");
                            intent.putExtra("FLAG", 18);
                            context.startActivity(intent);
                        }
                    // WEB - 새소식 공지
					} else if (pushType != null && pushType.equals("NOTI")) {
						Intent detail = new Intent(context, MocaActivity.class);
						detail.putExtra("TITLE", context.getString(R.string.menu_title_member_my));
						if (AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW"))
							detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx" + "= " + pushVal + "&os=android"); // 뉴스 공지 상세
						else
							detail.putExtra("URL", "https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx" + "= " + pushVal + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&os=android"); // 뉴스 공지 상세
						detail.putExtra("FLAG", 18);
						context.startActivity(detail);

					} else if (pushType != null && pushType.equals("LUCK")) {
						DataSyncManager.getInstance( context, new LuckPushSyncListener( this )).loadAppState();
					}

			} catch ( Exception e ) {
                    Log.e(TAG, "[getPushMsg] Exception " + e);
                    isPush = false;

                    // EDIT를 이용해서 PUSH_DATA를 지우고
                    editor.remove("PUSH_DATA");
                    editor.commit();
                }
            }
            else {
                Log.d( TAG, "[getPushMsg] is not push!" );
                isPush = false;
            }
        }
    }

	public static boolean checkUsim(Loading2 caller)
	{
		return caller.checkUsimState();
	}

	// USIM 상태 체크
	private boolean checkUsimState() {
		try{
			if (Func.isAirplaneModeOn(context)) {
				return true;
			}

	        boolean fnReqState = true;

			if (mUsimRetryCount == 0) {
				 while(checkUsimConstants() == false)
				 {
					// 3 초 간격으로 최대 mUsimMaxRetries 회 체크.
					if (mUsimRetryCount >= mUsimMaxRetries)
					{
						break;
					}

					TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					constants.PHONE_NO =  tm.getLine1Number() != null ? tm.getLine1Number().replace("+82", "0") : "";
					constants.OPERATOR_NAME = (tm.getNetworkOperatorName() != null ? tm.getNetworkOperatorName() : "");
					constants.USIM_STATE = tm.getSimState();
					Log.d(TAG, "[checkUsim][usim] retCnt = " + mUsimRetryCount);

					if (checkUsimConstants() == true)
					{
						break;
					}

					mUsimRetryCount++;

					SystemClock.sleep(3000);
				}
			}
			mUsimRetryCount = 0;

	        if(!Func.isOperatorKT(context)){
	        	// KT 외통신사인 경우
	        	if (constants.PHONE_NO == null || constants.PHONE_NO.length() == 0) {
	        		// 휴대폰 번호를 읽을 수 없는 경우
	        		isForeground = true;
					fnReqState = false;

					Log.d(TAG, "[checkUsim] false");
				}
	        } else {
	        	// KT 통신사인 경우
	        	if (constants.USIM_STATE == TelephonyManager.SIM_STATE_ABSENT || constants.PHONE_NO == null || constants.PHONE_NO.length() == 0) {
	        		// USIM이 장착 안 되어 있거나 또는 휴대폰 번호를 읽을 수 없는 경우
					isForeground = true;
					fnReqState = false;

					Log.d(TAG, "[checkUsim] false");
				}
	        }
			return fnReqState;
		} catch(Exception e) {
			Log.e(TAG, "[checkUsim] Exception " + e);
			return true;
		}
	}

	public static boolean checkOperator(Loading2 caller)
	{
		return caller.checkOperatorState();
	}

	private boolean checkOperatorState(){
		boolean fnReqState = true;
    	try{
	    	String packageName = getApplicationContext().getPackageName();
	    	if(Func.isOperatorKT(context) && packageName.equals("com.kt.ollehmywallet")){
            	// 올레월렛에서 KT 추가 체크
	        	isForeground = true;
    			fnReqState = false;
	        }
    	}catch(Exception e){
			Log.e(TAG, "[checkOperator] Exception " + e);
    	}
    	return fnReqState;
	}

	public static boolean checkPhoneNo(Loading2 caller)
	{
		return caller.checkPhoneNoState();
	}

	private boolean checkPhoneNoState(){
		boolean fnReqState = true;
    	if(constants.CUST_ID != null && !AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
			InfoDbAdapter infoDB = new InfoDbAdapter(context);
			InfoBean infoBean = null;

			try{
				infoDB.open();
				infoBean = infoDB.getInfo();
			}catch(Exception e){
				Log.e(TAG, "[checkWrongPhoneNo] Exception " + e);
			}finally{
				infoDB.close();
			}

			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        	constants.PHONE_NO =  tm.getLine1Number() != null ? tm.getLine1Number().replace("+82", "0") : "";

        	if(infoBean != null && infoBean.getPhoneNo() != null && infoBean.getPhoneNo().length() > 0){
        		if(constants.PHONE_NO != null && constants.PHONE_NO.length() > 0){
                	if(!constants.PHONE_NO.equals(infoBean.getPhoneNo())){
            			isForeground = true;
            			fnReqState = false;
            		}
        		}
        	}
    	}
		return fnReqState;
	}

	public void startChecker()
	{
		if (mUsimChecker == null)
		{
			mUsimChecker = new DeviceCheckThread(this);
		}

		RestartThreadTask restartChecker = new RestartThreadTask(this);
		Timer timer = new Timer();

		timer.schedule(restartChecker, 300);
	}

	public static void loadAppState2(Loading2 caller)
	{
		caller.loadAppStateNow();
	}

	private void loadAppStateNow()	{
		// 최신 데이터 업데이트
		DataSyncManager.getInstance( context, new MainDataSyncListener( this ) ).loadAppState();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		if (getIntent().getStringExtra("ACC_PATH") != null) {

			if (getIntent().getStringExtra("ACC_PATH").equals("WIDGET")) {
				GlobalApps.isAccessWidget = true;
			}
		}

		if (getIntent() != null && getIntent().getStringExtra("RECEIPT_CD") != null) {
			mReceipCD = getIntent().getStringExtra("RECEIPT_CD");
		}

        if (getIntent() != null) {
            isReceiptSetting = getIntent().getBooleanExtra("RECEIPT_SETTING", false);
        }

        Log.d(TAG, "[onNewIntent] " + intent + ", isStop : " + isStop);

		// App to App
        try{
			// 데이터가 없으면 예외로 App to App 처리를 건너뜀
			intent.getData().toString();
			MocaSharedPreference pref = MocaSharedPreference.getInstance(this);
			if (pref.getPrefBool("APPTOAPP", false) == true) {
				gotoAppToApp(intent);
			}

        }catch(Exception ex){
       		Log.e(TAG, "[onNewIntent] Exception " + ex);
        }
        /// App to App 끝

		getPushMsg("onNewIntent", intent);

		handleOutLink(intent);

		startLockScreenActivity("onNewIntent");

		if (AES256Cipher.getAesMsg(constants.CUST_ID).contains("NEW")) {

			Intent intentSignup = new Intent(context, MocaActivity.class);
			intentSignup.putExtra("FLAG", 1);
			context.startActivity(intentSignup);

		}
	}

	public static void handleIntent(Loading2 caller, Intent pIntent)
	{
		caller.gotoAppToApp(pIntent);
	}
}
