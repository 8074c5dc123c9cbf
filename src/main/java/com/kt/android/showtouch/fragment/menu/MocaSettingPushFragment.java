/*
 * A receive-settings fragment that toggles four things. All-push goes through GCM registration
 * with a PushToggleHandler. Event alarms use the EVENT_YN setting row. Beacon collection uses the
 * BEACON_IS_AGREE preference. The receipt alarm uses E_RECEIPT_* preferences and DRUiExecuteCls.
 * The fragment also shows clipped shops and a normal-alarm checkbox, both filled by
 * MyShopAsyncTask requests whose results come back through finishRequestData. onCreate loads the
 * preference flags before onCreateView, and initViews and initAlarmChecks use them to set the
 * initial button and checkbox states. Static accessors taking an instance let listener and task
 * classes read the private views and state.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fendaro.ktclip.DRUiExecuteCls;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.kt.android.showtouch.fragment.myshopdata.MyShopConst;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.PushToggleHandler;
import unnamed.NormalPushClickListener;
import unnamed.LruImageCache;
import unnamed.ReceiptCenterPushListener;
import unnamed.PushCheckedChangeListener;
import unnamed.ReceiptAuthCompleteListener;
import unnamed.ReceiptAuthCancelListener;
import unnamed.MyShopListAdapter;

/**
 * @description 수신설정 클래스
 * **/
public class MocaSettingPushFragment extends Fragment implements View.OnClickListener {

	/**
	 * Cached instance handed out by both newInstance methods until resetInstance sets it to null.
	 */
	public static MocaSettingPushFragment fragment;

