/*
 * Runs the app's data synchronization through one shared manager. A sync request goes out through
 * a Volley-based API manager carrying the statistics access string and the device UUID, and
 * loadAppState also asks the CLiP endpoint for the app state. The result and error entry points
 * hand a successful bean to DataSyncTask, retry a failed sync once, and show the network dialog
 * only while isFirst is still set. Static call/get helpers let separate callback classes reach
 * this instance's private methods and fields. getInstance must run first, because most methods
 * read the context it stores.
 */
package com.kt.android.showtouch.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.handler.DataSyncHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.DataSyncHandlerCallback;
import unnamed.DataSyncEmergencyListener;
import unnamed.DataSyncRetryListener;
import unnamed.SyncBeanLoadHandler;
import unnamed.IntroRestartHandler;
import unnamed.DataSyncStartHandler;
import unnamed.ImageHostDownloadListener;
import unnamed.AltImageHostDownloadListener;
import unnamed.BarcodeImageDownloadListener;
import unnamed.DataSyncTask;

@SuppressWarnings("deprecation")
@SuppressLint("HandlerLeak")
public class DataSyncManager {

	/**
	 * Also caches MocaConstants in the static field, which the two-argument overload does not do;
	 * the listener is passed as null here, so any listener registered earlier is dropped.
	 */
	public static DataSyncManager getInstance(Context context) {
		mocaConstants = MocaConstants.getInstance(context);
		return getInstance(context, null);
	}

	/**
	 * One shared instance. Every call replaces its context and listener, resets retryCount to 0
	 * and takes the app's shared request queue (MocaVolley), so the last caller's context is the one used for
	 * dialogs and toasts.
	 */
	public static DataSyncManager getInstance(Context context, OnDataSyncListener onDataSyncListener) {
		if (instance == null) {
			instance = new DataSyncManager();
		}
		instance.context = context;
		instance.listener = onDataSyncListener;
		instance.retryCount = 0;
		// The queue reference is static, so every getInstance call sets up Volley for the new
		// context and refreshes the queue.
		MocaVolley.init(context);
		requestQueue = MocaVolley.getRequestQueue();
		return instance;
	}

	private DataSyncManager() {}

	private final String tag = DataSyncManager.class.getSimpleName();
	private static MocaConstants mocaConstants;
	/**
	 * With a limit of 1, errorApiDataSync retries the sync once: retryCount goes from 0 to 1, and
	 * the next error shows the toast instead.
	 */
	private final int maxRetryCount = 1;
	private static RequestQueue requestQueue;
	private Context context;
	private MocaVolleyImageLoader imageLoader;
	private MembListBean membBean;
	private CpnListBean cpnBean;
	private static DataSyncManager instance;
	boolean isPending = false;
	private int retryCount;
	private OnDataSyncListener listener = null;
	/**
	 * Static and public, so once errorApiDataSyncNetwork clears it, the network dialog stays
	 * suppressed for the whole process until something sets it back to true.
	 */
	public static boolean isFirst = true;
	/**
	 * Messages sent to this handler go to DataSyncHandlerCallback; errorApiDataSyncNetwork
	 * attaches it to the exit button of its dialog.
	 */
	Handler handler = new Handler(new DataSyncHandlerCallback(this));
	private MocaDialog resetDialog;
	/**
	 * Static guard read by showResetDialog, so the reset dialog is shown at most once per process.
	 */
	public static boolean isShowReset;
	public boolean isSynced = false;

	// 외부 콜백 클래스에서 사용하는 접근자
	public static String getTag(DataSyncManager manager) {
		return manager.tag;
	}

	public static Context getContext(DataSyncManager manager) {
		return manager.context;
	}

	public static OnDataSyncListener getListener(DataSyncManager manager) {
		return manager.listener;
	}
	
	/**
	 * Builds the sync request. A new DataSyncHandler bound to this manager is wrapped in a Handler
	 * and given to MocaVolleyManager, which then receives the URI, access_str, voa_uuid and the
	 * readEnCustId call. The catch only logs, so a failure while building calls no error method
	 * and closes no progress dialog.
	 */
	public void loadApiDataSyncStart(){
		Log.d(tag, "loadApiDataSyncStart");
		DataSyncHandler dataSyncHandler = new DataSyncHandler(this,DataSyncBean.class);
		StatisticsManager statisticsManager = new StatisticsManager(context);
		MocaVolleyManager apiManager  = new MocaVolleyManager(context,new Handler(dataSyncHandler));
		// A local lookup is used, so this works even when the static field was never set by the
		// one-argument getInstance.
		MocaConstants mocaConstants =  MocaConstants.getInstance(context);
		  try{
		  Log.d(tag, "MocaNetworkConstants.Url.URL_DATA_SYNC : /app_nw/data_sync_20150921.php");
		  Log.d(tag, "access_str : "+statisticsManager.getParam());
		  Log.d(tag, "voa_uuid : "+mocaConstants.MOCA_UUID);
		  apiManager
           .setApiUri("/app_nw/data_sync_20150921.php")
           .appendParam("access_str",statisticsManager.getParam())
           .appendParam("voa_uuid", mocaConstants.MOCA_UUID)
           .readEnCustId();
		  }catch(Exception ex){
		 Log.e(tag, "loadApiDataSync exception");		  	
		  }
		
	}
	
