package com.kt.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import com.evrilio.decryption.Decryption;
import com.kt.beacon.listener.BeaconListener;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.BeaconAlarmManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.util.Calendar;
import java.util.UUID;

import unnamed.BeaconLeScanCallback;
import unnamed.BeaconLeaveRunnable;
import unnamed.NearRssiRunnable;
import unnamed.ScanStartRunnable;
import unnamed.ScanStopRunnable;

/**
 * ## Manager Class
 * @Description 블루투스 스캔 작업을 관리하는 클래스
 */
public class GIGABeaconManager {
	/**SCAN_VERSION : 스캔 버전 변수**/	
	public final static int SCAN_VERSION = 2;
	
	/**instance : GIGABeaconManager 인스턴스 선언**/	
	private static GIGABeaconManager instance = null;
	/**skipScan : 스캔 동작을 스킵할 것인지(true : skip / false : not) **/	
	public static boolean skipScan = false;
	/**listener : BeaconListener 클래스 선언**/	
	private BeaconListener listener;
	/**scanHandler : 스캔 동작을 위한 사용자 정의 핸들러**/	
	private Handler scanHandler;
	/**callbackHandler : 애플리케이션에 콜백되는 스캔 데이터를 처리하기위한 사용자 정의 핸들러**/	
	Handler callbackHandler;
	/**decryption : 데이터 복호화를 실행하는 클래스**/	
	Decryption decryption;
	/**bluetoothAdapter : Android BLE 블루투스 어댑터**/	
	private BluetoothAdapter bluetoothAdapter = null;
	/**bluetoothManager : bluetooth 캔 관련 작업을 관리하는 클래스**/	
	private BluetoothManager bluetoothManager = null;
	/**context : context**/	
	Context context = null;
	/**scanning : 스캔 상태(true : 작동중 / false : 비작동중)**/	
	private boolean scanning = false;
	/**leaveCheckEnabled : leave 체크 가능 상태(true : leave 체크가능 / false : leave 체크 불가능)**/	
	private boolean leaveCheckEnabled = true;
	/**leaveNotify : leave event 알림 사용유무 상태(true : 사용 / false : 사용하지 않음)**/	
	private boolean leaveNotify = true;
	/**beaconCount : 비콘 스캔 카운트 변수(default : 0)**/
	int beaconCount = 0;
	/**scanStarted : 스캔 동작 시작 상태(defacult : true)**/
	public boolean scanStarted = true;
	/**retryCount : 스캔 재시도 카운트 변수**/	
	private int retryCount = 0;
	/**startAttempts : 스캔 시작 상태 실행 카운트 변수**/	
	private int startAttempts = 0;
	/**sleepCounter : 비콘 레벨 증가 카운트 변수**/	
	private int sleepCounter = 0;
	/**sleepTime : sleepTime 변수 m.sec**/	
	private static long sleepTime;
	/**filterUuids : 스캔 동작시 비콘의 UUID를 담은 배열**/	
	private UUID[] filterUuids = null;


	
	/**scanRestartTask : 스캔 주기마다 실행되는 runnable 객체(ScanStopRunnable)**/
	private Runnable scanRestartTask = new ScanStopRunnable(this);
	/**scanStopTask : sleep time 이후 실행되는 runnable 객체(ScanStartRunnable)**/
	private Runnable scanStopTask = new ScanStartRunnable(this);
	/**leaveCheckTask : leave 체크 작업을 위한 runnable 객체(NearRssiRunnable)**/
	private Runnable leaveCheckTask = new NearRssiRunnable(this);
	/**newBeacon : newBeacon상태(enter * 최초 접근(ENTER 상태) - true / enter * 최초 접근(ENTER 상태) 아님 - false)**/
	public boolean newBeacon = true;

	/**leScanCallback : 스캔 결과를 받는 콜백 객체(BeaconLeScanCallback)**/
	private BluetoothAdapter.LeScanCallback leScanCallback = new BeaconLeScanCallback(this);

	/**
	 * getBeaconCount : 스캔 데이터 카운트 확인 메소드
	 * @method getBeaconCount
	 * @return int
	 * @param GIGABeaconManager
	 */
	public static int getBeaconCount(GIGABeaconManager manager) {
		return manager.beaconCount;
	}
	  

	/**
	 * getInstance : GIGABeaconManager 클래스를 싱글톤 패턴으로 접근할 수 있도록 하는 메소드
	 * @method getInstance
	 * @return GIGABeaconManager
	 */
	public static GIGABeaconManager getInstance() {
		if (instance == null) {
			instance = new GIGABeaconManager();
		}
		return instance;
	}