	/**
	 * The given bundle replaces the cached instance's arguments on every call.
	 */
	public static MocaSettingPushFragment newInstance(Bundle bundle) {
		if (fragment == null)
			fragment = new MocaSettingPushFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MocaSettingPushFragment newInstance() {
		if (fragment == null)
			fragment = new MocaSettingPushFragment();
		return fragment;
	}

	public static void resetInstance() {
		if (fragment != null)
			fragment = null;
	}

	private final String tag = MocaSettingPushFragment.class.getSimpleName();

	private View rootView;
	private Context activityContext;
	private MocaConstants constants;

    public MocaSharedPreference prefs;

	private Button pushButton, /* 모든 수신 설정 */
	eventButton, /* 이벤트 알람 */
	beaconButton, /* 클립정보 수집 */
	receiptButton;/* 단축자영업 */

	private LinearLayout receiptLayout;

	private RelativeLayout settingLayout;
	
	private ListView shopList;
	private TextView emptyText;
	private CheckBox normalAlarmCheck;
	private MyShopListAdapter shopAdapter;
	private LayoutInflater layoutInflater;

	/**
	 * Local copy of the BEACON_IS_AGREE preference. Each beacon-button click flips it after
	 * writing the preference.
	 */
	private boolean beaconAgreed = false;

    /**
     * Both start true, but onCreate always overwrites them: from preferences when the receipt
     * master flag is on, otherwise with false.
     */
    boolean receiptCenterAlarm = true;
    boolean receiptPopupAlarm = true;

    // 단축자영업 일반알람 표시를 위한 변수
    public boolean receiptAllAlarm = false;
    /**
     * Pending receipt-alarm request. SetReceiptAlarm acts on 0 and 1, and any other value (default
     * -1) leaves the switches untouched. Turning the receipt button on sets it to 0. It is never
     * reset here, so SetReceiptAlarm reapplies it on every resume.
     */
    public int pendingReceiptAlarm = -1;

    // 중앙알림, 팝업알림 체크박스
    private CheckBox centerAlarmCheck, popupAlarmCheck;

    private DRUiExecuteCls receiptUi;

	// immage Loader
	private ImageLoader imageLoader = null;
	/**
	 * Created in initAlarmChecks and stopped and nulled in onDestroy, so the next initAlarmChecks
	 * creates a fresh queue.
	 */
	private RequestQueue requestQueue = null;

	public static ImageLoader getImageLoader(MocaSettingPushFragment frag) {
		return frag.imageLoader;
	}

	/**
	 * Plain string holders that start empty and are set and read only through the static accessors
	 * below.
	 */
	private String pendingParamB = "";
	public static void setPendingParamB(MocaSettingPushFragment frag, String str) {
		frag.pendingParamB = str;
	}
	public static String getPendingParamB(MocaSettingPushFragment frag) {
		return frag.pendingParamB;
	}

	private String pendingParamC = "";
	public static void setPendingParamC(MocaSettingPushFragment frag, String str) {
		frag.pendingParamC = str;
	}
	public static String getPendingParamC(MocaSettingPushFragment frag) {
		return frag.pendingParamC;
	}
	
	/**
	 * Static accessors expose private members of a given instance to classes outside this one.
	 */
	public static String getTagName(MocaSettingPushFragment frag) {
		return frag.tag;
	}
	
	public static Context getActivityContext(MocaSettingPushFragment frag) {
		return frag.activityContext;
	}
	
	public static MocaConstants getConstants(MocaSettingPushFragment frag) {
		return frag.constants;
	}

	public static Button getPushButton(MocaSettingPushFragment frag) {
		return frag.pushButton;
	}
	
	public static CheckBox getNormalAlarmCheck(MocaSettingPushFragment frag) {
		return frag.normalAlarmCheck;
	}
	
	public static LayoutInflater getLayoutInflater(MocaSettingPushFragment frag) {
		return frag.layoutInflater;
	}
    
    public static Button getReceiptButton(MocaSettingPushFragment frag) {
        return frag.receiptButton;
    }

    public static CheckBox getCenterAlarmCheck(MocaSettingPushFragment frag) {
        return frag.centerAlarmCheck;
    }

    public static CheckBox getPopupAlarmCheck(MocaSettingPushFragment frag) {
        return frag.popupAlarmCheck;
    }

    public static DRUiExecuteCls getReceiptUi(MocaSettingPushFragment frag) {
        return frag.receiptUi;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activityContext = getActivity();
		constants = MocaConstants.getInstance(activityContext);

        prefs = MocaSharedPreference.getInstance(activityContext);
		beaconAgreed = prefs.getPrefBool("BEACON_IS_AGREE", false);
        receiptUi = new DRUiExecuteCls(activityContext);
        // The sub-alarm flags are read only when the receipt master flag is on. Otherwise both are
        // forced false, so both checkboxes start unchecked.
        receiptAllAlarm = prefs.getPrefBool("E_RECEIPT_ALL_ALARM", false);

        if(receiptAllAlarm) {
            receiptCenterAlarm = prefs.getPrefBool("E_RECEIPT_CENTER_ALARM", false);
            receiptPopupAlarm = prefs.getPrefBool("E_RECEIPT_POPUP_ALARM", false);
        }
        else {
            receiptPopupAlarm = false;
            receiptCenterAlarm = false;
        }

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


		// Kept for the getLayoutInflater accessor.
		layoutInflater = inflater;

		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(R.layout.moca_setting_push_layout, container, false);

			this.initViews();
		} catch (InflateException e) {
			Log.e(tag, "[onCreateView] InflateException" + e);
		}

		return rootView;
	}

