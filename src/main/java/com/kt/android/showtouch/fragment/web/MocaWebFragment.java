/*
 * Hosts a WebView whose page is chosen from a URL argument, and runs a chain of server calls and
 * local database updates after the page's actions. onCreate stores the host activity in the static
 * appContext, reads the argument bundle into fields and registers a receiver for local "RELOAD"
 * broadcasts. onCreateView then builds the WebView, and loadContent decides between a GET and a
 * POST whose body carries a customer id value. Each loadApi method builds a MocaVolleyManager
 * around a handler object made with this fragment, and the matching callbackApi or errorApi method
 * takes the resulting bean or failure. A static slot keeps one shared instance, whose arguments
 * newInstance(Bundle) merges. Most flows end by finishing the host activity.
 */
package com.kt.android.showtouch.fragment.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiImproveRegCompleteBean;
import com.kt.android.showtouch.api.bean.ApiMembershipRegBean;
import com.kt.android.showtouch.api.bean.ApiMultiBarRegBean;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.handler.MembershipRegHandler;
import com.kt.android.showtouch.api.handler.MultiBarRegHandler;
import com.kt.android.showtouch.api.handler.UserExistAgreeChgHandler;
import com.kt.android.showtouch.api.handler.UserExistAgreeUpdateHandler;
import com.kt.android.showtouch.api.handler.UserPopuAgreeUpdateHandler;
import com.kt.android.showtouch.api.handler.WcsWifiReg;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BcPayTokenErrorListener;
import unnamed.DefaultMessageHandler;
import unnamed.FallbackMessageHandler;
import unnamed.FinishRunnable;
import unnamed.MocaMessageHandler;
import unnamed.WebProgressCloseCallback;
import unnamed.ProgressDialogCallback;
import unnamed.WebReloadReceiver;
import unnamed.SyncCompleteNavigator;
import unnamed.WebApiCallbackListener;
import unnamed.WebBarRegListener;
import unnamed.WebBcPayResponseListener;

@SuppressLint({ "JavascriptInterface", "NewApi", "SetJavaScriptEnabled" })
public class MocaWebFragment extends Fragment {
	// Also passed as an intent extra in startPasswordActivity, so it identifies this fragment to
	// the activity that is started.
	private final static String		logTag		= MocaWebFragment.class.getSimpleName();

	private IApiCallbackListener	apiCallbackListener;
	// Static, so it is shared by every instance, popup ones included, and holds whichever activity
	// ran onCreate last. newInstance(Bundle) uses it for its broadcast, so an earlier onCreate
	// must have set it.
	private static Context			appContext;
	private MocaConstants			constants;
	// Shared slot used only by the two newInstance methods and resetInstance. newPopupInstance
	// never stores here.
	public static MocaWebFragment	fragment	= null;
	// Filled by loadArgments from the argument keys URL, TITLE, ID, TYPE, DUMMY, SECOND_TITLE,
	// SECOND_ID, MULTI_BARCODE_ID and PAYMENT_TYPE. The second and multi values are also replaced
	// from MocaConstants in callbackApiMembershipReg.
	private String					url, title, id, type, dummy, samCode, secondTitle, secondId, multiBarcodeId, paymentType;
	private Activity				activity;
	public WebView					moca_webView;
	// Passed to every MocaWebViewClient built in onCreateView.
	Handler							handler		= new MocaMessageHandler(this);
	private View					rootView;
	private int						state;
	// Set by loadApiMembershipReg and read by other classes through getCallbackHandler; it stays
	// null until that call.
	private Handler					callbackHandler;
	// Created in onCreate, used only by setBcPayResultToeknData, and stopped in onDestroy.
	private RequestQueue			requestQueue;

	// Registered for "RELOAD" in onCreate and unregistered in onDestroy, so each live instance
	// receives the broadcast that newInstance(Bundle) sends.
	private BroadcastReceiver		reloadReceiver;

	// Used for the chained registration screen started in callbackApiMembershipReg, and compared
	// in onActivityResult to tell that result apart from any other.
	private final int				requestCode	= 18;

	public static String getLogTag() {
		return logTag;
	}

	public static Context getAppContext() {
		return appContext;
	}

	// These static accessors take the fragment as a parameter, so code outside this class can read
	// its private fields without instance getters.
	public static MocaConstants getConstants(MocaWebFragment fm) {
		return fm.constants;
	}

	public static String getTitle(MocaWebFragment fm) {
		return fm.title;
	}

	public static String getId(MocaWebFragment fm) {
		return fm.id;
	}

	public static String getType(MocaWebFragment fm) {
		return fm.type;
	}

	public static Activity getHostActivity(MocaWebFragment fm) {
		return fm.activity;
	}

	// The listener, receiver and both handler-type objects are bound to this instance at
	// construction, before any lifecycle call.
	public MocaWebFragment() {
		apiCallbackListener = new WebApiCallbackListener(this);
		callbackHandler = null;
		reloadReceiver = new WebReloadReceiver(this);
		backFromClause = false;
	}