	/**
	 * reset : GIGABeaconManager 인스턴스를 초기화시키는 메소드
	 * @method reset
	 * @return boolean
	 */
	public static boolean reset() {
		// Only the static reference is dropped. The old instance's scan and posted tasks are not
		// stopped here.
		instance = null;
		return true;
	}
	
	/**
	 * initialize : GIGABeaconManager 초기화 메소드
	 * @method initialize
	 * @return boolean
	 * @param Handler
	 */
	public boolean initialize(Handler h) {
		this.beaconCount = 0;
		// sleepTime is static, so it outlives reset(). It is restored here to gpsTimeoutMs, the
		// floor that adjustSleepTime returns to.
		GIGABeaconManager.sleepTime = BeaconState.gpsTimeoutMs;
		LogBeacon.i("checkSleepTime(0) " + GIGABeaconManager.sleepTime );
		// Sets both leave thresholds one second below the scan period, e.g. gpsIntervalMs 10000
		// gives 9000 for each.
		resetTimers();
		if(getListener() != null) {
			getListener().onError(1);
		}
		// get the bluetooth adapter
		getBluetoothAdapter();

		boolean result = Utils.getInstance().checkbleBluetooth(getContext());

		// Handler() binds to the calling thread's Looper, so initialize must be called on a thread
		// that has one.
		scanHandler = new Handler();
		callbackHandler = h;
		this.decryption = Decryption.getInstance(getContext());
		return result;
	}
	
	private void resetTimers() {
		BeaconState.networkIntervalMs = BeaconState.networkTimeoutMs = BeaconState.gpsIntervalMs - 1000L;
	}
	