	//App 상태 체크 (CLiP 통신)
		public void loadAppState(){
			
			// Starts the data sync first and then, without waiting for it, sends the CLiP
			// app-state request with app_type and the installed versionName;
			// DataSyncEmergencyListener receives the reply.
			this.loadApiDataSync();
			CLiPGetProtocol mClpProtocol = new CLiPGetProtocol(context , false ,new DataSyncEmergencyListener(this));
            PackageManager packageManager = context.getPackageManager();
			// If the package lookup below fails, this empty PackageInfo is kept, so cur_version is
			// sent with a null versionName.
			PackageInfo packageInfo = new PackageInfo();
			try {
				packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			} catch ( Exception e) {
				Log.e(tag, "[loadAppState] Exception " + e);
			}
			ArrayList<CLiPRequestParams> params  = new ArrayList<>();
			params.add(new CLiPRequestParams("app_type", "android"));
			params.add(new CLiPRequestParams("cur_version", packageInfo.versionName));
		  	mClpProtocol.get(MocaNetworkConstants.Url.URL_DATA_APP_STATE,params);
			
		 
		
		}

	public void loadApiDataSync() {
		Log.d(tag, "loadApiDataSync");
		loadApiDataSyncStart();
	}
	
	//CLiP 통신으로 App 상태를 다시 요청
	public void callMobileCardloadApiDataSync(){
		Log.d(tag, "[callMobileCardloadApiDataSync] Called");
		// Sends the same CLiP app-state request as loadAppState, but starts no data sync and lets
		// DataSyncRetryListener handle the reply.
		CLiPGetProtocol mClpProtocol = new CLiPGetProtocol(context , false ,new DataSyncRetryListener(this));
        PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = new PackageInfo();
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch ( Exception e) {

			Log.e(tag, "[onClipHttpResponseListener] Exception " + e);

		}
		
		ArrayList<CLiPRequestParams> params  = new ArrayList<CLiPRequestParams>();
		params.add(new CLiPRequestParams("app_type", "android"));
		params.add(new CLiPRequestParams("cur_version", packageInfo.versionName));
	  	mClpProtocol.get(MocaNetworkConstants.Url.URL_DATA_APP_STATE,params);

		
	}
	
	/**
	 * api data sync 결과 콜백 
	 */
	public void callbackApiDataSync(DataSyncBean dataSyncBean) {
		Log.d(tag, "callbackApiDataSync");
		// Hands the bean to a new DataSyncTask and does nothing else here, so any later work, such
		// as closing progress or notifying the listener, is left to that task.
		new DataSyncTask(this, dataSyncBean).execute();
	}

	public void errorApiDataSync() {
		closeProgress();
		Log.w(tag, "Occured data sync error!");
		// Example: on the first error retryCount is 0 < 1, becomes 1, and the sync is sent again
		// unless MocaVolleyManager is already showing its network error. On the second error 1 is
		// not < 1, so the toast appears. The count rises even when the resend is skipped.
		if (retryCount < maxRetryCount) {
			retryCount++;
			Log.w(tag, "Retry data sync!! [retryCount: " + retryCount + "]");
			if (!MocaVolleyManager.isShowNetworkError) {
				loadApiDataSync();
			}
		} else {
			Log.d(tag, "Error data sync!");
			Toast.makeText(context, context.getString(R.string.err_001_api_data_sync), Toast.LENGTH_LONG).show();	
		}
	}

	public void errorApiDataSyncNetwork() {
		closeProgress();
		// The positive button routes through SyncBeanLoadHandler, and the cancel button uses the
		// shared handler field.
		Handler networkErrorHandler = new Handler(new SyncBeanLoadHandler(this));
		Log.d(tag, "Error data errorApiDataSyncNetwork!");

		// isFirst is cleared before the dialog is built, so repeated network errors never stack
		// more dialogs.
		if (isFirst) {
			isFirst = false;
			MocaDialog pdialog = new MocaDialog(context);
			pdialog.setMessage(R.string.err_003_networ_error);
			pdialog.setActionButton(R.string.change_network_setting, networkErrorHandler);
			pdialog.setCancelButton(R.string.exit_app, handler);
			pdialog.show();
		}
	}