	// The first call creates and stores the fragment with data as its arguments. Later calls
	// return the same object: data is merged into its existing bundle, with new keys overwriting
	// old ones and older keys kept, and a "RELOAD" broadcast goes out. For example, a first call
	// with URL=A and ID=7, then a second with URL=B, leaves URL=B and ID=7. If the stored fragment
	// came from the no-argument newInstance, its bundle is null and data is dropped, though the
	// broadcast is still sent.
	public static MocaWebFragment newInstance(Bundle data) {
		Log.d(logTag, "newInstance(Bundle bundle)");
		if (fragment == null) {
			Log.d(logTag, "bundle fragment = new MocaWebFragment()");
			fragment = new MocaWebFragment();
			fragment.setArguments(data);

		} else {
			Log.d(logTag, "bundle fragment not null");
			Log.d(logTag, "before putall fragment.getArguments() : " + fragment.getArguments());
			Log.d(logTag, "bundle : " + data);
			if (fragment.getArguments() != null) {
				fragment.getArguments().putAll(data);
			}

			Log.d(logTag, "after putall fragment.getArguments() : " + fragment.getArguments());
			Intent intent = new Intent("RELOAD");
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		}
		return fragment;
	}

	// Returns the stored fragment when there is one, so a fragment made here has no arguments and
	// loadArgments leaves its fields null.
	public static MocaWebFragment newInstance() {

		if (fragment == null) {
			Log.d(logTag, "newInstance fragment = new MocaWebFragment()");
			fragment = new MocaWebFragment();
		} else {
			Log.d(logTag, "newInstance fragment not null");
			Log.d(logTag, "after putall fragment.getArguments() : " + fragment.getArguments());
		}

		return fragment;
	}

	// After this, the next newInstance call builds a fresh fragment instead of merging into the
	// old one.
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	// 팝업창, 윈도우
	public static MocaWebFragment newPopupInstance(Bundle data) {
		Log.d(logTag, "newPopupInstance(Bundle bundle)");
		Log.d(logTag, "bundle fragment = new MocaWebFragment()");
		// A new object each call, so popup windows neither share arguments with the stored
		// instance nor receive its merges.
		MocaWebFragment fragment = new MocaWebFragment();
		fragment.setArguments(data);
		return fragment;
	}

	public static MocaWebFragment newPopupInstance() {
		return new MocaWebFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "onCreate");
		// Must come first: MocaConstants.getInstance below and later static uses read appContext.
		appContext = getActivity();
		// Clears the activity's static web error flag for the page about to load.
		MocaActivity.isErrorWeb = false;
		requestQueue = Volley.newRequestQueue(getActivity());
		Log.d(logTag, "abc >>> MOCA_CS_QUESTION_FRAGMENT22 ");
		constants = MocaConstants.getInstance(appContext);

		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(reloadReceiver,
				new IntentFilter("RELOAD"));

