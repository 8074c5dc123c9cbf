/*
 * Shows a two-tab screen, scanning and history, and routes NFC intents to detail screens. onCreate
 * builds the tabs, clears P2PReceiveActivity.fileReceiving and registers for local "CLOSE"
 * broadcasts until onDestroy. onResume runs NFCDbCheck.dbCheck and applies any tab passed through
 * setLastTabTag. Like NFCBaseActivity, it launches the password screen when onStop left a lock
 * pending. The static getTagType and dispatchNfcIntent classify a tag and start
 * TrafficCardInfoActivity or TagScanInfoActivity. As an NHGP listener it acts only on version
 * responses: it compares versions and records the check date.
 */
package com.kt.nfc.mgr;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TabHost;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.guide.ServiceGuide;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.net.NHGPMessage;
import com.kt.nfc.mgr.net.NHGPNetwork;
import com.kt.nfc.mgr.net.NHGPRequest;
import com.kt.nfc.mgr.net.NHGPResponse;
import com.kt.nfc.mgr.net.VersionInfoResponse;
import com.kt.nfc.mgr.scan.ScanMainActivity;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;
import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;
import com.kt.nfc.mgr.setting.SettingActivity_du;
import com.kt.nfc.mgr.share.P2PReceiveActivity;
import com.kt.nfc.mgr.share.ShareTabGroup;
import com.kt.nfc.mgr.ui.HScrollView;
import com.kt.nfc.mgr.ui.MenuBarItem;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.MainActivityFinishReceiver;
import unnamed.VersionUpdateListener;

public class NFCMainActivity extends TabActivity implements TabHost.OnTabChangeListener, NHGPNetwork.NHGPListener {

	//modify to log
	private final String logTag = "NFCMainActivity";

	/**
	 * Tab tags. setupTabs adds only TABID_TAGREAD and TABID_HISTORY, so the other ids match no tab
	 * created here.
	 */
	public static final String TABID_TAGREAD = "tagRead";
	public static final String TABID_APPS = "apps";
	public static final String TABID_MYWALLET = "mywallet";
	public static final String TABID_TAGMAKE = "tagMake";
	public static final String TABID_FILESHARE = "fileShare";
	public static final String TABID_HISTORY = "history";
	public static final String EXTRA_CUR_TAB = "CUR_TAB";

	//local var
	private TabHost tabHost = null;
	/**
	 * Static, so any caller can set it before this activity resumes. onResume switches to it once
	 * and then clears it.
	 */
	private static String lastTabTag;
	private boolean resumed;

	public static final int MENU_SETTING = Menu.FIRST;
	public static final int MENU_SERVICE_GUIDE = Menu.FIRST+1;
	/**
	 * Results of getTagType: NONE for non-NFC actions, ISODEP for tags with IsoDep but no Ndef,
	 * OTHER for every other tag.
	 */
	public static final int TAG_TYPE_NONE = 0;
	public static final int TAG_TYPE_ISODEP = 10;
	public static final int TAG_TYPE_OTHER = 20;
	private static boolean startupDone = false;

	/**
	 * Preference key in "ollehtouchNFC" that holds the yyyyMMdd date of the last version response
	 * handled in received.
	 */
	public static final String KEY_LAST_VERSION_CHECK_DATE = "KEY_LAST_VERSION_CHECK_DATE";

	//Context
	private Context context;

	private HScrollView scrollView;

	//lockViewPager
	private MocaConstants mocaConstants;
	/**
	 * Must equal the literal 400 that onResume passes to startPasswordActivity, or
	 * onActivityResult never matches.
	 */
	private final int appLockRequestCode = 400;
	/**
	 * Armed by onStop when the app went to the background with the lock on. Cleared when onResume
	 * launches the password screen.
	 */
	private boolean lockPending = false; // flag
	/**
	 * True from the password launch until onActivityResult receives request 400.
	 */
	private boolean awaitingUnlock = false; // flag
	private MocaMticUtil mticUtil;
	// swipe lock
	private boolean tabSwitchFlag = false;

