/*
 * Runs a sticky Android background service that starts beacon scanning, turns beacon enter and
 * leave events and geofence coordinates into server requests, and turns server responses into
 * notifications, local broadcasts or delayed alarms. onCreate registers a time and stay-time
 * receiver, and onStartCommand configures the shared beacon manager once, handing it a listener
 * built around this service. Listener objects built with this service reach its private request
 * and process methods through the static accessors at the end of the class. Each request runs on
 * its own AsyncTask, and its result goes to the listener the caller passed in. State shared with
 * those listeners is the last enter and leave beacon, the stored coordinates and the callback
 * fields.
 */
package com.kt.beacon.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.network.request.DeviceEventRequest;
import com.kt.beacon.network.request.GpsEventRequest;
import com.kt.beacon.network.request.PasswordTokenRequest;
import com.kt.beacon.network.request.RefreshTokenRequest;
import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.BeaconAlarmManager;
import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.BeaconJsonBuilder;
import com.kt.beacon.utils.InnerBR;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;
import com.kt.beacon.utils.Utils;

import java.util.ArrayList;

import unnamed.BeaconEventListener;
import unnamed.EnterResultListener;
import unnamed.LoginResultListener;
import unnamed.RefreshTokenListener;
import unnamed.LeaveResultListener;
import unnamed.EnterRetryListener;
import unnamed.SecondTokenListener;
import unnamed.ThirdLoginListener;
import unnamed.FourthEnterListener;
import unnamed.ThirdLoginTokenListener;
import unnamed.SecondTokenRetryListener;
import unnamed.FourthEnterResultListener;
import unnamed.LeaveRetryListener;

public class GIGABeaconService extends Service{
	private GIGABeaconManager beaconManager;

	/**
	 * Process-wide flag that can be read without an instance. It is set true in onCreate and
	 * onStartCommand on API 18 or later, and cleared in onDestroy or when onStartCommand finds the
	 * current time outside service time.
	 */
	public static boolean isRunning = false;
	
	private IntentFilter stayTimeFilter;
	/**
	 * Built and registered only in onCreate on API 18 or later, so it stays null on older
	 * versions; this is why onDestroy checks it before unregistering.
	 */
	private InnerBR innerReceiver;
	
	/**
	 * Last beacons of enter and leave events, read and written through the static accessors.
	 * processEnterScheduled, processLeaveScheduled and requestLeave build alarm keys from their
	 * major and minor values.
	 */
	private DataBeacon enterBeacon;
	private DataBeacon leaveBeacon;
	
	/**
	 * Written by setLatitude and setLongitude and read back only through the static getters; no
	 * method in this class reads them directly.
	 */
	private double latitude;
	private double longitude;

	@Override
	public void onCreate() {
		// Below API 18, receiver registration, local settings and the skipScan reset are all
		// skipped, leaving innerReceiver null and isRunning unchanged.
		if (Build.VERSION.SDK_INT >= 18)
		{
			stayTimeFilter = new IntentFilter();
			// The action is the package name plus a suffix, the same string
			// ServiceConstants.ACTION_STAYTIME_NOTI(context) returns. Time-changed and per-minute
			// tick broadcasts go to the same receiver.
			stayTimeFilter.addAction(getPackageName() + ServiceConstants.ACTIONNOTIFICATION_STAYTIME);
			stayTimeFilter.addAction(Intent.ACTION_TIME_CHANGED);
			stayTimeFilter.addAction(Intent.ACTION_TIME_TICK);
			innerReceiver = new InnerBR();
			registerReceiver(innerReceiver, stayTimeFilter);
			
			isRunning = true;
			SettingsManager.getInstance().applyLocalSettings(this);
			// skipScan is static on the manager class. It is cleared on each creation, and
			// onDestroy reads it to decide whether cached beacon lists are wiped.
			GIGABeaconManager.skipScan = false;
			
		}
		super.onCreate();
	}
	
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The flags and the start broadcast are repeated on every start command. initBeaconManager
		// only does work while this service holds no manager reference.
		if (Build.VERSION.SDK_INT >= 18)
		{
			// 비콘 서비스를 구동을 시작한다.
			isRunning = true;
			initBeaconManager();
			
			// 최초 구동 여부 기록
			InfoPreference.setServiceCurrentGo(getApplicationContext(), true);
			InfoPreference.setServiceFirstGo(getApplicationContext(), true);
			LogBeacon.d("GigaBeaconService start");
			
			BeaconBroadcaster.getInstance().sendServiceStart(getApplicationContext());
		}
		