	public static void callShowResetDialog(DataSyncManager manager) {
		manager.showResetDialog();
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	private void showResetDialog() {
		IntroRestartHandler introRestartHanlder = new IntroRestartHandler(this);
		DataSyncStartHandler dataSyncHandler = new DataSyncStartHandler(this);
		// Once resetDialog is set, later calls do nothing. If isShowReset was already true, the
		// dialog is created but never shown, and it still blocks later calls.
		if (resetDialog == null) {
			resetDialog = new MocaDialog(context);

			if (!isShowReset) {
				resetDialog.setMessage(R.string.err_004_database_error);
				resetDialog.setActionButton(R.string.reset_mobile_data, new Handler(introRestartHanlder));
				resetDialog.setCancelButton(R.string.confirm, new Handler(dataSyncHandler));
				resetDialog.show();
				
				isShowReset = true;				
				MocaSharedPreference.getInstance(context).setPrefBool("MTIC_YN_KEY", false);
				
			}
		}
	}

	public static void callExitApp(DataSyncManager manager) {
		manager.exitApp();
	}

	/**
	 * Finishes the activity, then kills this process. The context must be an Activity, or the cast
	 * throws ClassCastException before anything is killed.
	 */
	private void exitApp() {
		((Activity) context).finish();

		Process.killProcess(Process.myPid());
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.killBackgroundProcesses(context.getPackageName());
		System.exit(0);
		System.gc();
	}

	public static void callCloseProgress(DataSyncManager manager) {
		manager.closeProgress();
	}

	private void closeProgress() {
		Log.w("TimeCheck", "datasync closeProgress");
		DialogUtil.closeProgress();
	}

	public static MembListBean getMembBean(DataSyncManager manager) {
		return manager.membBean;
	}

	public static CpnListBean getCpnBean(DataSyncManager manager) {
		return manager.cpnBean;
	}

	public static MocaVolleyImageLoader getImageLoader(DataSyncManager manager) {
		return manager.imageLoader;
	}

	public static void callLoadWidgetItems(DataSyncManager manager) {
		manager.loadWidgetItems();
	}

	@SuppressLint("InflateParams")
	private void loadWidgetItems() {
		Log.d(tag, "getWidgetItem");
		MocaConstants mocaConstants = MocaConstants.getInstance(context);
		// Replaced on every call, so getImageLoader returns the loader from the latest pass.
		imageLoader = new MocaVolleyImageLoader(context);
		MembDbAdapter mMoaDb = new MembDbAdapter(context);
		try {
			mMoaDb.open();
			ArrayList<MembListBean> mLoginMembId = mMoaDb.getMyMembList();
			for (int j = 0; j < mLoginMembId.size(); j++) {
				// The field is overwritten for each item, so after the loop it holds the last
				// membership; the listeners receive only this manager, so getMembBean gives them
				// whatever value is current when they run.
				membBean = mMoaDb.getMembershipInfo(mLoginMembId.get(j).getMemb_id());
				Log.d(tag, "membBean : " + mLoginMembId.get(j).getMemb_id());
				long membLmdt;
				// If chg_day cannot be parsed, INIT_TIME is used as the change time instead.
				try {
					membLmdt = Func.getTimeMillisecond(membBean.getChg_day());
				} catch (ParseException e) {
					Log.e(tag, "" + e.getMessage());
					membLmdt = mocaConstants.INIT_TIME;
				}
				if (membBean.getM_host() != null && membBean.getM_url() != null) {
					Log.d(tag, "getmembBean  : " + membBean.getM_host() + membBean.getM_url());
					if (!imageLoader.checkImageFile(membBean.getM_host(), membBean.getM_url(), membLmdt)) {
						MocaVolley.getImageLoader().get(membBean.getM_host() + membBean.getM_url(),
								new ImageHostDownloadListener(this));
					}
				}
			}
			//멤버십 스피드 코드를 멀티 바코드로 변환
			try{
				// Runs after the image loop inside its own try, so a conversion failure is logged
				// without reaching the outer catch.
				mMoaDb.speedCodeToMultiBarcode();
			}catch(Exception ex){
				Log.e(tag, "[getWidgetItem] Exception " + ex);
			}
		} catch (Exception e) {
			Log.e(tag, "[getWidgetItem] Exception " + e);
		} finally {
			mMoaDb.close();
		}

		//쿠폰 이미지 불러오기
		CpnDbAdapter mCpnDbAdapter = new CpnDbAdapter(context);
		try {
			mCpnDbAdapter.open();
			ArrayList<CpnListBean> cpnList = mCpnDbAdapter.getWidgetMyCpn();
			// The null check in the loop condition makes a null coupon list behave like an empty
			// one.
			for (int idx = 0; cpnList != null && idx < cpnList.size(); idx++) {
				cpnBean = cpnList.get(idx);
				Log.d(tag, "cpnListBean : " + cpnBean.getCpn_id());
				long cpnLmdt;
				try {
					cpnLmdt = Func.getTimeMillisecond(cpnBean.getChg_day());
				} catch (ParseException e) {
					Log.e(tag, "" + e.getMessage());
					cpnLmdt = mocaConstants.INIT_TIME;
				}

				if (cpnBean.getM_host() != null && cpnBean.getM_url() != null) {
					Log.d(tag, "getcpnList  : " + cpnBean.getM_host() + cpnBean.getM_url());
					if (!imageLoader.checkImageFile(cpnBean.getM_host(), cpnBean.getM_url(), cpnLmdt)) {
						MocaVolley.getImageLoader().get(cpnBean.getM_host() + cpnBean.getM_url(),
								new AltImageHostDownloadListener(this));
					}
				}
			}
		} catch (Exception e) {
			Log.e(tag, "[getWidgetItem] Exception " + e);
		} finally {
			mCpnDbAdapter.close();
		}

		//바코드 전환 이미지가 존재하지 않은 경우 이미지 다운로드 요청
		ArrayList<MultiBarcodeBean> multiBarcodeList = new ArrayList<MultiBarcodeBean>();
		MultiBarcodeDbAdapter mMultiBarcodeDb = new MultiBarcodeDbAdapter(context);
		try {
			mMultiBarcodeDb.open();
			multiBarcodeList = mMultiBarcodeDb.getMyMultiBarcodeList();
			for(MultiBarcodeBean multiBarcodeBean : multiBarcodeList)
			{
				Log.d(tag, "[getWidgetItem] multiBarcodeBean : " + multiBarcodeBean.getMulti_id());
				long multiBarcodeLmdt;
				try {
					// Multi-barcode images always use INIT_TIME as their change time.
					multiBarcodeLmdt = mocaConstants.INIT_TIME;
				} catch (Exception e) {
					Log.e(tag, "[getWidgetItem] Exception " + e.getMessage());
					multiBarcodeLmdt = mocaConstants.INIT_TIME;
				}
				
				// Unlike the other two passes, this one also skips empty host or url strings.
				if(multiBarcodeBean.getW_host() != null && !multiBarcodeBean.getW_host().isEmpty()
						&& multiBarcodeBean.getW_url() != null && !multiBarcodeBean.getW_url().isEmpty())
				{
					Log.d(tag, "[getWidgetItem] getMultiBarcodeCodeList  : " + multiBarcodeBean.getW_host() + multiBarcodeBean.getW_url());
					if (!imageLoader.checkImageFile(multiBarcodeBean.getW_host(), multiBarcodeBean.getW_url(), multiBarcodeLmdt)) {
						// This listener also receives the bean itself, while the membership and
						// coupon listeners receive only the manager.
						MocaVolley.getImageLoader().get(multiBarcodeBean.getW_host() + multiBarcodeBean.getW_url(), new BarcodeImageDownloadListener(this, multiBarcodeBean));
					}
				}
			}
		} catch (Exception e) {
			Log.e(tag, "[getWidgetItem] Exception " + e);
		} finally {
			mMultiBarcodeDb.close();
		}
	}

	public static void callSaveStamp(DataSyncManager manager, DataSyncBean dataSyncBean) {
		manager.saveStamp(dataSyncBean);
	}

	private void saveStamp(DataSyncBean dataSyncBean) {
		// Copies url, header_key and header_value from the stamp object into shared preferences,
		// and stores nothing when stamp is null. A missing key makes Gson's get() return null, so
		// getAsString throws.
		JsonObject stamp = dataSyncBean.getStamp();

		if (stamp != null && !stamp.equals("")) {
			String url = stamp.get("url").getAsString();
			String headerKey = stamp.get("header_key").getAsString();
			String headerValue = stamp.get("header_value").getAsString();

			MocaSharedPreference.getInstance(context).setPrefString("stamp_url", url);
			MocaSharedPreference.getInstance(context).setPrefString("stamp_header_key", headerKey);
			MocaSharedPreference.getInstance(context).setPrefString("stamp_header_value", headerValue);
		}
	}

	/**
	 * A single completion callback. The manager stores it per getInstance call, and getListener
	 * exposes it to the callback classes.
	 */
	public interface OnDataSyncListener {
		public void onComplete();
	}
}