	//finish
	private BroadcastReceiver closeReceiver = new MainActivityFinishReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "NFCMainActivity onCreate");
		setContentView(R.layout.activity_nfcmain);

		EffectManager.get(this);
		setupTabs();

		scrollView = (HScrollView)findViewById(R.id.horizontalTabPanel);
		// findViewById returns null when the layout lacks this id, hence the guard before removing
		// the fading edge and clearing the background.
		if(scrollView != null) {
			scrollView.setFadingEdgeLength(0);
			scrollView.setBackgroundColor(Color.TRANSPARENT);
		}
		P2PReceiveActivity.fileReceiving = false;	//다시 파일 보내기 받기 단계로 넘어가기 위한 초기화

		//lock
		mocaConstants = MocaConstants.getInstance(this);

		// mticUtil is built from context, so this assignment must come first. onResume, onStop and
		// onActivityResult also read settings through context.
		context= this;
		mticUtil = MocaMticUtil.getInstance(context);

		//finish
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("CLOSE"));

		Loading2.isStop=false;


	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registered for "CLOSE".
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}


	/**
	 * Adds the scan tab first, so it is tab 0, then the history tab. Each tab's content is its own
	 * activity started through an Intent, and this class is registered for tab changes afterwards.
	 */
	private void setupTabs() {
		tabHost = getTabHost();

		TabHost.TabSpec tag_read_tabSpec = tabHost.newTabSpec(TABID_TAGREAD);
		tag_read_tabSpec.setIndicator(new MenuBarItem(NFCMainActivity.this, R.drawable.menu_barcode, getString(R.string.tab_tag_read), 2));
		tag_read_tabSpec.setContent(new Intent(this, ScanMainActivity.class));

		TabHost.TabSpec history_tabSpec = tabHost.newTabSpec(TABID_HISTORY);
		history_tabSpec.setIndicator(new MenuBarItem(NFCMainActivity.this, R.drawable.menu_history, "보관함", 3));
		history_tabSpec.setContent(new Intent(this, HistoryView.class));

		tabHost.addTab(tag_read_tabSpec);
		tabHost.addTab(history_tabSpec);
		tabHost.setOnTabChangedListener(this);
	}

	public static void setLastTabTag(String tabTag) {
		lastTabTag = tabTag;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "onResume");
		// Called on each resume. After its first full pass, the static flag in NFCDbCheck makes
		// later calls return at once.
		NFCDbCheck.dbCheck(this);
		resumed = true;
		// A tab tag set while away is applied once and then cleared, so later resumes keep
		// whatever tab the user is on.
		if(lastTabTag != null) {
			tabHost.setCurrentTabByTag(lastTabTag);
			lastTabTag = null;
		}
		//lockscreen
		SettingsBean setting = SettingDbAdapterUtil.getSettings(context);

		Log.d(logTag, "[lockscreen]MocaMticPasswordFragment.fragment = " + MocaMticPasswordFragment.fragment);
		Log.d(logTag, "[lockscreen]isStop = " + lockPending);
		Log.d(logTag, "[lockscreen]getSettings().getAppLockYn() = " + setting.getAppLockYn().equals("Y"));

		// The same lock launch as NFCBaseActivity: it runs only when no password fragment is
		// present and onStop armed lockPending. It uses request code 400.
		if (MocaMticPasswordFragment.fragment == null && lockPending == true) {
			if (setting.getAppLockYn().equals("Y")) { //패턴사용중이면
				mticUtil.startPasswordActivity(this, context, 400, logTag);
				lockPending = false;
				awaitingUnlock = true;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_SETTING, 0, getString(R.string.common_setting)).setIcon(R.drawable.menu_details_icon_set1);
		menu.add(0, MENU_SERVICE_GUIDE, 0, getString(R.string.common_service_guide)).setIcon(R.drawable.menu_details_icon_set3);
		return true;
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
			case MENU_SETTING:
				startActivity(new Intent(this, SettingActivity_du.class));
				return true;

			case MENU_SERVICE_GUIDE:
				startActivity(new Intent(this, ServiceGuide.class));
				return true;

		}

		return false;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Any tab change sends the share tab group back to its first screen, when such a group
		// exists.
		if(ShareTabGroup.tabGroup != null) {
			ShareTabGroup.tabGroup.moveToFirst();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Handles only the three NFC discovery actions; other intents start nothing. The tag id, the
	 * Tag object and fromMain=true are copied onto the new intent, and NDEF messages are copied
	 * only for OTHER tags. When finishCtx is true, ctx is finished before the detail screen
	 * starts.
	 */
	public static void dispatchNfcIntent(Activity ctx, Intent intent, boolean finishCtx) {
		String action = intent.getAction();
		if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) ||
			NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
			NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {

			Intent dispatchIntent = null;
			switch(getTagType(intent)) {
				case NFCMainActivity.TAG_TYPE_ISODEP:
					dispatchIntent = new Intent(ctx, TrafficCardInfoActivity.class);
					break;
				case NFCMainActivity.TAG_TYPE_OTHER:
					dispatchIntent = new Intent(ctx, TagScanInfoActivity.class);
					dispatchIntent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES));
					break;
			}
			if(dispatchIntent != null) {
				dispatchIntent.putExtra(NfcAdapter.EXTRA_ID, intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
				dispatchIntent.putExtra(NfcAdapter.EXTRA_TAG, (Parcelable) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
				dispatchIntent.putExtra("fromMain", true);
				if(finishCtx) ctx.finish();
				ctx.startActivity(dispatchIntent);
			}
		}
	}
	/**
	 * Classifies the intent's tag. For example, a tag exposing IsoDep only gives TAG_TYPE_ISODEP
	 * (10); one exposing both IsoDep and Ndef, or lacking IsoDep, gives TAG_TYPE_OTHER (20); a
	 * non-NFC action gives TAG_TYPE_NONE (0).
	 */
	public static int getTagType(Intent intent) {
		int tagType = TAG_TYPE_NONE;

		String action = intent.getAction();
		if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) ||
			NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
			NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
			// TAG 탐색
			Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			// 지원 카드 처리
			IsoDep isoDep = IsoDep.get(tag);
			if(isoDep != null) {
				tagType = TAG_TYPE_ISODEP;
				// Ndef wins over IsoDep, so a tag carrying both goes to the generic tag screen
				// instead of the card screen.
				Ndef ndef = Ndef.get(tag);
				if(ndef != null)
					tagType = TAG_TYPE_OTHER;
			}
			// 미지원 카드 처리
			else {
				tagType = TAG_TYPE_OTHER;
			}
		}
		return tagType;
	}
	@Override
	public void connected(NHGPNetwork network) {}
	@Override
	public void disconnected(NHGPNetwork network) {}
	@Override
	public void sent(NHGPNetwork network, NHGPRequest message) {}
	/**
	 * Only VersionInfoResponse is handled, and every other message is ignored. The check date is
	 * saved even when no update is needed or when checkAppVersion fails, because that method
	 * catches its own exceptions.
	 */
	@Override
	public void received(NHGPNetwork network, NHGPResponse message) {
		if(message instanceof VersionInfoResponse) {
			// 데이터 생성
			VersionInfoResponse vir = (VersionInfoResponse)message;
			String newestVersion = vir.getVersion();
			checkAppVersion(newestVersion);

			// 버전 체크 날자 저장
			String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
			SharedPreferences.Editor editor = getSharedPreferences("ollehtouchNFC", MODE_PRIVATE).edit();
			editor.putString(KEY_LAST_VERSION_CHECK_DATE, nowDate);
			editor.commit();
		}
	}
	@Override
	public void tagInfo(NHGPNetwork network, MCodeData tag) {}
	@Override
	public void connectError(NHGPNetwork network, Exception e) {}
	@Override
	public void disconnectError(NHGPNetwork network, Exception e) {}
	@Override
	public void sendError(NHGPNetwork network, NHGPMessage message, Exception e) {}
	@Override
	public void receiveError(NHGPNetwork network, Exception e) {}
	@Override
	public void tagInfoError(NHGPNetwork network, MCodeData tag, Exception e) {}

	/**
	 * Compares dot-separated parts left to right, each part converted through Util.toInt, and
	 * stops at the first difference. Example: newest 1.10.0 against installed 1.9.5 gives 10 > 9
	 * in the second part, so the update alert is shown. Any exception, such as a null
	 * newestVersion, is logged and swallowed.
	 */
	private void checkAppVersion(String newestVersion) {
		try {
			boolean needUpdate = false;
			// 현재 버전 정보
			String nowVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

			// 신규 버전 분리
			String[] newVersions = newestVersion.split("\\.");

			// 현재 버전 분리
			String[] nowVersions = nowVersion.split("\\.");

			// Only as many parts as the shorter version has are compared. So 1.2.3 against
			// installed 1.2 finds two equal parts and asks for no update.
			for(int i = 0; i < newVersions.length && i < nowVersions.length; i++) {
				int newVersion = Util.toInt(newVersions[i]);
				int nowVersionPart = Util.toInt(nowVersions[i]);
				if(newVersion > nowVersionPart) {
					needUpdate = true;
					break;
				} else if(nowVersionPart > newVersion) {
					needUpdate = false;
					break;
				} else {
					continue;
				}
			}

			// 최신 버전으로 업데이트 요청
			if(needUpdate) {
				// The update button gets a VersionUpdateListener, and the cancel button gets no
				// listener.
				Util.alert(this, getString(R.string.info_news_version_notice_title), getString(R.string.info_need_update_msg),
						getString(R.string.common_update), new VersionUpdateListener(this), getString(R.string.common_cancel), null);
			}
		} catch(Exception e) {
			Log.e("ollehtouchNFC", "Failed to checkVersionAndUpdate()");
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(logTag, "onActivityResult");
		Log.d(logTag, "requestCode : " + requestCode);
		Log.d(logTag, "resultCode : " + resultCode);
		Log.d(logTag, "g.passwdResult : " + mocaConstants.passwdResult);
		// Handles only the password screen's request 400, and only while awaitingUnlock is set. OK
		// clears the wait. Any other result sends "CLOSE" and "KILL" and finishes; since this
		// activity's own receiver listens for "CLOSE", it also receives that broadcast.
		switch(requestCode) {
			case appLockRequestCode:
				Log.d(logTag,"APP_LOCK");
				//AppLockActivity로 부터 결과를 받으면
				if (awaitingUnlock) {
					if (resultCode == RESULT_OK) {   //인증을 성공하면 다시 Activity 실행
						Log.d(logTag,"RESULT_OK");
						awaitingUnlock = false;
					} else {
						Log.d(logTag,"RESULT_CANCEL");
						Intent closeIntent = new Intent("CLOSE");
						LocalBroadcastManager.getInstance(context).sendBroadcast(closeIntent);

						Intent killIntent = new Intent("KILL");
						LocalBroadcastManager.getInstance(context).sendBroadcast(killIntent);
						
						finish();
					}
				}
				break;
		}
	}

	@Override
	protected void onStop() {
		Log.d(logTag, "onStop");
		super.onStop();
		//어플락 사용 중이고 앱이 백그라운드로 갔을 때만 잠금
		SettingsBean setting = SettingDbAdapterUtil.getSettings(context);
		// Arms the lock only when app lock is "Y" and isApplicationBroughtToBackground judges
		// another app to be on top. Moving to an excluded screen, such as one whose name contains
		// camera or gallery, leaves it unarmed.
		if (setting != null && setting.getAppLockYn() != null &&  setting.getAppLockYn().equals("Y")) {
			if (isApplicationBroughtToBackground()) {
				Log.d(logTag, "Success getting set infomation!!");
				Log.d(logTag, "start lock activity!!");
				lockPending = true;
			}
		}
	}

	/**
	 * Performs the same check as NFCBaseActivity.isApplicationBroughtToBackground.
	 * getRunningTasks(1) returns at most the newest task, and an empty list gives false. Because
	 * && binds tighter than ||, a name containing com.google.android.finsky returns true on its
	 * own, although com.google is otherwise excluded.
	 */
	public boolean isApplicationBroughtToBackground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			Log.w(logTag,"topActivity.getPackageName() : "+topActivity.getPackageName());
			Log.w(logTag,"getPackageName() : "+this.getPackageName());
			Log.w(logTag,"getClassName() : "+topActivity.getClassName());
			Log.w(logTag,"Func.getTopActivityName(mContext) : "+Func.getTopActivityName(context));

			if (topActivity.getPackageName().equals(this.getPackageName()) == false // 이 앱의 패키지가 아닌것
					&& !Func.getTopActivityName(context).contains("AppLockActivity")
					&& !Func.getTopActivityName(context).contains("MocaWidgetConfigActivity")
					&& !Func.getTopActivityName(context).contains("PasswordActivity")
					&& !Func.getTopActivityName(context).contains("android.settings")
					&& !Func.getTopActivityName(context).contains("camera")
					&& !Func.getTopActivityName(context).contains("com.google")
					&& !Func.getTopActivityName(context).contains("gallery")
					|| Func.getTopActivityName(context).contains("com.google.android.finsky")) // 구글플레이는 백그라운드로 처리
			{

				Log.w(logTag,"isApplicationBroughtToBackground true");
				return true;
			}

		} else {
			Log.w(logTag,"isApplicationBroughtToBackground false");
		}
		return false;

	}
}