		// Checked on every API level. Outside service time the service stops itself right after
		// starting, so the start broadcast above can be followed at once by the stop broadcast
		// from onDestroy.
		if(!Utils.getInstance().isServiceTime(getApplicationContext())){
			isRunning = false;
			this.stopSelf();
		}
		return START_STICKY;	// 서비스가 종료되어도 자동으로 다시 실행시킨다
	}

	/**
	 * Configures the singleton only while no reference is held, so repeated start commands do not
	 * re-register the listener or reinitialise it. onDestroy sets the reference back to null, so
	 * the next start configures it again. Context, leave settings and listener are set before
	 * initialize and the scan update. The Handler is bound to the looper of the thread running
	 * onStartCommand.
	 */
	private void initBeaconManager(){
		if(getBeaconManager() == null){
			setBeaconManager(GIGABeaconManager.getInstance());
			getBeaconManager().setContext(getApplicationContext());
			getBeaconManager().setLeaveCheckEnabled(InfoPreference.getIsSortEnter(getApplicationContext()));
			getBeaconManager().setLeaveNotify(InfoPreference.getIsEventLeave(getApplicationContext()));
			getBeaconManager().setListener(new BeaconEventListener(this));
			getBeaconManager().initialize(new Handler());
			getBeaconManager().updateScan(true);   // 서비스구동시 재시작한다.
		}
	}
	
	@Override
	public void onDestroy() {
		LogBeacon.d("GigaBeaconService stop : " + GIGABeaconManager.skipScan);
		
		BeaconBroadcaster.getInstance().sendServiceStop(getApplicationContext());
		
		isRunning = false;
		
		// Service가 동작하지 않고 있고, skipScan 경우 메모리 cleanup
		InfoPreference.setServiceCurrentGo(getApplicationContext(), false);   // 최초구동 여부와 상관없이 구동중 여부는 false 로
		// The manager is released first. The beacon list and its tempDatas are cleared only when
		// skipScan is set and otherwise are left as they are. Then the singleton is reset and this
		// reference dropped.
		GIGABeaconManager.getInstance().release();
		if (GIGABeaconManager.skipScan){
			DataListBeacon.getInstance(getApplicationContext()).clear();
			DataListBeacon.getInstance(getApplicationContext()).tempDatas.clear();	
		}
		
		GIGABeaconManager.reset();
		// Nulling the reference makes initBeaconManager on the next start build and configure a
		// fresh manager.
		setBeaconManager(null);
		
		// Needed because the receiver is registered only on API 18 or later.
		if (innerReceiver != null) {
			unregisterReceiver(innerReceiver);
		}
		
		super.onDestroy();
	}


	@Override
    public void onLowMemory() {
        super.onLowMemory();
    }
	 
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
	/**
	 * @return the beaconManager
	 */
	public GIGABeaconManager getBeaconManager() {
		return beaconManager;
	}

	/**
	 * @param beaconManager the beaconManager to set
	 */
	public void setBeaconManager(GIGABeaconManager beaconManager) {
		this.beaconManager = beaconManager;
	}
	
	
	
	/**
	 * Callback fields are initialised with this during construction, and each listener keeps the
	 * service so it can call the static accessors below. The getters hand out the same instance
	 * for the service's whole lifetime.
	 */
	private ResultListener enterCallback = new EnterResultListener(this);

	/**
	 * Sends an enter event only when the stored request type is "Both" or "Enter"; any other value
	 * just logs. The local enter broadcast goes out before the request is queued and carries the
	 * status JSON, while the server body is the event JSON; both are built with "GENERAL-ENTER".
	 * The listener receives the server result.
	 */
	private void requestEnter(DataBeacon beacon, BaseRequest.ResultListener listener) {
		if(InfoPreference.getRequestType(getApplicationContext()).equals("Both") || InfoPreference.getRequestType(getApplicationContext()).equals("Enter")){
			String enter = BeaconJsonBuilder.getInstance().buildBeaconEventJson(beacon, "GENERAL-ENTER");
			String entersend = BeaconJsonBuilder.getInstance().buildBeaconStatusJson(beacon, "GENERAL-ENTER");
			DeviceEventRequest request = new DeviceEventRequest(getApplicationContext(), "");
			
			BeaconBroadcaster.getInstance().sendBeaconEnter(getApplicationContext(), beacon, entersend);
			
			request.setListener(listener);
			request.setBody(enter);
			// Each request gets its own NetworkTask on the thread-pool executor, so enter, leave,
			// geofence and token requests can run at the same time instead of one by one on
			// AsyncTask's default serial executor.
			NetworkTask task = new NetworkTask(getApplicationContext(), new Handler());
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		}else{
			LogBeacon.i("Enter 처리 안함");
		}
	}
	
	private void handleCode(int code) {
	}

	/**
	 * Any return code other than "B0000" counts as failure. For example, "B0000" returns true and
	 * sends nothing, while any other code returns false after queuing one token refresh that
	 * reports to the given listener.
	 */
	private boolean checkReturnCode(DataDeviceTotal data, BaseRequest.ResultListener listener) {
		boolean result = true;
		if (data.getReturn_code().equals("B0000")) {
			// 정상
		} else {
			result = false;
			requestRefreshToken(listener);
		}
		return result;
	}

	private boolean isValidResponse(BeaconRecord response, BaseRequest.ResultListener listener) {
		return true;
	}
	
	private ResultListener leaveCallback = new ThirdLoginTokenListener(this);

	/**
	 * Leave counterpart of requestEnter, sent for request type "Both" or "Leave" with
	 * "GENERAL-LEAVE". When leave events are not sent, the pending leave alarm keyed by the leave
	 * beacon's major and minor is cancelled instead. processLeaveScheduled does the same cancel
	 * after a response.
	 */
	private void requestLeave(DataBeacon beacon, BaseRequest.ResultListener listener) {
		LogBeacon.Toast(getApplicationContext(), "Leave : " + leaveBeacon.getMinor());
		if(InfoPreference.getRequestType(getApplicationContext()).equals("Both") || InfoPreference.getRequestType(getApplicationContext()).equals("Leave")){
			String leave = BeaconJsonBuilder.getInstance().buildBeaconEventJson(beacon, "GENERAL-LEAVE");
			String leavesend = BeaconJsonBuilder.getInstance().buildBeaconStatusJson(beacon, "GENERAL-LEAVE");
			DeviceEventRequest request = new DeviceEventRequest(getApplicationContext(), "");
			
			BeaconBroadcaster.getInstance().sendBeaconLeave(getApplicationContext(), beacon, leavesend);
			
			request.setListener(listener);
			request.setBody(leave);
			NetworkTask task = new NetworkTask(getApplicationContext(), new Handler());
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		}else{
			int combinedKey = Utils.getInstance().combineKey(leaveBeacon.getMajor(), leaveBeacon.getMinor());
			BeaconAlarmManager.getInstance().cancelLeaveAlarm(getApplicationContext(), combinedKey);
		}
	}

	private ResultListener registerCallback = new SecondTokenRetryListener(this);

	private ResultListener unregisterCallback = new FourthEnterResultListener(this);

	private ResultListener enterDeviceCallback = new LeaveRetryListener(this);

	private ResultListener leaveDeviceCallback = new LoginResultListener(this);

	private ResultListener enterAlarmCallback = new RefreshTokenListener(this);

	private ResultListener leaveAlarmCallback = new LeaveResultListener(this);

	private void logEnterFail(){
		LogBeacon.e("token Enter fail!");
	}
	
	private void logLeaveFail(){
		LogBeacon.e("token Leave fail!");
	}
	
	//토큰 갱신절차 시작
	private void requestRefreshToken(BaseRequest.ResultListener listener) {
		LogBeacon.toServer("리플래시토큰");
		
		// 토큰 갱신 절차 시작
		RefreshTokenRequest request = new RefreshTokenRequest(getApplicationContext(), "", InfoPreference.getClientId(getApplicationContext()), InfoPreference.getClientSecret(getApplicationContext()), InfoPreference.getRefreshToken(getApplicationContext()));
		InfoPreference.setTokenInfo(getApplicationContext(), "", "", 0);
		request.setListener(listener);
		NetworkTask task = new NetworkTask(getApplicationContext(), new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	//비밀번호 갱신 절차 시작
	private void requestPasswordToken(BaseRequest.ResultListener listener) {
		LogBeacon.toServer("재인증 토큰");
		
		// 토큰 갱신 절차 시작
		PasswordTokenRequest request = new PasswordTokenRequest(getApplicationContext(), InfoPreference.getRegistration_id(getApplicationContext()), InfoPreference.getClientId(getApplicationContext()), InfoPreference.getClientSecret(getApplicationContext()));
		InfoPreference.setTokenInfo(getApplicationContext(), "", "", 0);
		request.setListener(listener);
		NetworkTask task = new NetworkTask(getApplicationContext(), new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}
	
	/**
	 * eventWay picks the output for each entry: "1" shows a notification, "2" broadcasts a POI
	 * event, "3" does both, and any other value does neither. A notification is shown only for an
	 * entry with a non-empty style type, after the batch return code is copied into it. An empty
	 * list does nothing.
	 */
	private void processEnterResult(BaseRequest result) {
		String eventWay = InfoPreference.getEventWay(getApplicationContext());
		DataDeviceTotal totalData = (DataDeviceTotal) result.getResult();
		DataDevice data = new DataDevice();
		for (int i = 0; i < totalData.size(); i++) {
			data = totalData.getDataContentsList().get(i);
			
			if (eventWay.equals("1") || eventWay.equals("3")) {
				data.setReturn_code(totalData.getReturn_code());
				if (data.getStyle_type() == null || data.getStyle_type().equals("")) {
					//no notification
				} else {
					LogBeacon.d("notification 요청");
					NotificationUtils.getInstance().showNotification(getApplicationContext(), data, true);
				}
			}
			
			if(eventWay.equals("3") || eventWay.equals("2"))
				BeaconBroadcaster.getInstance().sendPoiEvent(getApplicationContext(), data);
		}
	}

	/**
	 * Same handling as processEnterResult, applied to leave responses, and notifications are also
	 * shown with the true flag.
	 */
	private void processLeaveResult(BaseRequest result) {
		String eventWay = InfoPreference.getEventWay(getApplicationContext());
		DataDeviceTotal totalData = (DataDeviceTotal) result.getResult();
		DataDevice data = new DataDevice();
		for (int i = 0; i < totalData.size(); i++) {
			data = totalData.getDataContentsList().get(i);

			if (eventWay.equals("1") || eventWay.equals("3")) {
				data.setReturn_code(totalData.getReturn_code());
				if (data.getStyle_type() == null || data.getStyle_type().equals("")) {
					//no notification
				} else {
					LogBeacon.d("notification 요청");
					NotificationUtils.getInstance().showNotification(getApplicationContext(), data, true);
				}
			}
			if(eventWay.equals("3") || eventWay.equals("2")){
				BeaconBroadcaster.getInstance().sendPoiEvent(getApplicationContext(), data);
			}
		}
	}
	
	/**
	 * Instead of notifying at once, schedules work for each entry that has both a non-empty
	 * scenario id and a style type. If an alarm already exists for the same zone and scenario,
	 * only the beacon key is attached to it. Otherwise the zone id is recorded and a new alarm is
	 * created.
	 */
	private void processEnterScheduled(BaseRequest result) {
		ArrayList<Integer> alarmList = new ArrayList<Integer>();
		String eventWay = InfoPreference.getEventWay(getApplicationContext());
		DataDeviceTotal totalData = (DataDeviceTotal) result.getResult();
		DataDevice data = new DataDevice();
		for (int i = 0; i < totalData.size(); i++) {
			data = totalData.getDataContentsList().get(i);
			
			if (data.getScenario_id() != null && !data.getScenario_id().equals("")) {				
				if (data.getStyle_type() == null || data.getStyle_type().equals("")) {
					
				} else {
					if(BeaconAlarmManager.getInstance().isSameZoneAndScenarioID(data.getFencezone_id(), data.getScenario_id()))
					{
						LogBeacon.i("같은 시나리오와 존 아이디 : 알람 생성 없고, deviceID만 추가");
						int combinedKey;
						// With no enter beacon the key falls back to combineKey(0, 0). The same
						// fallback is used in the new-alarm branch below.
						if(enterBeacon != null) 
							combinedKey = Utils.getInstance().combineKey(enterBeacon.getMajor(), enterBeacon.getMinor());
						else
							combinedKey = Utils.getInstance().combineKey(0, 0);
						BeaconAlarmManager.getInstance().addDeviceId(data.getFencezone_id(), data.getScenario_id(), combinedKey);
					}
					else
					{
						// Fence zone ids must be numeric strings, because Integer.valueOf throws
						// on anything else. The same holds for the stay time below.
						alarmList.add(Integer.valueOf(data.getFencezone_id()));
						
						// Stay time is read in minutes and converted to milliseconds, then the
						// scenario delay is added as is. Example: a stay of "5" and a delay of
						// 3000 give 5 * 60 * 1000 = 300000, so the alarm delay is 303000.
						int time = Integer.valueOf(data.getFencezone_stay_time());
						time = time * 60 * 1000; // min -> msec
						long delay = time + data.getScenario_delay_time();
						LogBeacon.i("notification 요청 : 지연시간(" + delay + ")");
						int combinedKey;
						if(enterBeacon != null) 
							combinedKey = Utils.getInstance().combineKey(enterBeacon.getMajor(), enterBeacon.getMinor());
						else
							combinedKey = Utils.getInstance().combineKey(0, 0);
						BeaconAlarmManager.getInstance().createAlarm(getApplicationContext(), data, delay, eventWay, combinedKey);
					}
				}
			}
		}
		
		// 현재 진입한 zone list 세팅
		BeaconAlarmManager.getInstance().setCurrentZoneIdList(alarmList);
		
		BeaconBroadcaster.getInstance().sendEventResponseDebug(getApplicationContext(), totalData);
	}
	
	/**
	 * Leave responses are acted on immediately rather than scheduled. An entry with a scenario id
	 * shows a notification with the false flag and/or sends an event response, chosen by eventWay
	 * as in processEnterResult. Afterwards the leave beacon's alarm is cancelled, even when the
	 * list is empty.
	 */
	private void processLeaveScheduled(BaseRequest result) {
		String eventWay = InfoPreference.getEventWay(getApplicationContext());
		DataDeviceTotal totalData = (DataDeviceTotal) result.getResult();
		DataDevice data = new DataDevice();
		for (int i = 0; i < totalData.size(); i++) {
			data = totalData.getDataContentsList().get(i);
			if (data.getScenario_id() != null && !data.getScenario_id().equals("")) {
				if (eventWay.equals("1") || eventWay.equals("3")) {
					if (data.getStyle_type() == null || data.getStyle_type().equals("")) {
					} else {
						LogBeacon.d("notification 요청");
						NotificationUtils.getInstance().showNotification(getApplicationContext(), data, false);
					}
				}
				if(eventWay.equals("3") || eventWay.equals("2")){
					BeaconBroadcaster.getInstance().sendEventResponse(getApplicationContext(), data);
				}
			}
		}
		
		int combinedKey = Utils.getInstance().combineKey(leaveBeacon.getMajor(), leaveBeacon.getMinor());
		BeaconAlarmManager.getInstance().cancelLeaveAlarm(getApplicationContext(), combinedKey);
		
		BeaconBroadcaster.getInstance().sendEventResponseDebug(getApplicationContext(), totalData);
	}
	
	/**
	 * Geofence version of requestEnter. The coordinates are turned into one JSON string, which is
	 * used both as the local geofence broadcast and as the server body. Unlike beacon events, it
	 * has no request-type check.
	 */
	private void requestGeo(double lat, double lon, BaseRequest.ResultListener listener) {
		String geoJson = BeaconJsonBuilder.getInstance().buildGeofenceJson(lat, lon);
		
		GpsEventRequest request = new GpsEventRequest(getApplicationContext(), "");
		
		BeaconBroadcaster.getInstance().sendGeofenceEnter(getApplicationContext(), lat, lon, geoJson);
		
		request.setListener(listener);
		request.setBody(geoJson);
		NetworkTask task = new NetworkTask(getApplicationContext(), new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}
	
	private ResultListener geoCallback = new EnterRetryListener(this);
	
	private ResultListener enterPoiCallback = new SecondTokenListener(this);
	private ResultListener leavePoiCallback = new ThirdLoginListener(this);
	
	private ResultListener stayTimeCallback = new FourthEnterListener(this);
	
	/**
	 * POI alarms use only the scenario delay, without any stay time, always pass device key 0 and
	 * keep no zone list. The toast shows the entry count, for example "3".
	 */
	private void processPoiResult(BaseRequest result) {
		String eventWay = InfoPreference.getEventWay(getApplicationContext());
		DataDeviceTotal totalData = (DataDeviceTotal) result.getResult();
		DataDevice data = new DataDevice();
		
		LogBeacon.Toast(getApplicationContext(), totalData.size()+"");
		
		for (int i = 0; i < totalData.size(); i++) {
			data = totalData.getDataContentsList().get(i);
			if (data.getScenario_id() != null && !data.getScenario_id().equals("")) {
				long delay = data.getScenario_delay_time();
				LogBeacon.i("notification 요청 : 지연시간(" + delay + ")");
				BeaconAlarmManager.getInstance().createAlarm(getApplicationContext(), data, delay, eventWay, 0);
			}
		}
		
		BeaconBroadcaster.getInstance().sendEventResponseDebug(getApplicationContext(), totalData);
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	// 리스너(unnamed)에서 사용하는 접근자
	public static void requestEnter(GIGABeaconService service, DataBeacon beacon, BaseRequest.ResultListener listener) {
		service.requestEnter(beacon, listener);
	}

	public static void requestLeave(GIGABeaconService service, DataBeacon beacon, BaseRequest.ResultListener listener) {
		service.requestLeave(beacon, listener);
	}

	public static void requestGeo(GIGABeaconService service, double lat, double lon, BaseRequest.ResultListener listener) {
		service.requestGeo(lat, lon, listener);
	}

	public static void handleCode(GIGABeaconService service, int code) {
		service.handleCode(code);
	}

	public static boolean checkReturnCode(GIGABeaconService service, DataDeviceTotal data, BaseRequest.ResultListener listener) {
		return service.checkReturnCode(data, listener);
	}

	public static boolean isValidResponse(GIGABeaconService service, BeaconRecord response, BaseRequest.ResultListener listener) {
		return service.isValidResponse(response, listener);
	}

	// 서버 오류: 토큰 갱신 후 재시도
	public static void handleServerFail(GIGABeaconService service, BaseRequest.ResultListener listener) {
		// Passing the caller's listener routes the refresh result back to the same listener that
		// saw the failure.
		service.requestRefreshToken(listener);
	}

	// 토큰 갱신 실패: 재인증 후 재시도
	public static void handleTokenFail(GIGABeaconService service, BaseRequest.ResultListener listener) {
		service.requestPasswordToken(listener);
	}

	public static void logEnterFail(GIGABeaconService service) {
		service.logEnterFail();
	}

	public static void logLeaveFail(GIGABeaconService service) {
		service.logLeaveFail();
	}

	public static void processEnterResult(GIGABeaconService service, BaseRequest result) {
		service.processEnterResult(result);
	}

	public static void processLeaveResult(GIGABeaconService service, BaseRequest result) {
		service.processLeaveResult(result);
	}

	public static void processEnterScheduled(GIGABeaconService service, BaseRequest result) {
		service.processEnterScheduled(result);
	}

	public static void processLeaveScheduled(GIGABeaconService service, BaseRequest result) {
		service.processLeaveScheduled(result);
	}

	public static void processPoiResult(GIGABeaconService service, BaseRequest result) {
		service.processPoiResult(result);
	}

	/**
	 * Enter and leave beacon accessors read and write the fields directly, without a null check.
	 */
	public static DataBeacon getEnterBeacon(GIGABeaconService service) {
		return service.enterBeacon;
	}

	public static void setEnterBeacon(GIGABeaconService service, DataBeacon beacon) {
		service.enterBeacon = beacon;
	}

	public static DataBeacon getLeaveBeacon(GIGABeaconService service) {
		return service.leaveBeacon;
	}

	public static void setLeaveBeacon(GIGABeaconService service, DataBeacon beacon) {
		service.leaveBeacon = beacon;
	}

	public static double getLatitude(GIGABeaconService service) {
		return service.latitude;
	}

	public static void setLatitude(GIGABeaconService service, double latitude) {
		service.setLatitude(latitude);
	}

	public static double getLongitude(GIGABeaconService service) {
		return service.longitude;
	}

	public static void setLongitude(GIGABeaconService service, double longitude) {
		service.setLongitude(longitude);
	}

	public static ResultListener getEnterCallback(GIGABeaconService service) {
		return service.enterCallback;
	}

	public static ResultListener getLeaveCallback(GIGABeaconService service) {
		return service.leaveCallback;
	}

	public static ResultListener getRegisterCallback(GIGABeaconService service) {
		return service.registerCallback;
	}

	public static ResultListener getUnregisterCallback(GIGABeaconService service) {
		return service.unregisterCallback;
	}

	public static ResultListener getEnterDeviceCallback(GIGABeaconService service) {
		return service.enterDeviceCallback;
	}

	public static ResultListener getLeaveDeviceCallback(GIGABeaconService service) {
		return service.leaveDeviceCallback;
	}

	public static ResultListener getEnterAlarmCallback(GIGABeaconService service) {
		return service.enterAlarmCallback;
	}

	public static ResultListener getLeaveAlarmCallback(GIGABeaconService service) {
		return service.leaveAlarmCallback;
	}

	public static ResultListener getGeoCallback(GIGABeaconService service) {
		return service.geoCallback;
	}

	public static ResultListener getEnterPoiCallback(GIGABeaconService service) {
		return service.enterPoiCallback;
	}

	public static ResultListener getLeavePoiCallback(GIGABeaconService service) {
		return service.leavePoiCallback;
	}

	public static ResultListener getStayTimeCallback(GIGABeaconService service) {
		return service.stayTimeCallback;
	}
}