	/**
	 * getBluetoothAdapter : Android BLE 사용을 위한 블루투스 어댑터 생성 메소드
	 * @method getBluetoothAdapter()
	 * @return BluetoothAdapter
	 */
	public BluetoothAdapter getBluetoothAdapter() {
		// Needs setContext first, or getContext() returns null here.
		if(bluetoothAdapter==null) {
			bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
		return bluetoothAdapter;
	}

	/**
	 * updateScan : 비콘 스캔을 실행/종료 시키는 메소드
	 * @method updateScan()
	 * @return void
	 * @param boolean
	 */
	public void updateScan(boolean enable) {
		beaconCount = 0;
		if(scanHandler != null) {
			// Cancels the pending restart so only one stays queued.
			scanHandler.removeCallbacks(scanRestartTask);
		}
		
		if(isScanning()) {
			setScanning(false);      		
			if(bluetoothAdapter != null) {
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
		}
		
		// With Bluetooth off, both lists and all alarms are cleared. scanStop then runs its leave
		// check on an empty list.
		if(Utils.getInstance().isBluetoothEnabled() == false) {
			scanStarted = false;
			DataListBeacon.getInstance(context).clear();
			DataListBeacon.getInstance(context).tempDatas.clear(); 
			BeaconAlarmManager.getInstance().cancelAllAlarm();
			scanStop(false);
		} else if(enable) {	
			if(scanHandler != null) {
				if(bluetoothAdapter != null) {
					setScanning(true);
					if(getListener() != null) {
						getListener().onError(2);
						LogBeacon.d("Beacon Scanning start");
					}
					try {
						// Without the stored permission, no scan is started, but scanStarted is
						// forced true. The periodic restart below is still scheduled and the cycle
						// keeps running.
						if(InfoPreference.getPermissionGranted(context)) {
							scanStarted = bluetoothAdapter.startLeScan(filterUuids, leScanCallback);
						}else {
							scanStarted = true;
						}

						LogBeacon.e("isBeaconScanning : "+scanStarted);
						if(scanStarted) {
							retryCount = 0;
							startAttempts = 0;
						}

						// 스캔시작에 문제가 발생하면 3회 재시도 한다.
						while(!scanStarted && startAttempts < 3) {
							startAttempts++;
							scanStarted = bluetoothAdapter.startLeScan(filterUuids, leScanCallback);
							LogBeacon.e("isBeaconScanning2 : "+scanStarted);
							if(scanStarted) {
								retryCount = 0;
								startAttempts = 0;
							}

							try {
								Thread.sleep(3000L);
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						}

						// An event flag of "0" stops scanning even after a successful start.
						if(!scanStarted || InfoPreference.getISEvent(getContext()).equals("0")) {
							scanStop(false);
						}

					}catch(Exception e) {
						e.printStackTrace();
						LogBeacon.e("scanning Error : "+e);

						// Exceptions retry by calling updateScan again after 1 s. With retryCount
						// allowed up to 5, that gives at most six attempts before giving up and
						// resetting the count.
						retryCount ++;
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}

						LogBeacon.e("[ Scanning Recounting ]->RetryCount : "+retryCount);
						if(retryCount <= 5) {
							updateScan(enable);
							return;
						}else {
							retryCount = 0;
							LogBeacon.e("[ Scanning Recounting ]->fail");
							if(!scanStarted || InfoPreference.getISEvent(getContext()).equals("0")) {
								scanStop(false);
							}
						}
					}
				}
				
				// 스캔이 시작 되면 주기마다 스캔을 중지 하고 다시 스캔을 한다.
				if(scanStarted && InfoPreference.getISEvent(getContext()).equals("1")) {
					scanHandler.postDelayed(scanRestartTask, BeaconState.gpsIntervalMs);
				}
			}
		} else {
			this.scanStop(false);
		}
	}

	/**
	 * release : 외부에서 비콘 스캔을 중지시킬 수 있도록 하는 메소드
	 * @method release()
	 * @return void
	 */
	public void release() {
		if(getListener() != null) {
			getListener().onError(5);
		}
		
		if(isScanning()) {
			setScanning(false);      		
			if(bluetoothAdapter != null) {

				bluetoothAdapter.stopLeScan(leScanCallback);
			}
		}
		
		setScanning(false);
		// The adapter is rebuilt lazily by getBluetoothAdapter, but scanHandler is only recreated
		// by initialize. Until then, updateScan cannot start a scan.
		bluetoothAdapter = null;
		scanHandler = null;

	}

	/**
	 * scanStop : 비콘 스캔을 종료하는 메소드
	 * @method scanStop()
	 * @return void
	 * @param boolean
	 */
	public void scanStop(boolean ctt) {
		LogBeacon.i("scanStop : "+ctt);
		// stop the beacon scanning.
		if(isScanning() && bluetoothAdapter != null && leScanCallback !=null) {
			try{
				bluetoothAdapter.stopLeScan(leScanCallback);
			}catch(NullPointerException e){
				LogBeacon.e("scan stop null pointer exception occured");
			}
		}

		// Any pending leave task is removed first so at most one is queued. It is re-posted only
		// while tempDatas holds entries.
		if(isLeaveCheckEnabled() ) {
			checkLeave();
			// notify implicitly
			if(getListener() != null && callbackHandler != null && leaveCheckTask != null) {
				callbackHandler.removeCallbacks(leaveCheckTask);
				int count = DataListBeacon.getInstance(getContext()).tempDatas.size();
				if(count > 0) {
					callbackHandler.post(leaveCheckTask);
				}
			}
		}

		// This runs after checkLeave, so leave timing is measured against the previous stamp. From
		// here on, each remaining beacon's elapsed time counts from this stop.
		for(int i = 0; i < DataListBeacon.getInstance(getContext()).size(); i++) {
            DataBeacon data = DataListBeacon.getInstance(getContext()).get(i);
            if(data == null) {
                DataListBeacon.getInstance(getContext()).remove(i);
                i--;
            } else {
                data.setCreateTime(System.currentTimeMillis());
            }
		}	

		if(scanHandler!=null && scanStopTask!=null) {
			scanHandler.removeCallbacks(scanStopTask);
		}
		
		// When ctt is true, the next start is scheduled after sleepTime if the event flag allows
		// it. Otherwise scanning is stopped outright.
		if(ctt) {
			if(scanStarted && !InfoPreference.getISEvent(getContext()).equals("0")) {
				if(scanHandler !=null) {
					scanHandler.postDelayed(scanStopTask, GIGABeaconManager.sleepTime);
				}else {
					if(scanning) {
						setScanning(false);
						if(bluetoothAdapter != null) {
							bluetoothAdapter.stopLeScan(leScanCallback);
						}
					}
				}
			}else {
				if(scanning) {
					setScanning(false);
					if(bluetoothAdapter != null) {
						bluetoothAdapter.stopLeScan(leScanCallback);
					}
				}
			}
			// 스캔 결과에 따라 sleep 시간을 조정한다.
			adjustSleepTime();
		}

		// Reports 4 only if scanning was still set at this point.
		if(scanning && getListener() != null) {
			getListener().onError(4);
		}
		setScanning(false);// 스캔 상태 중지로 변경해준다.
	}

	/**
	 * getListener : BeaconListener 를 반환하는 메소드
	 * @method getListener
	 * @return BeaconListener
	 */
	public BeaconListener getListener() {
		return listener;
	}
	
	/**
	 * setListener : BeaconListener 를 설정하는 메소드
	 * @method setListener
	 * @return void
	 * @param BeaconListener
	 */
	public void setListener(BeaconListener b) {
		listener = b;
	}
	
	/**
	 * checkLeave : 비콘 레이브 체크 로직 동작 메소드
	 * @method checkLeave
	 * @return void
	 */
	final void checkLeave() {
		LogBeacon.i("Leave check : "+isLeaveCheckEnabled());

		// GPS 주기를 NW로 변경
		resetTimers();

		for(int i = 0; i < DataListBeacon.getInstance(getContext()).size(); i++) {
			DataBeacon data = DataListBeacon.getInstance(getContext()).get(i);
			if(data != null) {
				// 접근비콘 중 정보 전송한 데이터에 대해서만 처리
				if(data.isSend()) {
					// rssi flag가 리셋(-1)되지 않은 경우
					if(data.getCheckRssi() != -1) {
						// Two-phase leave check. While checkRssi is not -1, a beacon with no RSSI
						// samples after networkIntervalMs is flagged -1 and counted. Once flagged,
						// every networkTimeoutMs adds to the count. It leaves only when the count
						// exceeds BeaconState.retryCount and the buffer is still empty.
						data.setUnknownCount(0);
						// leave타임 확인
						if(Calendar.getInstance().getTimeInMillis() - data.getCreateTime() > BeaconState.networkIntervalMs) {
							// NETWORK 타임 경과 후 buffer가 비었으면 rssi flag를 리셋한다.
							if(data.getRssiDatas().size() <= 0) {
								data.setCheckRssi(-1);
								data.requestBeaconCountPlus();//대기열 체크 확인
								data.setCreateTime(Calendar.getInstance().getTimeInMillis());
							}
						}
					} else {
						// leave 타임 경과 후
						if(Calendar.getInstance().getTimeInMillis() - data.getCreateTime() > BeaconState.networkTimeoutMs) {
							// flag 리셋
							data.setCheckRssi(-1);
							data.setCreateTime(Calendar.getInstance().getTimeInMillis());

							// 카운트를 확인하여 기준 횟수를 넘었다면 레이브 처리한다.
							if(data.requestBeaconCountPlus() > BeaconState.retryCount) {
								// If samples arrived meanwhile, the beacon stays with checkRssi at
								// -1 and is tested again on the next cycle.
								if(data.getRssiDatas().size() <= 0) {
									DataListBeacon.getInstance(getContext()).remove(data);
									i--;
									
									if(isLeaveCheckEnabled()) {
										data.setSend(false);
										for(int k=0; k < DataListBeacon.getInstance(getContext()).tempDatas.size(); k++) {
											DataBeacon tmp = DataListBeacon.getInstance(getContext()).tempDatas.get(k);
											if(Utils.getInstance().isSameBeacon(data, tmp)) {
												DataListBeacon.getInstance(getContext()).tempDatas.remove(tmp);
												k--;
											}
										}
									}
									
									// leave 이벤트 전송
									if(isLeaveNotify()) {
										// callbackHandler is not null-checked here, so initialize
										// must have run before any leave can fire.
										callbackHandler.post(new BeaconLeaveRunnable(this,data));
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * notifyAllLeave : 레이브 iist를 확인하여 정보 전송할 것이 있으면 처리하는 메소드
	 * @method notifyAllLeave
	 * @return void
	 */
	public void notifyAllLeave(){
		// Reports only beacons already sent, then clears both lists either way. An empty list
		// returns without touching anything.
		LogBeacon.e("all Leave() : "+DataListBeacon.getInstance(getContext()).size());
		if(DataListBeacon.getInstance(getContext()).size() ==0){
			return;
		}
		for(int i =0;i<DataListBeacon.getInstance(getContext()).size();i++){
			LogBeacon.e("Leave : " +i);
			DataBeacon data =  DataListBeacon.getInstance(getContext()).get(i);
			if(data !=null && data.isSend()){
				if(getListener() != null) {
					getListener().onBeaconLost(data);
				}
			}
		}

		DataListBeacon.getInstance(getContext()).clear();
		DataListBeacon.getInstance(getContext()).tempDatas.clear(); 	
	}

	/**
	 * isScanning : 비콘 스캔 실행 상태를 반환하는 메소드
	 * @method isScanning
	 * @return boolean
	 */
	public boolean isScanning() {
		return scanning;
	}

	/**
	 * setScanning : 비콘 스캔 실행 상태를 변경하는 메소드
	 * @method setScanning
	 * @return void
	 * @param boolean
	 */
	public void setScanning(boolean scanning) {
		this.scanning = scanning;
	}
	
	/**
	 * isLeaveCheckEnabled : leave 체크 상태를 반환하는 메소드
	 * @method isLeaveCheckEnabled
	 * @return boolean
	 */
	public boolean isLeaveCheckEnabled() {
		return leaveCheckEnabled;
	}

	/**
	 * setLeaveCheckEnabled : leave 체크 상태를 변경하는 메소드
	 * @method setLeaveCheckEnabled
	 * @return void
	 * @param boolean
	 */
	public void setLeaveCheckEnabled(boolean leaveCheckEnabled) {
		this.leaveCheckEnabled = leaveCheckEnabled;
	}
	
	/**
	 * getContext : context 반환 메소드
	 * @method getContext
	 * @return Context
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * setContext : context 설정 메소드
	 * @method setContext
	 * @return void
	 * @param Context
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * isLeaveNotify : leave 알림 상태를 반환하는 메소드
	 * @method isLeaveNotify
	 * @return boolean
	 */
	public boolean isLeaveNotify() {
		return leaveNotify;
	}

	/**
	 * setLeaveNotify : leave 알림 상태를 변경하는 메소드
	 * @method setLeaveNotify
	 * @return void
	 * @param boolean
	 */
	public void setLeaveNotify(boolean leaveNotify) {
		this.leaveNotify = leaveNotify;
	}
	
	/**
	 * adjustSleepTime : 비콘 검색 여부에 따라 비콘 스캔 세션에 대한 sleep time을 조정하는 메소드
	 * @method adjustSleepTime
	 * @return void
	 */
	private void adjustSleepTime() {
		// Backoff between scan cycles. Each cycle with an empty list adds one to sleepCounter.
		// Once it exceeds scanSeconds, sleepTime grows by batchSize, capped at beaconTimeoutMs.
		// With gpsTimeoutMs 5000, batchSize 5000, beaconTimeoutMs 12000 and scanSeconds 3, the
		// fourth empty cycle gives 10000 and the eighth gives 12000. Any cycle that finds a beacon
		// drops it back to gpsTimeoutMs.
		LogBeacon.i("checkSleepTime "+sleepCounter+"(" +DataListBeacon.getInstance(getContext()).size()+ ") >> sleep Time " + GIGABeaconManager.sleepTime);
		LogBeacon.i("LEVEL_INCREASE_TIME "+BeaconState.batchSize + ", LEVEL_RETRY_COUNT "+BeaconState.scanSeconds   +", LEVEL_MAX_SLEEP_TIME "+BeaconState.beaconTimeoutMs);
		
		// 비콘 검색 여부에 따라 카운트를 증가시킨다.
		if(DataListBeacon.getInstance(getContext()).size() <= 0) {
			sleepCounter++;

			// LEVEL_RETRY_COUNT 이상의 검색 사이클 간 비콘이 잡히지 않았다면~
			if(sleepCounter > BeaconState.scanSeconds) {
				sleepCounter = 0;
				if(GIGABeaconManager.sleepTime + BeaconState.batchSize <= BeaconState.beaconTimeoutMs) {
					GIGABeaconManager.sleepTime += BeaconState.batchSize;
					LogBeacon.Toast(getContext(), "sleep time 변경 : " +sleepTime);
				}else {
					GIGABeaconManager.sleepTime = BeaconState.beaconTimeoutMs;
					LogBeacon.Toast(getContext(), "sleep time MAX : " +sleepTime);
				}
			}
		}else {
			sleepCounter = 0;
			if(GIGABeaconManager.sleepTime > BeaconState.gpsTimeoutMs) {
				GIGABeaconManager.sleepTime = BeaconState.gpsTimeoutMs;
				LogBeacon.Toast(getContext(), "sleep time 복구 : " +sleepTime);
				if(this.scanStopTask != null && scanHandler != null && scanStarted && !InfoPreference.getISEvent(getContext()).equals("0")) {
					// scanStop posts the next start with the old, longer sleepTime just before
					// calling this method, so that pending start is re-posted here to take the
					// restored shorter delay at once.
					scanHandler.removeCallbacks(this.scanStopTask);
					scanHandler.postDelayed(this.scanStopTask, GIGABeaconManager.sleepTime);
				}
			}
		}

	}

	int maskMajor(int major){
		// Keeps only bits 4–7 of major, e.g. 0x1234 gives 0x30.
		return major & 0xF0;
	}

	final int packBeaconIds(int major, int minor){
		// Moves the low 4 bits of major into bits 16–19 above the 16-bit minor, e.g. major 0x1234
		// and minor 0xABCD give 0x4ABCD. The result always fits in 20 bits and is never negative.
		return (0xF&major)<<16 | (0xFFFF & minor);
	}

}
