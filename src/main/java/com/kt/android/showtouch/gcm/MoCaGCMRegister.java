/*
 * Keeps the GCM registration id and the PUSH_YN setting in step with the server. The id lives in
 * the GCM shared preferences with the app version it was stored under, and getStoredRegistrationId
 * returns it only for the current version. The entry points start a registration task when it
 * comes back empty. With an id, applyPushSetting flips PUSH_YN and calls push_add or push_delete,
 * pushOn and checkAndSendPushId only call push_add, and the API callbacks write the final PUSH_YN.
 * The optional handler gets an empty message 0 when a request ends or fails to start.
 */
package com.kt.android.showtouch.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.handler.PushAddHandler;
import com.kt.android.showtouch.api.handler.PushDelHandler;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URLEncoder;

import unnamed.GcmRegisterPushTask;
import unnamed.GcmRegisterTask;
import unnamed.GcmUpgradeRegisterTask;

public class MoCaGCMRegister {
	private final String logTag = "MoCaGCMRegister";

	public static final String PROPERTY_REG_ID = "registration_id";		// 고정값

	/**
	 * Set only through setGcm; nothing else in this class assigns it.
	 */
	private GoogleCloudMessaging gcm;

	public static final String EXTRA_MESSAGE = "message";
	private Context context;

	private String regId;
	/**
	 * Last settings row read from the database; each read and each setSettingYn call replaces it.
	 */
	private SettingsBean settings;

	/**
	 * Optional; it is null when the one-argument constructor is used, and then no completion
	 * message is sent.
	 */
	private Handler handler;

	private MocaConstants constants;

	public MoCaGCMRegister(Context context) {
		super();
		this.context = context;
		constants = MocaConstants.getInstance(this.context);
		this.handler = null;
		Log.d(logTag, "Create no hadnler");
	}

	public MoCaGCMRegister(Context context, Handler handler) {
		super();
		this.context = context;
		constants = MocaConstants.getInstance(this.context);
		this.handler = handler;
		Log.d(logTag, "Create hadnler");
	}

	public static Context getContext(MoCaGCMRegister register) {
		return register.context;
	}

	public static GoogleCloudMessaging getGcm(MoCaGCMRegister register) {
		return register.gcm;
	}

	public static void setGcm(MoCaGCMRegister register, GoogleCloudMessaging gcm) {
		register.gcm = gcm;
	}

	public static void setRegId(MoCaGCMRegister register, String regId) {
		register.regId = regId;
	}
	public static String getRegId(MoCaGCMRegister register) {
		return register.regId;
	}

	public static MocaConstants getConstants(MoCaGCMRegister register) {
		return register.constants;
	}

	public void registerInBackground() {
		regId = getStoredRegistrationId(context);

		// An empty id means none was stored or it was stored under another app version, so a new
		// registration runs. With an id, the setting is synced only when a handler was given.
		if (regId.isEmpty()) {
			Log.d(logTag, "regid.isEmpty()");
			new GcmRegisterTask(this).execute(null, null, null);
		} else {
			Log.d(logTag, "regid exist");

			if (this.handler != null) {
				Log.d(logTag, "handler is not null.");
				applyPushSetting();        // 푸시 별도로 발송
			}
		}
	}

    public void onInBackground() {
        regId = getStoredRegistrationId(context);

        if (regId.isEmpty()) {
            Log.d(logTag, "onInBackground regid.isEmpty()");
            new GcmRegisterPushTask(this).execute(null, null, null);
        } else {
            Log.d(logTag, "regid exist");

            Log.d(logTag, "onInBackground handler is not null.");

            // Unlike registerInBackground, this runs without checking for a handler and can only
            // turn push on.
            pushOn();        // 푸시 별도로 발송
        }
    }

	public static void saveRegistrationId(MoCaGCMRegister register, Context context, String regId) {
		register.storeRegistrationId(context, regId);
	}

	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putString(MoCaGCMRegister.PROPERTY_REG_ID, regId);
		// The version stored here is what getStoredRegistrationId compares against later.
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private SharedPreferences getGcmPreferences(Context context) {
		return this.context.getSharedPreferences("GCM",
				Context.MODE_PRIVATE);
	}

	/**
	 * Static wrappers like this one let code outside the class run private steps on a given
	 * instance.
	 */
	public static void syncPushSetting(MoCaGCMRegister register) {
		register.applyPushSetting();
	}