	private void initViews() {
        settingLayout   = (RelativeLayout)  rootView.findViewById(R.id.settingLayout);
		receiptLayout   = (LinearLayout)    rootView.findViewById(R.id.receiptLayout);
        pushButton      = (Button)          rootView.findViewById(R.id.button_setting_push);
        eventButton     = (Button)          rootView.findViewById(R.id.button_setting_event);
        beaconButton    = (Button)          rootView.findViewById(R.id.button_push_setting);
        receiptButton 	= (Button)          rootView.findViewById(R.id.button_push_receipt_setting);

		pushButton.setOnClickListener(this);
		eventButton.setOnClickListener(this);
		beaconButton.setOnClickListener(this);
		receiptButton.setOnClickListener(this);

		// The receipt section is hidden when the sync data's receipt-use flag is "n".
		if (GlobalApps.sync_bean.checkReceipt_use_yn("n")) {
			receiptLayout.setVisibility(View.GONE);
		}

		SettingsBean settings = SettingDbAdapterUtil.getSettings(activityContext);
		/* 모든 푸시 설정 Button 초기상태  */
		if (settings.getPushYn() != null
				&& settings.getPushYn().length() > 0
				&& settings.getPushYn().equals("Y")) {
            pushButton.setBackgroundResource(R.drawable.btn_on);
		}
		/* 이벤트 알람 Button 초기상태 */
		if(settings.getEventYn().equals("Y")) {
            eventButton.setBackgroundResource(R.drawable.btn_on);
		}
		/* 클립정보 수집 Button 초기상태 */
		if(beaconAgreed) {
			beaconButton.setBackgroundResource(R.drawable.btn_on);
		}
        // 단축자영업 일반알람 Button 초기상태
        if(receiptAllAlarm) {
            receiptButton.setBackgroundResource(R.drawable.btn_on);
        }
        
        // Must run after rootView is inflated, since it looks up the checkboxes and list from it.
        initAlarmChecks();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		// Re-requests the shop list (type 0) on each resume when the network is up. The result
		// arrives in finishRequestData case 0.
		if (Func.isNetworkOn(getActivity()))
			new MyShopAsyncTask(this, activityContext, 0, "", "").execute();
		
        // Reapplies any pending receipt-alarm state before the fragment resumes.
        SetReceiptAlarm();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.button_setting_event:
    	    Log.d(tag, "[onClick][button_setting_event]");
    	    Func.openSam("Q19", getActivity());
     	    Func.closeSam("Q19", getActivity());
    	    
            // Toggles from the stored EVENT_YN value rather than from the button's look.
            if(SettingDbAdapterUtil.getSettings(activityContext).getEventYn().equals("Y")) {
                this.setSettingYn("EVENT_YN", "N");
                eventButton.setBackgroundResource(R.drawable.btn_off);
            } else {
                eventButton.setBackgroundResource(R.drawable.btn_on);
                this.setSettingYn("EVENT_YN", "Y");
                
                InfoDbAdapter infoDb = new InfoDbAdapter(activityContext);
                // Turning events on also resets the event hide time to 0. Any exception, including
                // a missing info row, is logged, and the adapter is still closed in finally.
                try {
                    infoDb.open();
                    InfoBean infoBean = null;
                    infoBean = infoDb.getInfo();
                    infoBean.setEventHideTime(0L);
                    infoDb.updateInfo(infoBean);
    
                } catch (Exception e) {
                    Log.e(tag, "[onClick][button_setting_event] Exception" + e);
                } finally {
    
                    infoDb.close();
                }
            }
            break;

        case R.id.button_push_setting:
    		if(beaconAgreed) {
    			beaconButton.setBackgroundResource(R.drawable.btn_off);
    			prefs.setPrefBool("BEACON_IS_AGREE", false);
    		} else {
    			beaconButton.setBackgroundResource(R.drawable.btn_on);
    			prefs.setPrefBool("BEACON_IS_AGREE", true);
    			
	    		// 비콘이 초기화되지 않았으면 초기화
	    		boolean isInit = prefs.getPrefBool("BEACON_IS_INIT", false);
				if (!isInit) {
					GlobalApps g = GlobalApps.getInstance();
					g.InitBeacon();
				}
    		}
    		// The flip comes after the branch, so the branch above tests the old value.
    		beaconAgreed = !beaconAgreed;
            break;
            case R.id.button_push_receipt_setting:

                // Turning off unchecks both sub-alarm boxes, which fires their change listeners
                // when their state actually changes.
                if(receiptAllAlarm) {
                    receiptAllAlarm = !receiptAllAlarm;
                    receiptButton.setBackgroundResource(R.drawable.btn_off);

                    centerAlarmCheck.setChecked(false);
                    popupAlarmCheck.setChecked(false);
                }
                else {
                    // Turning on marks pending state 0. If neither sub-alarm preference is set,
                    // the popup alarm becomes the default: its box is checked, its preference set,
                    // and config "2" switched to 1. Otherwise the stored choices are restored.
                    pendingReceiptAlarm = 0;
                    receiptAllAlarm = !receiptAllAlarm;
                    receiptButton.setBackgroundResource(R.drawable.btn_on);

                    if(!prefs.getPrefBool("E_RECEIPT_CENTER_ALARM", false) && !prefs.getPrefBool("E_RECEIPT_POPUP_ALARM", false)) {
                        popupAlarmCheck.setChecked(true);

                        prefs.setPrefBool("E_RECEIPT_POPUP_ALARM", true);

                        try {
                            receiptUi.SetConfigNotiPopConfig( "2", 1 );
                            Log.d(tag, "[onClick][button_push_receipt_setting] mOnOff is 1");
                        } catch (Exception e2) {
                            Log.e(tag, "[onClick][button_push_receipt_setting] Exception" + e2);
                        }
                    } else {
                        centerAlarmCheck.setChecked(prefs.getPrefBool("E_RECEIPT_CENTER_ALARM", false));
                        popupAlarmCheck.setChecked(prefs.getPrefBool("E_RECEIPT_POPUP_ALARM", false));
                    }
                }
                // Runs with the new master value and may turn it back off (see setAllAlarmValue).
                setAllAlarmValue(receiptAllAlarm);
                break;
            case R.id.button_setting_push:
                // 네트워크 체크
                if (!Func.isNetworkOn(getActivity())) {
                    DialogUtil.alert(getActivity(), R.string.network_error_message);
                } else {
                    Log.d(tag, "[onClick][button_setting_push] relativeLayout_setting_push");
                    
                    // A decrypted customer id of "NEW" sends the user to the join flow (FLAG 1)
                    // and closes this activity instead of toggling push.
                    if(AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                        Intent intent = new Intent(activityContext, MocaActivity.class);
                        intent.putExtra("FLAG", 1);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Func.openSam("Q18", getActivity());
                        Func.closeSam("Q18", getActivity());
                        
                        // The progress call count is set to 2 before GCM registration starts.
                        // finishRequestData later calls setProgressCallCnt(-1) and
                        // checkProgressCallCnt.
                        DialogUtil.setProgressCallCnt(2);
                        
                        PushToggleHandler toggleHandler = new PushToggleHandler(this);
                        
                        MoCaGCMRegister gcm = new MoCaGCMRegister(activityContext, toggleHandler);
                        gcm.registerInBackground();
                    }
                }
                break;
		default:
			break;
		}

	}

	/**
	 * key값으로 value 찾아서 업데이트
	 * 
	 * @param key
	 * @param value
	 * */
	protected void setSettingYn(String key, String value) {
		// Opens its own adapter for each call. The settings read back after the update are only
		// logged. Any exception is logged, and the adapter is closed in finally.
		SettingDbAdapter settingDb = new SettingDbAdapter(activityContext);

		try {
			settingDb.open();

			// 업데이트 부분
			settingDb.updateSetting(key, value);

			// 업데이트 후 값을 확인하기 위한 부분
			SettingsBean settingsBean = null;
			settingsBean = settingDb.getSettings();

			Log.d(tag, "[setSettingYn][" + settingsBean + "]");

		} catch (Exception e) {

			Log.e(tag, "[setSettingYn] Exception " + e);

		} finally {
			settingDb.close();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}

	}
	
	private final boolean enabled = true;
	private void initAlarmChecks() {

		// default Alracm 초기화
		normalAlarmCheck = (CheckBox)rootView.findViewById(R.id.setting_normal_configure);
		// The normal-alarm box starts from the value MyShopUtil has stored. finishRequestData
		// later overwrites it through applyNormalAlarm.
		normalAlarmCheck.setChecked(MyShopUtil.getInstance(activityContext).getNormalAlarmSetting(activityContext));
		normalAlarmCheck.setOnClickListener(new NormalPushClickListener(this));

		// layout 초기화
		emptyText = (TextView)rootView.findViewById(R.id.setting_list_empty_text);
		shopList = (ListView)rootView.findViewById(R.id.setting_list_push_shop_list);
		
		// Because the list is made visible just above, the adapter is created here.
		// finishRequestData sets it to null when a result comes back empty.
		emptyText.setVisibility(View.GONE);
		shopList.setVisibility(View.VISIBLE);
		
		if (shopList.getVisibility() == View.VISIBLE) {
			shopAdapter = new MyShopListAdapter(this);
			shopList.setAdapter(shopAdapter);
		} else {
			shopAdapter = null;
		}
		
		// An existing queue is reused, but a new image loader with a new cache is built on every
		// call.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getActivity());
		imageLoader = new ImageLoader(requestQueue, new LruImageCache(this));

        centerAlarmCheck = (CheckBox) rootView.findViewById(R.id.setting_center_configure);
        // Initial states are set before the listeners are attached, so loading them does not fire
        // the listeners.
        centerAlarmCheck.setChecked(receiptCenterAlarm);
        centerAlarmCheck.setOnCheckedChangeListener(new ReceiptCenterPushListener(this));

		popupAlarmCheck = (CheckBox) rootView.findViewById(R.id.setting_popup_configure);
        popupAlarmCheck.setChecked(receiptPopupAlarm);
        popupAlarmCheck.setOnCheckedChangeListener(new PushCheckedChangeListener(this));
	}
	
	private void applyNormalAlarm(String val) {
		boolean alarmSetting;
		// Any value other than "N" (case-insensitive) means on. For example, "Y" and "" both give
		// true.
		if(val.equalsIgnoreCase("N")) {
			alarmSetting = false;
		} else {
			alarmSetting = true;
		}
	
		MyShopUtil.getInstance(activityContext).makeClippedShopAlarmJsonData("normal", alarmSetting);
		
		// Without push enabled, the box is shown unchecked and cannot be clicked, even though the
		// stored setting may be on.
		if(isPushEnabled()) {
			normalAlarmCheck.setChecked(alarmSetting);
			normalAlarmCheck.setClickable(true);
		} else {
			normalAlarmCheck.setChecked(false);
			normalAlarmCheck.setClickable(false);
		}
	
        
	}
	
	public static boolean isPushEnabledFor(MocaSettingPushFragment frag) {
		return frag.isPushEnabled();
	}
	
	private boolean isPushEnabled() {
		SettingsBean settings = SettingDbAdapterUtil.getSettings(activityContext);
		// True only when PUSH_YN is exactly "Y". Null, empty or "N" give false.
		if(settings.getPushYn() != null && settings.getPushYn().length() > 0 && settings.getPushYn().equals("Y")) return true;
		else return false;
	}

	/**
	 * Only "OK" results are acted on. Type 0 refreshes the checkbox and list. Types 1 and 2 start
	 * a new type-0 request and return early, which skips notifyDataSetChanged and closing the
	 * progress dialog until that type-0 result arrives.
	 */
	public void finishRequestData(final int requestType, String resultCode, String b_param, ArrayList<JSONObject> c_param, String d_param, String e_param) {
		Log.d(tag, "[finishRequestData][myshop] Resquest = " + MyShopConst.getRequestString(requestType) + " : [Y/N] : " + b_param);
		Log.d(tag, "[finishRequestData][myshop] resultCode = " + resultCode);
		if(resultCode.equals("OK")) {
			
			switch(requestType) {
			case 0:
				applyNormalAlarm(b_param);
				
				// An empty result clears the "pushsetting" shop preference, shows the empty text,
				// hides the list and drops the adapter.
				if(c_param.size() > 0) {
					emptyText.setVisibility(View.GONE);
		            shopList.setVisibility(View.VISIBLE);
					if(shopAdapter == null) {
						shopAdapter = new MyShopListAdapter(this);
						shopList.setAdapter(shopAdapter);
					}
					shopAdapter.setItems(c_param);
				}
				else {
					MyShopUtil.getInstance(activityContext).clearMyShopPreference("pushsetting");
					
					emptyText.setVisibility(View.VISIBLE);
		            shopList.setVisibility(View.GONE);
					shopAdapter = null;
				}
				
				DialogUtil.setProgressCallCnt(-1);
				break;
				
			case 1:
				// Here only "Y" (case-insensitive) means on. For example, b_param "" gives false,
				// whereas applyNormalAlarm treats "" as on.
				boolean alarmSetting = b_param.equalsIgnoreCase("Y");
				MyShopUtil.getInstance(activityContext).makeClippedShopAlarmJsonData("normal", alarmSetting);
				
				// Query 다시 세팅하기
				new MyShopAsyncTask(this, activityContext, 0, "", "").execute();
				DialogUtil.setProgressCallCnt(-1);
				return;
			case 2:
				// Query 다시 세팅하기
				new MyShopAsyncTask(this, activityContext, 0, "", "").execute();
				DialogUtil.setProgressCallCnt(-1);
				return;
			default:
				break;
			}
			
			if(shopAdapter != null) shopAdapter.notifyDataSetChanged();

            // 수신완료 progressDialog 삭제
            DialogUtil.checkProgressCallCnt();
            DialogUtil.closeProgress();
            
		}
	}

	public void setAllAlarmValue(final boolean onOff) {
		Log.d(tag, "[setAllAlarmValue] onoff : " + onOff);

		// Integer.valueOf throws NumberFormatException if the terms-version string is not numeric.
		final int agreePriVer = Integer.valueOf(GlobalApps.sync_bean.getAgree_pri_ver());

		final boolean isFull = JoinFragmentManager.getInstance(getActivity()).isFullMember();

		// Full members get the master flag stored in preferences. Non-members see the join dialog
		// only when turning on, and nothing happens when turning off.
		if(isFull) {
			receiptAllAlarm = onOff;
			prefs.setPrefBool("E_RECEIPT_ALL_ALARM", onOff);

			if(onOff) {
				// Terms version below 11 requires agreement first. For example, version 10 opens
				// the terms URL with user_id appended, while 11 or higher goes no further. Without
				// a terms URL, an error is shown and the UI and receiptAllAlarm are switched back
				// off.
				if(agreePriVer < 11){
					// 단축자영업 약관에 동의여 부 팝업 부분
					if(GlobalApps.sync_bean.checkNotEmptyReceipt_use_url()) {
						String url = GlobalApps.sync_bean.getReceipt_use_url() + "?user_id=" + constants.CUST_ID;
		                GlobalApps.isReceiptAlarm = true;
						Intent intent = new Intent(activityContext, MocaActivity.class);
						intent.putExtra("FLAG", 18);
						intent.putExtra("URL", url);
						activityContext.startActivity(intent);
					}
					else {
						if(onOff) {
		                    DialogUtil.alert(activityContext, getString(R.string.terms_error_msg));
		                }
		                centerAlarmCheck.setChecked(false);
		                popupAlarmCheck.setChecked(false);
		                receiptButton.setBackgroundResource(R.drawable.btn_off);
		                receiptAllAlarm = false;
					}
				}
			}
		}
		else {
			// 회원이 아닐경우
			if(onOff) JoinFragmentManager.getInstance(getActivity()).onShowDialog(new ReceiptAuthCompleteListener(this, agreePriVer), new ReceiptAuthCancelListener(this));
		}
	}

    public void SetReceiptAlarm() {
        // State 0 checks only the popup box. State 1 checks only the center box and also writes
        // both preferences and the matching config values ("1" on, "2" off).
        if(pendingReceiptAlarm == 0) {
            receiptAllAlarm = true;
            receiptButton.setBackgroundResource(R.drawable.btn_on);

            centerAlarmCheck.setChecked(false);
            popupAlarmCheck.setChecked(true);
        }
        else if(pendingReceiptAlarm == 1) {
            receiptAllAlarm = true;
            receiptButton.setBackgroundResource(R.drawable.btn_on);

            centerAlarmCheck.setChecked(true);
            popupAlarmCheck.setChecked(false);

            prefs.setPrefBool("E_RECEIPT_CENTER_ALARM", true);
            prefs.setPrefBool("E_RECEIPT_POPUP_ALARM", false);

            try {
                receiptUi.SetConfigNotiPopConfig( "1", 1 );
                receiptUi.SetConfigNotiPopConfig( "2", 0 );
            } catch (Exception e) {
                Log.e(tag, "[SetReceiptAlarm] Exception " + e);
            }
        }
    }
}