		// Runs last, so url and id are set before onCreateView reads them.
		loadArgments();
	}

	public static void setState(MocaWebFragment fm, int state) {
		fm.state = state;
	}

	public static int getState(MocaWebFragment fm) {
		return fm.state;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.d(logTag, "onCreateView");
		// A view kept from an earlier creation is detached from its old parent before a new one is
		// inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(R.layout.fragment_web, container, false);
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e );
		}

		moca_webView = (WebView) rootView.findViewById(R.id.web_wv);

		// url must be non-null here. For the one external site checked on this line, the client
		// also receives the static shared fragment. Otherwise the constructor with id is used only
		// when an ID argument was given.
		if (url.contains("https://www.m-tic.co.kr")) {
			moca_webView.setWebViewClient(new MocaWebViewClient(fragment, moca_webView, appContext, handler, id));
		} else {
			if (id != null) {
				moca_webView.setWebViewClient(new MocaWebViewClient(moca_webView, appContext, handler, id));
			} else {
				moca_webView.setWebViewClient(new MocaWebViewClient(moca_webView, appContext, handler));
			}
		}

		moca_webView.setWebChromeClient(new MocaWebChromeClient());
		moca_webView.getSettings().setJavaScriptEnabled(true);
		moca_webView.getSettings().setBuiltInZoomControls(true);
		moca_webView.getSettings().setSupportZoom(true);
		moca_webView.getSettings().setBuiltInZoomControls(true);

		// JELLY_BEAN_MR2 is API 18, so caching is turned off on API 19 and above.
		if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT) {
			moca_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(moca_webView);
		}

		moca_webView.getSettings().setDefaultTextEncodingName("UTF-8");

		Log.d(logTag, "moca_webView mStrUrl : " + url);
		Log.d(logTag, "moca_webView mStrId : " + id);

		// Back Office Log 이벤트 호출
		if (url.contains("NewsAllList")) {
			String mMobilPlusData = "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);
			Func.BackOffice(getActivity(), "btn032", mMobilPlusData);
		}

		loadContent();

		return rootView;
	}

	// A null bundle leaves every field as it was, and any exception is logged and swallowed.
	public void loadArgments() {
		Log.d(logTag, "loadArgments");
		try {
			Bundle args = getArguments();

			if (args != null) {

				url = args.getString("URL");
				title = args.getString("TITLE");
				id = args.getString("ID");
				type = args.getString("TYPE");
				dummy = args.getString("DUMMY");
				secondTitle = args.getString("SECOND_TITLE");
				secondId = args.getString("SECOND_ID");
				multiBarcodeId = args.getString("MULTI_BARCODE_ID");
				paymentType = args.getString("PAYMENT_TYPE");

				Log.d(logTag, "title : " + title);
				Log.d(logTag, "url : " + url);
				Log.d(logTag, "mStrId : " + id);
				Log.d(logTag, "[jdoe20160624]mStrSecondTitle : " + secondTitle);
				Log.d(logTag, "[jdoe20160624]mStrSecondId : " + secondId);
				Log.d(logTag, "[jdoe20160624]mStrMultiId : " + multiBarcodeId);
				Log.d(logTag, "mPaymentType : " + paymentType);
				Log.d(logTag, "mStrType : " + type);

				// Each pending value is copied to MocaConstants only when it is non-null,
				// non-empty and not the text "null" in any case. An empty or "null" argument
				// therefore never clears a value left by an earlier screen.
				if (secondTitle != null && !secondTitle.equalsIgnoreCase("null") && secondTitle.length() > 0) {
					MocaConstants.SECOND_MEMB_TITLE = secondTitle;
				}

				if (secondId != null && !secondId.equalsIgnoreCase("null") && secondId.length() > 0) {
					MocaConstants.SECOND_MEMB_ID = secondId;
				}

				if (multiBarcodeId != null && !multiBarcodeId.equalsIgnoreCase("null") && multiBarcodeId.length() > 0) {
					MocaConstants.MULTI_MEMB_ID = multiBarcodeId;
				}

				Log.d(logTag, "[jdoe20160624]MocaConstants.SECOND_MEMB_TITLE : " + MocaConstants.SECOND_MEMB_TITLE);
				Log.d(logTag, "[jdoe20160624]MocaConstants.SECOND_MEMB_ID : " + MocaConstants.SECOND_MEMB_ID);
				Log.d(logTag, "[jdoe20160624]MocaConstants.MULTI_MEMB_ID : " + MocaConstants.MULTI_MEMB_ID);
			} else {
				Log.d(logTag, "[loadArgments] Bundle is NULL" );
			}

		} catch (Exception e) {
			Log.e(logTag, "[loadArgments] Exception " + e);
		}
	}

	public static Handler getCallbackHandler(MocaWebFragment fm) {
		return fm.callbackHandler;
	}

	/*******************************************************************************
	 * 11. Api 호출
	 *******************************************************************************/
	public void loadApiMembershipReg(Hashtable<String, NameValuePair> params, Handler voaListner) {
		Log.d(logTag, "[jdoe20160624]loadApiMembershipReg ");
		// Stored before the request so that later readers of getCallbackHandler see the caller's
		// handler. Errors while building the request are only logged, and the progress dialog
		// stays open.
		this.callbackHandler = voaListner;
		MembershipRegHandler apiListener = new MembershipRegHandler(this, ApiMembershipRegBean.class);
		MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(apiListener));

		try {
			mApiManager
					.setApiUri("/wallets/NewMlistAdd.php")
					.clearParams()
					.appendParamList(params)
					.read();
		} catch (Exception e) {
			Log.e(logTag, "[loadApiMembershipReg] Exception " + e);
		}
	}

	// Only "OK" and "FAIL" return codes are acted on. Any other code, or a null code, does
	// nothing, and the progress dialog is left open.
	public void callbackApiMembershipReg(ApiMembershipRegBean bean) {
		Log.d(logTag, "[jdoe20160624]callbackApiMembershipReg bean.getRetcode() : " + bean.getRetcode());
		MembDbAdapter dbAdapter = new MembDbAdapter(appContext);

		if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {
			Toast.makeText(appContext, R.string.msg_success_membership_regist, Toast.LENGTH_SHORT).show();

			try {
				// shiftSeq runs on TbMemb first, and then the membership with this id gets seq 0
				// and my_yn "Y". The progress dialog closes in finally whether or not the update
				// succeeds.
				dbAdapter.open();
				dbAdapter.shiftSeq("TbMemb");
				dbAdapter.updateMyMemb("my_yn", "Y", id);
				dbAdapter.updateMyMemb("seq", "0", id);

			} catch (Exception e) {
				Log.e(logTag, "callbackApiMembershipReg fail");
				DialogUtil.closeProgress();
			} finally {
				DialogUtil.closeProgress();
				dbAdapter.close();
			}

			// 다른 멤버십 연속 추가
			if (MocaConstants.SECOND_MEMB_TITLE.length() > 0) {
				secondTitle = MocaConstants.SECOND_MEMB_TITLE;
				MocaConstants.SECOND_MEMB_TITLE = "";
			}

			if (MocaConstants.SECOND_MEMB_ID.length() > 0) {
				secondId = MocaConstants.SECOND_MEMB_ID;
				MocaConstants.SECOND_MEMB_ID = "";
			}

			// [멤버십 자동등록]멀티 바코드 등록 할 seq
			if (MocaConstants.MULTI_MEMB_ID.length() > 0) {
				multiBarcodeId = MocaConstants.MULTI_MEMB_ID;
				MocaConstants.MULTI_MEMB_ID = "";
			}

			Log.d(logTag, "[jdoe20160624]mStrSecondTitle : " + secondTitle);
			Log.d(logTag, "[jdoe20160624]mStrSecondId : " + secondId);
			Log.d(logTag, "[jdoe20160624]mStrMultiId : " + multiBarcodeId);

			// Only one next step runs. A second membership opens another registration screen for
			// result, carrying MULTI_BARCODE_ID along. Otherwise a multi-barcode id triggers its
			// registration API. Otherwise a full data sync runs.
			if (secondId != null && !secondId.equalsIgnoreCase("null") && secondId.length() > 0) {
				Log.d(logTag, "[jdoe20160624]callbackApiMembershipReg mStrSecondId : " + secondId);
				Intent secondIntent = new Intent(appContext, MocaActivity.class);
				secondIntent.putExtra("FLAG", 18);
				secondIntent.putExtra("ID", secondId);
				secondIntent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(secondId, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
				secondIntent.putExtra("TITLE", secondTitle);
				secondIntent.putExtra("MULTI_BARCODE_ID", multiBarcodeId);
				startActivityForResult(secondIntent, requestCode);
			} else if (multiBarcodeId != null && multiBarcodeId.length() > 0) {
				// 멀티 바코드 등록 API
				loadApiMultiBarReg(multiBarcodeId);
			} else {
				DataSyncManager dataSync = DataSyncManager.getInstance(appContext, new SyncCompleteNavigator(this));
				dataSync.loadApiDataSync();

			}

		} else if (bean != null && bean.getRetcode() != null && "FAIL".equals(bean.getRetcode())) {
			// Clicks are enabled again and the message is shown before the host is closed 500 ms
			// later by FinishRunnable.
			moca_webView.setClickable(true);
			Toast.makeText(appContext, bean.getRetmsg(), Toast.LENGTH_SHORT).show();
			DialogUtil.closeProgress();

			getView().postDelayed(new FinishRunnable(this), 500);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void errorApiMembershipReg() {
		DialogUtil.closeProgress();
		String msg = getString(R.string.err_msg_apicall);
		// The alert gets a Handler wrapping WebProgressCloseCallback bound to this fragment.
		DialogUtil.alert(activity, "", msg, new Handler(new WebProgressCloseCallback(this)));
	}

	public void loadApiUserExistChg(List<NameValuePair> params) {
		Log.d(logTag, "loadApiUserExistAgreeUpdate");
		UserExistAgreeUpdateHandler apiListener = new UserExistAgreeUpdateHandler(this, ApiImproveRegCompleteBean.class);
		MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(apiListener));

		try {
			mApiManager.setApiUri("/wallets/NewUserExistChgVer.php")
					.appendParamList(params)
					.read();

		} catch (Exception e) {
			Log.e(logTag, "loadApiUserExistChg fail");
			DialogUtil.closeProgress();
		}
	}

	// On "OK" only the host activity is finished. Otherwise the server message is shown if there
	// is one. A null bean is caught as a NullPointerException and logged.
	public void callbackApiUserExistChg(ApiImproveRegCompleteBean bean) {
		Log.d(logTag, "bean : " + bean);
		try {
			DialogUtil.closeProgress();
			if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
				bean.getRetmsg();
				if (activity != null) {
					activity.finish();
				}
			} else if (bean.getRetmsg() != null) {
				Toast.makeText(appContext, bean.getRetmsg(), Toast.LENGTH_LONG).show();
			}
		} catch (NullPointerException npe) {
            Log.e(logTag, "[callbackApiUserExistChg] NullPointerException " + npe );
		} catch (Exception e) {
            Log.e(logTag, "[callbackApiUserExistChg] Exception " + e );
		}
	}

	public void errorApiUserExisChg() {
		DialogUtil.closeProgress();
		String msg = getString(R.string.err_msg_apicall);
		// Like errorApiMembershipReg, but the alert's Handler wraps ProgressDialogCallback.
		DialogUtil.alert(activity, "", msg, new Handler(new ProgressDialogCallback(this)));
	}

	// 사용자 약관 동의
	public void loadApiUserAgreeChg(Hashtable<String, NameValuePair> params) {
		Log.d(logTag, "loadApiUserExistAgreeUpdate");
		UserExistAgreeChgHandler apiListener = new UserExistAgreeChgHandler(this, ApiUserPopuAgreeUpdateBean.class);
		MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(apiListener));

		try {
			mApiManager.setApiUri("/wallets/user_exist_agreeUpdate.php").appendParamList(params).read();

		} catch (Exception e) {
			Log.e(logTag, "loadApiUserExistChg fail");
			DialogUtil.closeProgress();
		}
	}

	// Only "OK" with an attached activity starts background push registration through
	// MoCaGCMRegister and finishes the host. Any other result closes the progress dialog and
	// nothing else.
	public void callbackApiUserAgreeChg(ApiUserPopuAgreeUpdateBean bean) {
		DialogUtil.closeProgress();
		Log.d(logTag, "bean retcode : " + bean.getRetcode());
		Log.d(logTag, "bean getRetmsg : " + bean.getRetmsg());

		// GCM 서버 업데이트 동기화
		if (activity != null && bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			new MoCaGCMRegister(appContext).onInBackground();

			if (activity != null) {
				activity.finish();
			}
		} else {
			bean.getRetmsg();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate, and stops the queue so that no further BC Pay
		// token requests are sent.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadReceiver);
		requestQueue.stop();
	}

	// 멀티 바코드 등록
	public void loadApiMultiBarReg(String multiId) {

		MultiBarRegHandler loginListner = new MultiBarRegHandler(this, ApiMultiBarRegBean.class);
		MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(loginListner));

		final CheckNetwork checkNetwork = new CheckNetwork(appContext);
		// When checkNetwork reports no connection, no request is made and the progress dialog is
		// not closed here.
		if (checkNetwork.checkNetwork()) {
			try {
				mApiManager
						.setApiUri("/wallets/multi_bar_reg.php")
						.appendParam("multi_id", multiId)
						.read();
			} catch (Exception e) {
				Log.e(logTag, "loadApiMultiBarReg fail");
				DialogUtil.closeProgress();
			}
		}
	}

	// On "OK", the log line reads entry 0, so an OK response with an empty my_multi_list throws
	// before any row is updated. A non-OK response shows its message, or the API failure alert
	// when it has none, and returns.
	public void callbackApiMultiBarReg(ApiMultiBarRegBean bean) {
		DialogUtil.closeProgress();

		if (bean.getReal_retcode() != null && bean.getReal_retcode().equals("OK")) {
			Log.d(logTag, "multi_id : " + bean.getMy_multi_list().get(0).getMulti_id());

			int listCnt = bean.getMy_multi_list().size();

			MultiBarcodeDbAdapter adapter = new MultiBarcodeDbAdapter(activity);
			adapter.open();

			for (int i = 0; i < listCnt; i++) {
				// Each returned entry updates the TbMultiBarcode row with its multi_id, setting
				// seq, reg_day and my_yn 'Y'. For example, seq 3, reg_day 20 and multi_id a'b give
				// SET seq = '3', reg_day = '20', my_yn = 'Y' WHERE multi_id = 'a''b'.
				String sqlStr = "UPDATE TbMultiBarcode SET    seq =  '" + escapeSql(bean.getMy_multi_list().get(i).getSeq()) + "' , " +
						"reg_day =  '" + escapeSql(bean.getMy_multi_list().get(i).getReg_day()) + "' , " +
						"my_yn = 'Y' " +
						"WHERE multi_id = '" + escapeSql(bean.getMy_multi_list().get(i).getMulti_id()) + "'";

				adapter.execSQL(sqlStr);
			}

			adapter.close();

			if (activity != null) {
				// Marks the host activity's result as OK before the toast and sync below, so the
				// screen that started it can see the registration succeeded.
				activity.setResult(Activity.RESULT_OK);
			}

		} else if (bean.getRetmsg() != null) {
			MocaDialog dialog = new MocaDialog(activity);
			dialog.setTitle(activity.getString(R.string.title_notice));
			dialog.setMessage(bean.getRetmsg());
			dialog.setActionButton(activity.getString(R.string.button_check));
			dialog.show();
			return;
		} else {
			DialogUtil.alert(activity, R.string.err_msg_api_fail);
			return;
		}

		new DefaultMessageHandler(this);
		new FallbackMessageHandler(this);

		Toast.makeText(activity, getString(R.string.movecard_regist_success_btn_txt), Toast.LENGTH_SHORT).show();

		// Runs only on the "OK" path, because both failure branches return first.
		DataSyncManager dataSync = DataSyncManager.getInstance(activity, new WebBarRegListener(this));
		dataSync.loadApiDataSync();

	}

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(Object value) {
		// String.valueOf turns a null value into the text null, which is then quoted like any
		// other value.
		return String.valueOf(value).replace("'", "''");
	}

	public void errorApiMultiBarReg() {
		Log.d(logTag, "errorApiMultiBarReg()");
		DialogUtil.closeProgress();
		// Unlike the membership error path, this alert carries no callback handler.
		DialogUtil.alert(activity, R.string.err_msg_api_fail);
	}

	// Static entry point that lets other classes, such as the reload receiver, rerun the page
	// choice on an existing fragment.
	public static void reloadContent(MocaWebFragment fm) {
		fm.loadContent();
	}

	// The branches are tried in order and the first match wins. The exact news URL is compared
	// with equals before the contains checks, and the memb_add and memb_com branches need a
	// non-null id. Without a network connection, the local 404 asset loads with an alert and
	// nothing else runs.
	private void loadContent() {
		Log.d(logTag, "abc >>> MOCA_CS_QUESTION_FRAGMENT " + url);

		// 네트워크 연결 여부 check
		if (!Func.isNetworkOn(activity)) {
			moca_webView.loadUrl("file:///android_asset/404.html");
			DialogUtil.alert(activity, R.string.err_msg_404);
			return;
		}

		// samCode is opened and then closed at once through Func before the page loads.
		if (samCode != null && samCode.length() > 0) {
			Log.d(logTag, "mStrSamCode : " + samCode );
			Log.d(logTag, "loadUrl : " + url);
			Func.openSam(samCode, activity);
			Func.closeSam(samCode, activity);
		}

		if (url != null && url.equals(MocaNetworkConstants.Url.URL_NEWS)) {
			Log.d(logTag, "postUrl : " + url);
			String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&os=android";
			moca_webView.postUrl(url, postData.getBytes());
		} else if (url != null && url.contains(MocaNetworkConstants.Url.URL_FAQ)) {
			Log.d(logTag, "loadUrl : " + url);
			moca_webView.loadUrl(url);
		} else if (url != null && constants.voa_url != null && url.contains(constants.voa_url)) {
			Log.d(logTag, "loadUrl : " + url);
			moca_webView.loadUrl(url);
		} else if (url != null && url.contains(MocaNetworkConstants.Url.INFO_URL)) {
			Log.d(logTag, "loadUrl : " + url);
			moca_webView.loadUrl(url);

		} else if (url != null && url.contains("memb_add") && id != null) {
			// 멤버십 등록
			if (constants.CUST_ID != null && AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
				Intent login = new Intent(appContext, MocaActivity.class);
				login.putExtra("FLAG", 1);
				appContext.startActivity(login);
				return;
			}

			String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_id=" + id;
			Log.d(logTag, "postUrl : " + url);
			// The POST goes to the fixed membership agreement URL, not to url. url only selects
			// this branch.
			moca_webView.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE, postData.getBytes());

		} else if (url != null && url.contains("memb_com") && id != null) {
			// 멤버십 사용동의
			String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&memb_id=" + id;
			Log.d(logTag, "postUrl : " + url);
			moca_webView.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE_COM, postData.getBytes());

		} else if (url != null && url.contains(MocaNetworkConstants.Url.MODIFY_INFO)) {
			Log.d(logTag, "MODIFY_INFO");
			// These two branches send the URL-encoded raw CUST_ID as user_id, not the AES256Cipher
			// value used in the other branches.
			String postData = "user_id=" + URLEncoder.encode(constants.CUST_ID);
			Log.d(logTag, "postUrl : " + url);
			moca_webView.postUrl(MocaNetworkConstants.Url.MODIFY_INFO, postData.getBytes());
		} else if (url != null && url.contains(MocaNetworkConstants.Url.USER_AGREE)) {
			Log.d(logTag, "USER_AGREE");
			String postData = "user_id=" + URLEncoder.encode(constants.CUST_ID);
			Log.d(logTag, "postUrl : " + url);
			moca_webView.postUrl(MocaNetworkConstants.Url.USER_AGREE, postData.getBytes());
		} else if (url != null && constants.giftBuyUrl != null && url.contains(constants.giftBuyUrl)) {

			// 상품권 구매 URL처리.
			moca_webView.setWebChromeClient(new MocaWebChromeClient());
			moca_webView.getSettings().setSupportZoom(false);
			moca_webView.getSettings().setJavaScriptEnabled(true);
			moca_webView.getSettings().setUseWideViewPort(true);

			if (Build.VERSION.SDK_INT >= 21) {
				Func.WebViewSettingAfterLollipop(moca_webView);
			}

			moca_webView.requestFocus();

			String postData = null;
			postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&code=" + dummy;
			Log.d(logTag, "postUrl : " + url);
			moca_webView.postUrl(url, postData.getBytes());
		} else {
			// The query string becomes the POST body. A URL with port 8080, path
			// /e/NewsEventView.php and query a=1 posts a=1&cust_id=<value> to that scheme, host,
			// port and path. With no query, the body is empty and cust_id is not added. A
			// malformed URL is logged and falls through to the plain GET below.
			if (url != null && url.contains("NewsEventView.php")) {
				// 1회성 이벤트 URL처리.
				try {
					URL url2 = new URL(url);

					if (url2 != null) {

						String path = null;
						if (url2.getPort() != -1) {
							path = url2.getProtocol() + "://" + url2.getHost() + ":" + url2.getPort() + url2.getPath();
						} else {
							path = url2.getProtocol() + "://" + url2.getHost() + url2.getPath();
						}

						String postData = url2.getQuery();
						moca_webView.setWebChromeClient(new MocaWebChromeClient());
						moca_webView.getSettings().setSupportZoom(false);
						moca_webView.getSettings().setJavaScriptEnabled(true);
						moca_webView.getSettings().setUseWideViewPort(true);

						if (Build.VERSION.SDK_INT >= 21) {
							Func.WebViewSettingAfterLollipop(moca_webView);
						}

						moca_webView.requestFocus();

						if (postData != null && postData.length() > 0) {
							postData += "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);
						}

						Log.d(logTag, "postUrl : " + postData);
						moca_webView.postUrl(path, postData != null ? postData.getBytes() : new byte[0]);
						return;
					}

				} catch (MalformedURLException e) {
					Log.e(logTag, "[loadUrl] MalformedURLException " + e);
				}
			}

			// The final fallback loads url by GET, or the local 404 asset when no URL argument was
			// given.
			if (url != null) {
				moca_webView.loadUrl(url);
			} else {
				moca_webView.loadUrl("file:///android_asset/404.html");
			}
		}
	}

	/*******************************************************************************
	 * 3. Api 호출
	 *******************************************************************************/
	public void loadApiUserPopuAgreeUpdate(ArrayList<NameValuePair> params) {
		UserPopuAgreeUpdateHandler loginListner = new UserPopuAgreeUpdateHandler(this, ApiUserPopuAgreeUpdateBean.class);
		MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(loginListner));

		final CheckNetwork checkNetwork = new CheckNetwork(activity);
		if (checkNetwork.checkNetwork()) {
			try {
				// Pairs are appended in list order, and the URI is set afterwards. Nothing is sent
				// when checkNetwork reports no connection.
				int count = params.size();

				String[] names = new String[count];
				String[] values = new String[count];

				for (int i = 0; i < count; i++) {
					names[i] = params.get(i).getName();
					values[i] = params.get(i).getValue();
					mApiManager.appendParam(names[i], values[i]);
				}

				mApiManager.setApiUri("/app_nw/UserPopuAgreeUpdate.php").read();
			} catch (Exception e) {
				Log.e(logTag, "loadApiUserPopuAgreeUpdate fail");
				DialogUtil.closeProgress();
			}
		}
	}

	public void callbackApiUserPopuAgreeUpdate(ApiUserPopuAgreeUpdateBean bean) {
		Log.d(logTag, "callbackApiUserPopuAgreeUpdate");
		DialogUtil.closeProgress();
		// On "OK", a non-empty MAC address leads on to Wi-Fi registration, and an empty one just
		// finishes the host. Otherwise only a server message, if present, is shown in a notice
		// dialog.
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			if (getMACAddress() != null && getMACAddress().length() > 0) {
				loadApiWcsWifiReg(getMACAddress());
			} else {
				if (activity != null) {
					activity.finish();
				}
			}
		} else if (bean.getRetmsg() != null) {
			MocaDialog dialog = new MocaDialog(activity);
			dialog.setTitle(activity.getString(R.string.title_notice));
			dialog.setMessage(bean.getRetmsg());
			dialog.setActionButton(activity.getString(R.string.button_check));
			dialog.show();
		}
	}

	public void errorApiUserPopuAgreeUpdate() {
		Log.d(logTag, "errorApiUserPopuAgreeUpdate()");
		DialogUtil.closeProgress();
		DialogUtil.alert(activity, R.string.err_msg_api_fail);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(logTag, "onResume");
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(logTag, "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before the superclass call. Most callbacks use this field, not getActivity, so
		// they check it for null before finishing.
		this.activity = activity;
		super.onAttach(activity);
	}

	// getting Mac address
	public String getMACAddress() {
		Log.d("XYZ", "getMacAddr! MocaWebFragment");

		WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		// Colons are removed, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. A null or empty address
		// gives "".
		String address = wifiManager.getConnectionInfo().getMacAddress();
		String addr = "";

		if (address != null && address.length() != 0) {
			addr = address.replace(":", "");
		}

		Log.d("XYZ", "getMacAddr finish FIRST method addr= " + addr);
		return addr;
	}

	/*******************************************************************************
	 *  WCS 와이파이 MAC 주소 등록
	 *******************************************************************************/
	public void loadApiWcsWifiReg(String macAddress) {
		Log.d(logTag, "loadApiWcsWifiReg : " + macAddress);

		String custId = AES256Cipher.getAesMsg(MocaConstants.getInstance(appContext).CUST_ID);

		// A customer id value of "NEW" skips registration and finishes the host. So does a missing
		// network connection.
		if (custId.equals("NEW")) {

			// 나중 하기 -> Main으로 이동
			if (activity != null) {
				activity.finish();
			}
		} else {

			WcsWifiReg loginListner = new WcsWifiReg(this, ApiUserPopuAgreeUpdateBean.class);
			MocaVolleyManager mApiManager = new MocaVolleyManager(activity, new Handler(loginListner));

			final CheckNetwork checkNetwork = new CheckNetwork(appContext);
			if (!checkNetwork.checkNetwork()) {
				if (activity != null) {
					activity.finish();
				}
			} else {
				SharedPreferences prefs = appContext.getSharedPreferences("WCS_MAC_ADDRESS", 0);
				String wcsMacAddress = prefs.getString("WCS_MAC_ADDRESS", "");

				// The request is sent only when no address is stored or the stored one differs
				// from the current device address. The comparison uses getMACAddress(), not
				// macAddress. When the stored value already equals the current address, the host
				// just finishes.
				if (!(wcsMacAddress.length() > 0) || !wcsMacAddress.equals(getMACAddress())) {
					try {
						mApiManager
								.setApiUri("/wallets/WcsWifiReg.php")
								.appendParam("wifi_mac", macAddress)
								.read();
					} catch (Exception e) {
						Log.e(logTag, "loadApiWcsWifiReg fail");
						if (activity != null) {
							activity.finish();
						}
					}
				} else {
					if (activity != null) {
						activity.finish();
					}
				}
			}
		}
	}

	public void callbackApiWcsWifiReg(ApiUserPopuAgreeUpdateBean bean) {
		Log.d(logTag, "callbackApiWcsWifiReg : " + bean);

		// Only an "OK" result stores the current address under key WCS_MAC_ADDRESS in the
		// preferences file of the same name, so the next call can skip the request. Push
		// registration and finishing the host happen for any result.
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			SharedPreferences prefs = appContext.getSharedPreferences("WCS_MAC_ADDRESS", 0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("WCS_MAC_ADDRESS", getMACAddress());
			edit.commit();
		}

		new MoCaGCMRegister(appContext).onInBackground();
		if (activity != null) {
			activity.finish();
		}
	}

	public void errorApiWcsWifiReg() {
		Log.d(logTag, "errorApiWcsWifiReg()");

		// A failed Wi-Fi registration is not retried or reported. The host activity just closes.
		if (activity != null) {
			activity.finish();
		}
	}

    public void finishRegistration(String str) {
        Log.d(logTag, "[mtic_api][finishRegistration]str = " + str);
		Log.d(logTag, "[mtic_api][finishRegistration]MocaMticApi.ASYNC_RESULT_OK = " + "OK");
        // The comparison ignores case and sets the MTIC_YN_KEY preference to true or false with a
        // matching toast. Calling str.equalsIgnoreCase and activity.finish needs a non-null str
        // and an attached activity.
        if (str.equalsIgnoreCase("OK")) {
            MocaSharedPreference prefs =  MocaSharedPreference.getInstance(appContext);
            prefs.setPrefBool("MTIC_YN_KEY", true);
            MocaMticUtil.getInstance(appContext).makeToastLenghLong(appContext, "가입 완료 되었습니다.");
        } else {
            MocaSharedPreference prefs =  MocaSharedPreference.getInstance(appContext);
            prefs.setPrefBool("MTIC_YN_KEY", false);
            MocaMticUtil.getInstance(appContext).makeToastLenghLong(appContext, "가입 실패 하였습니다.");
        }
        activity.finish();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The result of the chained registration screen is passed on to this host activity, which
		// then finishes, so the outcome reaches whatever started this screen.
		if (requestCode == this.requestCode) {

			final Activity aa = activity;
			if (aa != null) {
				aa.setResult(resultCode);
				aa.finish();
			}

		} else {

			Log.d(logTag, " onActivityResult requestCode: " + requestCode + " resultCode:" + resultCode);

			// Any other result needs an intent. Its "json" extra must contain all eight keys, or
			// getString throws a JSONException, which is logged. The parsed values are only
			// logged.
			if (intent != null) {
				Log.d("HCE", "DATA: " + intent.getStringExtra("json"));
			} else {
				return;
			}

			String rsp = intent.getStringExtra("json");

			try {
				JSONObject json = new JSONObject(rsp);
				String tknNo = json.getString("tknNo");
				String tknState = json.getString("tknState");
				String cardGdsNo = json.getString("cardGdsNo");
				String issueNo = json.getString("issueNo");
				String amount = json.getString("amount");
				String countryCode = json.getString("countryCode");
				String currentCode = json.getString("currentCode");
				String date = json.getString("date");

				Log.d(logTag, " ========================");
				Log.d(logTag, " tknNo : " + tknNo);
				Log.d(logTag, " tknState : " + tknState);
				Log.d(logTag, " cardGdsNo : " + cardGdsNo);
				Log.d(logTag, " issueNo : " + issueNo);
				Log.d(logTag, " amount : " + amount);
				Log.d(logTag, " countryCode : " + countryCode);
				Log.d(logTag, " currentCode : " + currentCode);
				Log.d(logTag, " date : " + date);
				Log.d(logTag, " ========================");

			} catch (JSONException e) {
				Log.e(logTag, "[onActivityResult] JSONException " + e);
			}
		}
	}

	public void setBcPayResultToeknData() {
		Log.d(logTag, " ---------------------- setBcPayResultToeknData()");
		// With a null body, Volley's JsonObjectRequest sends a GET. The response and error go to
		// listener objects bound to this fragment.
		String locationURL = "https://pay.wallet.example/nw_app/mpay/bcpaylog/" + Func.getEnCustId(appContext) + "/get";
		Log.d(logTag, " setBcPayResultToeknData location:" + locationURL);
		JsonObjectRequest req = new JsonObjectRequest(locationURL, (JSONObject) null, new WebBcPayResponseListener(this), new BcPayTokenErrorListener(this));
		requestQueue.add(req);
	}

	// Opens a progress dialog first. On "OK", a stored operator key leads straight to the password
	// screen. Otherwise device registration runs first and the password screen follows only if it
	// returns "OK". Any other result only closes the progress dialog.
	public void MticDataAgreementReqFinished(String result, int loginMessage) {
        String resultCode = result;

        DialogUtil.openProgress(appContext);

		Log.d(logTag, "[mtic_api][MticDataAgreementReqFinished]RESULT_CODE = " + resultCode);
		if (resultCode.equalsIgnoreCase("OK")) {
			MocaSharedPreference prefs =  MocaSharedPreference.getInstance(appContext);

			if (prefs.getPrefString("MTIC_OPERATOR_KEY").trim().length() > 0) {
				// 단말 등록 완료
				startPasswordActivity();
			} else {

				// 단말 등록
				String taskResult;
				try {
					MticDataAsyncTask task = new MticDataAsyncTask(appContext, 7, "",
							MocaConstants.getInstance(appContext).CUST_ID);
					// get() blocks the calling thread until the task finishes. Interruption or a
					// failure inside the task counts as an empty result, which closes the progress
					// dialog.
					taskResult = (String) task.execute().get();
				} catch (InterruptedException e) {
					Log.e(logTag, "[MticDataAgreement] InterruptedException " + e );
					taskResult = "";
				} catch (ExecutionException e) {
					Log.e(logTag, "[MticDataAgreement] ExecutionException " + e );
					taskResult = "";
				}

				if (taskResult.equalsIgnoreCase("OK")) {
					startPasswordActivity();
				} else {
					DialogUtil.closeProgress();
				}
			}
		} else {
			DialogUtil.closeProgress();
		}

	}

	private void startPasswordActivity() {
		Intent i = new Intent(appContext, MocaActivity.class);
		// The fragment's log tag is passed so the password screen can tell which fragment opened
		// it. The host activity then finishes.
		i.putExtra("FLAG", 1003);
		i.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", MocaWebFragment.getLogTag());
		startActivity(i);

		if (activity != null) {
			activity.finish();
		}
	}

    public void restartUrl(String reloadUrl) {
        // Loads by plain GET and skips loadContent, so none of its POST bodies or network checks
        // apply.
        moca_webView.loadUrl(reloadUrl);
    }

	public String getWebviewUrl() {
		// Returns the URL argument read by loadArgments, not the page the WebView currently shows.
		return url;
	}

	// False after construction. It is changed and read only through the two methods below.
	boolean backFromClause;
	public void setBackFromClause(boolean clause) {
		backFromClause = clause;
	}
	
	public boolean getBackFromClause() {
		return backFromClause;
	}

}