	private void applyPushSetting() {
		SettingDbAdapter dbSetting = new SettingDbAdapter(context);
		settings = null;
		try {
			dbSetting.open();
			settings = dbSetting.getSettings();
			Log.d(logTag, "settingsBean:" + settings);
		} catch (Exception e) {
			Log.e(logTag, "sendRegistrationIdToBackend exception");
		} finally {
			dbSetting.close();
		}

		// Acts as a toggle: a stored N sends the id and turns push on, while Y, an empty or null
		// value, or a failed read all lead to a delete request and N.
		if (settings != null && settings.getPushYn() != null
				&& settings.getPushYn().length() > 0
				&& settings.getPushYn().equals("N")) {
			sendPushIdToServer(getStoredRegistrationId(context));    // registration ID push 서버로 전송
			// PUSH_YN is written now, before the server answers; the callbacks write it again from
			// the result.
			setSettingYn("PUSH_YN", "Y");
		} else {
			requestPushDelete();
			setSettingYn("PUSH_YN", "N");
		}
	}

	public void pushOn() {
		SettingDbAdapter dbSetting = new SettingDbAdapter(context);
		settings = null;
		try {
			dbSetting.open();
			settings = dbSetting.getSettings();
			Log.d(logTag, "settingsBean:" + settings);
		} catch (Exception e) {
			Log.e(logTag, "sendRegistrationIdToBackend exception");
		} finally {
			dbSetting.close();
		}

		if (settings != null && settings.getPushYn() != null
				&& settings.getPushYn().length() > 0
				&& settings.getPushYn().equals("N")) {
			// Only the N case acts; any other value leaves both the setting and the server
			// untouched.
			sendPushIdToServer(getStoredRegistrationId(context));    // registration ID push 서버로 전송
			setSettingYn("PUSH_YN", "Y");
		}
	}

	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");

		if (registrationId.isEmpty()) {
			Log.i(logTag, "Registration not found.");
			return "";
		}

		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);

		// A missing version reads as Integer.MIN_VALUE, which no real version code equals, so such
		// an id counts as absent; e.g. stored 12 with current 13 also returns empty.
		if (registeredVersion != currentVersion) {
			Log.i(logTag, "App version changed.");
			return "";
		}

		return registrationId;
	}

	/*
	 * 푸시 설정값을 디비에 저장
	 */
	protected void setSettingYn(String key, String yn) {
		SettingDbAdapter dbSetting = new SettingDbAdapter(context);
		try {
			dbSetting.open();
			dbSetting.updateSetting(key, yn);

			// Reloads the row so the settings field reflects the update; on failure the field
			// keeps its earlier value.
			settings = dbSetting.getSettings();
		} catch (Exception e) {
			Log.e(logTag, "setSettingYn exception");
		} finally {
			dbSetting.close();
		}
	}

	/**
	 * Sends the registration ID to the server.
	 */
	private void sendPushIdToServer(final String regId) {
		// CUST_ID가 있다면 /wallets/push_add.php 로 등록한다.
		String getCustId = AES256Cipher.getAesMsg(constants.CUST_ID);
		// Nothing is sent while the decrypted CUST_ID value is NEW, and then no callback or
		// handler message follows.
		if (!getCustId.equals("NEW")) {
			final PushAddHandler pushAddHandler = new PushAddHandler(this, ApiResultBean.class);
			final Handler handler = new Handler(pushAddHandler);
			final MocaVolleyManager manager = new MocaVolleyManager(context, handler);
			try {
				// The id is URL-encoded as a query parameter; the reply is routed to
				// PushAddHandler, which is built with this object.
				manager.setApiUri("/wallets/push_add.php").clearParams()
						.appendParam("push_id", URLEncoder.encode(regId)).read();
			} catch (Exception e) {
				Log.e(logTag, "loadApiPushAdd exception");

				// A request that fails to start still signals the handler, as the callbacks do.
				if (this.handler != null)
					this.handler.sendEmptyMessage(0);
			}
		}	// [END] CUST_ID가 있는경우
	}

	/**
	 * 푸시 등록 콜백
	 *
	 * @param data : ApiResultBean
	 */
	public void callbackApiPushAdd(ApiResultBean data) {
		// Only a retcode of exactly OK counts as success; a null bean or any other code shows an
		// alert and turns push off.
		if (data != null && data.getRetcode() != null && "OK".equals(data.getRetcode())) {
			Log.d(logTag, "retCode: " + data.getRetcode() + ", retmsg" + data.getRetmsg());

			setSettingYn("PUSH_YN", "Y");
		} else {
			if (data != null)
				DialogUtil.alert(context, data.getRetmsg());        // 메시지 출력
			else
				DialogUtil.alert(context, R.string.error_server_conn);

			setSettingYn("PUSH_YN", "N");
		}

		if (this.handler != null)
			this.handler.sendEmptyMessage(0);
	}

	/**
	 * 푸시 등록 에러 콜백
	 */
	public void errorApiPushAdd() {
		// Any error reaching the server records push as off.
		DialogUtil.alert(context, R.string.error_server_conn);

		setSettingYn("PUSH_YN", "N");

		if (this.handler != null)
			this.handler.sendEmptyMessage(0);
	}

	/**
	 * request push delete
	 */
	private void requestPushDelete() {
		final PushDelHandler pushDelHandler = new PushDelHandler(this, ApiResultBean.class);
		final Handler handler = new Handler(pushDelHandler);
		final MocaVolleyManager manager = new MocaVolleyManager(context, handler);
		try {
			manager.setApiUri("/wallets/push_delete.php").clearParams().read();
		} catch (Exception e) {
			Log.e(logTag, "loadApiPushDel exception");

			if (this.handler != null)
				this.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 푸시 삭제 콜백
	 *
	 * @param data : ApiResultBean
	 */
	public void callbackApiPushDel(ApiResultBean data) {
		// Success confirms N; failure restores Y, because the delete did not take effect.
		if (data != null && data.getRetcode() != null && "OK".equals(data.getRetcode())) {
			Log.d(logTag, "retCode: " + data.getRetcode() + ", retmsg" + data.getRetmsg());

			setSettingYn("PUSH_YN", "N");
		} else {
			if (data != null)
				DialogUtil.alert(context, data.getRetmsg());        // 메시지 출력
			else
				DialogUtil.alert(context, R.string.error_server_conn);

			setSettingYn("PUSH_YN", "Y");
		}

		if (this.handler != null)
			this.handler.sendEmptyMessage(0);
	}

	/**
	 * 푸시 삭제 에러 콜백
	 */
	public void errorApiPushDel() {
		DialogUtil.alert(context, R.string.error_server_conn);

		// A failed delete leaves push recorded as on.
		setSettingYn("PUSH_YN", "Y");

		if (this.handler != null)
			this.handler.sendEmptyMessage(0);
	}

	/**
	 * 업그레이드 후 푸쉬 토큰 전달
	 */
	public void sendPushIdAfterUpgrade() {

		regId = getStoredRegistrationId(context);

		if (regId.isEmpty()) {
			Log.d(logTag, "[sendPushIdAfterUpgrade]" + "regid.isEmpty()");
			new GcmUpgradeRegisterTask(this).execute(null, null, null);
		} else {
			Log.d(logTag, "[sendPushIdAfterUpgrade]" + "regid exist");

			if (this.handler != null) {
				// As in registerInBackground, the existing id is resent only when a handler was
				// given.
				checkAndSendPushId();
			}
		}
	}

	public static void sendPushIdIfEnabled(MoCaGCMRegister register) {
		register.checkAndSendPushId();
	}

	/**
	 * 설정정보를 확인하여 push_add 수행
	 */
	private void checkAndSendPushId() {
		// DB에서 SETTING 정보를 가져온다.
		SettingDbAdapter dbSetting = new SettingDbAdapter(context);
		settings = null;
		try {
			dbSetting.open();
			settings = dbSetting.getSettings();
			Log.d(logTag, "[sendPushIdAfterUpgrade]" + "settingsBean = " + settings);
		} catch (Exception e) {
			Log.e(logTag, "[sendPushId]" + " Exception " + e);
		} finally {
			dbSetting.close();
		}

		// Resends the id only when push is recorded as on; unlike applyPushSetting, it never
		// writes PUSH_YN itself.
		if (settings != null && settings.getPushYn() != null
				&& settings.getPushYn().length() > 0
				&& settings.getPushYn().equals("Y")) {
			Log.d(logTag, "[sendPushIdAfterUpgrade] " + "settingsBean.getPushYn() =  " + settings.getPushYn());

			sendPushIdToServer(getStoredRegistrationId(context));    // registration ID push 서버로 전송

		}
	}
}
