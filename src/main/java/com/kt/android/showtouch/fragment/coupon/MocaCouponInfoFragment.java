/*
 * Shows one coupon's detail page and saves the coupon to the user's account when its download
 * button is tapped. When the view is created, initViews binds the widgets and sets up a Volley
 * queue and image loader. loadArguments then reads "ID" and "INFO_TYPE": an empty ID renders
 * GlobalApps.cpn_item at once, and any other ID asks the server through listener objects that get
 * this fragment. A tap on the button leads through checkMembership or startDownload to either a
 * confirm dialog or requestCouponSave. The reply reaches callbackApiCpnMysave or
 * errorApiCpnMysave, which write USIM data, update the coupon table and finish the activity. The
 * static access* methods let the handler and listener classes in another package read private
 * fields, and newInstance hands out one shared static instance.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkRoundImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CouponInfoHandler;
import unnamed.CouponInfoImageCache;
import unnamed.CouponInfoDetailHandler;
import unnamed.CouponInfoEmptyHandler;
import unnamed.CouponInfoResponseListener;
import unnamed.CouponInfoErrorListener;
import unnamed.CouponInfoUrlHandler;
import unnamed.CouponInfoProgressHandler;

public class MocaCouponInfoFragment extends Fragment implements OnClickListener {

	private final String logTag = "MocaCouponInfoFragment";

	GlobalApps globalApps;

	private RelativeLayout buttonLayout;
	private WebView webView;
	private NetworkRoundImageView couponImage;
	private TextView useNameText, nameText, dateText;

	// Volley Queue
	RequestQueue requestQueue;
	ImageLoader imageLoader;

	// 선택된 멤버십
	private String coupon_id;
	private String membName = null;
	private String membId = null;
	private String membDesc = null;

	/**
	 * Built with this fragment so that messages posted to it can reach the fragment's state
	 * through the static access* methods.
	 */
	public Handler handler = new CouponInfoHandler(this);

	/**
	 * Request code matched in onActivityResult. A result with this code and RESULT_OK goes
	 * straight to requestCouponSave.
	 */
	private final int membershipRequestCode = 1;

	// 공통변수
	private Context context;
	private MocaConstants constants;

	/**
	 * Static instance shared by both newInstance overloads; it lives until resetInstance clears
	 * it.
	 */
	public static MocaCouponInfoFragment fragment;

	private View rootView;

	private String coupon_type;

	// 핸들러/리스너 클래스에서 사용하는 접근자
	public static Context accessContext(MocaCouponInfoFragment fragment) {
		return fragment.context;
	}

	public static MocaConstants accessConstants(MocaCouponInfoFragment fragment) {
		return fragment.constants;
	}

	public static String accessCouponId(MocaCouponInfoFragment fragment) {
		return fragment.coupon_id;
	}

	public static String accessMembName(MocaCouponInfoFragment fragment) {
		return fragment.membName;
	}

	/**
	 * fragment 생성 동작 재정의
	 * 
	 * @param bundle
	 * @return
	 */
	public static MocaCouponInfoFragment newInstance(Bundle bundle) {
		// Reuses the cached instance when one exists and only swaps its arguments, so callers can
		// get back the same fragment object.
		if (fragment == null) {
			fragment = new MocaCouponInfoFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	public static MocaCouponInfoFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaCouponInfoFragment();
		}
		return fragment;
	}

	/**
	 * Only drops the static reference; the next newInstance call builds a new fragment.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host activity is kept as context for dialogs, local broadcasts, constants and the
		// GlobalApps casts in showCouponInfo.
		context = getActivity();
		globalApps = (GlobalApps) getActivity().getApplicationContext();
		constants = MocaConstants.getInstance(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A view kept from an earlier onCreateView may still sit in an old container, so it is
		// detached before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(R.layout.moca_coupon_info_fragment, container, false);
			initViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		return rootView;
	}

	private void initViews() {
		couponImage = (NetworkRoundImageView) rootView.findViewById(R.id.coupon_image);
		useNameText = (TextView) rootView.findViewById(R.id.use_name);
		nameText = (TextView) rootView.findViewById(R.id.coupon_name);
		dateText = (TextView) rootView.findViewById(R.id.coupon_date);

		buttonLayout = (RelativeLayout) rootView.findViewById(R.id.down_button);
		buttonLayout.setOnClickListener(this);

		// 웹뷰 클라이언트 설정
		webView = (WebView) rootView.findViewById(R.id.coupon_info_webview);
		webView.setWebViewClient(new MocaWebViewClient(webView, getActivity()));
		// Volley Queue 생성
		
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity());
		}
		imageLoader = new ImageLoader(requestQueue, new CouponInfoImageCache(this));

		// Must run after the views are bound, because showCouponInfo writes straight into them.
		loadArguments();
	}

	/**
	 * 멤버십가입 여부 확인하여, 비가입 상태라면 가입 유도, 가입 상태라면 쿠폰다운로드 Process 진행
	 */
	private void checkMembership() {
		ArrayList<MembListBean> membList = null;
		MembListBean selBean = null;
		MembDbAdapter membDb = null;
		try {
			membDb = new MembDbAdapter(getActivity());
			membDb.open();
			membList = membDb.getMyMembList();
		} catch (Exception e) {
			Log.e(logTag, "[cpnDownClick] Exception " + e);
		} finally {
			membDb.close();
		}

		/* 멤버십가입여부 확인 */
		JoinFragmentManager manager = JoinFragmentManager.getInstance(getActivity());
		// Only a full member whose stored membership matches GlobalApps.memb_item.memb_id goes on
		// to download. If several rows match, the last one wins because the loop does not break.
		// Example: my_yn "Y" and user_yn "N" leads to startDownload. my_yn "N", empty or null,
		// user_yn "Y", or no match leads to the join dialog.
		if (manager.isFullMember()) {
			//멤버십이 가입 되어 있다면
			//DB에서 해당 멤버십 정보 조회 해옴
			if (membList != null && membList.size() != 0) {
				for (int i = 0; i < membList.size(); i++) {
					MembListBean bean = membList.get(i);
					if (bean.getMemb_id().equals(GlobalApps.memb_item.memb_id)) {
						selBean = bean;
					}
				}
			}

			if (selBean == null || selBean.getMy_yn() == null || selBean.getMy_yn().equals("") || selBean.getUser_yn().equals("Y")) {
				// 멤버십 가입 유도 레이어 노출
				showMembershipDialog();
			} else {
				if (selBean.getMy_yn().equals("N")) {
					// 멤버십 가입 유도 레이어 노출
					showMembershipDialog();
				} else {
					// 쿠폰다운로드 Process 진행
					startDownload();
				}
			}
		} else {
			// 멤버십 가입 유도 레이어 노출
			showMembershipDialog();
		}
	}

	/**
	 * 브랜드사와 제휴된 멤버십으로 가입 유도하는 레이어 노출
	 */
	private void showMembershipDialog() {
		// Two-button confirm. Each button has its own handler object, built with this fragment.
		DialogUtil.confirm(context, R.string.txt_guide_join_connected, R.string.txt_confirm, R.string.txt_cancel,
				new CouponInfoDetailHandler(this),
				new CouponInfoEmptyHandler(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(logTag, "onActivityResult : " + requestCode);
		// Only membershipRequestCode is handled here. Every result is still passed on to super.
		switch (requestCode) {
		case membershipRequestCode:
			/* 멤버쉽 리퀘스트 */
			onReqMemebershipResult(resultCode);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 멤버십 요청 결과
	 * 
	 * @param resultCode
	 *            결과코드
	 */
	private void onReqMemebershipResult(int resultCode) {
		Log.d(logTag, "onReqMemebershipResult resultCode : " + resultCode);
		switch (resultCode) {
		// Any result other than RESULT_OK, such as a cancelled join, ends the flow with nothing
		// saved.
		case Activity.RESULT_OK:
			// 멤버십 가입 후 쿠폰저장 진행
			requestCouponSave();
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.down_button:
			// The type must equal "MEMBERSHIP" exactly. A null, empty or other type downloads with
			// no membership check.
			if (coupon_type != null && coupon_type.equals("MEMBERSHIP")) {
				checkMembership();
			} else {
				startDownload();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 전송된 아규먼트 로딩
	 */
	private void loadArguments() {
		Log.d(logTag, "loadArgments");
		try {
			// 전송받은 데이터를 모두 받아둠
			Bundle bundle = getArguments();

			if (bundle != null) {
				// Bundle.getString(key, default) only exists from API 12. Below that level a
				// missing ID is set to "" by hand, and coupon_type may stay null.
				if (android.os.Build.VERSION.SDK_INT < 12) {
					coupon_id = bundle.getString("ID");
					coupon_type = bundle.getString("INFO_TYPE");
					if (coupon_id == null) {
						coupon_id = "";
					}
				} else {
					coupon_id = bundle.getString("ID", "");
					coupon_type = bundle.getString("INFO_TYPE", "");
				}

				Log.d(logTag, "[CBSPUSH][loadArgments]mStrCpnId = " + coupon_id);
				// An empty ID renders the coupon already held in GlobalApps.cpn_item without a
				// network call. Any other ID fetches it from the server first.
				if (coupon_id.isEmpty()) {
					showCouponInfo(coupon_id);
				} else {
					LoadCpnInfo(coupon_id);
				}
			} else {
				Log.d(logTag, "[laodArguments] Bundle is NULL");
			}
		} catch (Exception e) {
			Log.e(logTag, "[loadArguments] Exception " + e);
		}
	}

	public static boolean accessHasResponseData(MocaCouponInfoFragment fragment, String response) {
		return fragment.hasResponseData(response);
	}

	/**
	 * Strips every brace and checks whether anything other than whitespace is left. Example: "{}"
	 * and "{ }" give false, while {"a":1} gives true.
	 */
	private boolean hasResponseData(String response) {
		Log.d(logTag, "[responsDataAvailable][LoadCpnInfo] response = " + response);
		boolean retBool = false;

		String orgStr = response;
		String pureStr = orgStr.replaceAll("\\{", "").replaceAll("\\}", "");
		Log.d(logTag, "[responsDataAvailable][LoadCpnInfo] data = " + pureStr);

		if (pureStr.trim().length() > 0) {
			retBool = true;
		}
		Log.d(logTag, "[responsDataAvailable][LoadCpnInfo] retBool = " + retBool);

		return retBool;
	}

	/**
	 * 서버에서 쿠폰 정보를 조회
	 */
	public void LoadCpnInfo(String couponId){
		DialogUtil.openProgress(getActivity());
		// The coupon ID is appended to the path exactly as given, with no encoding.
		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/get/couponid/" + couponId;
		Log.d(logTag, "[LoadCpnInfo]param:" + param);

		JsonObjectRequest request = new JsonObjectRequest(param, null,
				new CouponInfoResponseListener(this),
				new CouponInfoErrorListener(this));
		// The request is only queued while the queue exists, that is, before onDestroy has run.
		if (requestQueue != null) {
			requestQueue.add(request);
		}

	}

	public static void accessShowCouponInfo(MocaCouponInfoFragment fragment, String couponId) {
		fragment.showCouponInfo(couponId);
	}

	/**
	 * 쿠폰 정보 조회
	 * @param coupon_id 쿠폰 아이디
	 */
	private void showCouponInfo(String coupon_id) {
		Log.d(logTag, "[getCpnInfo] getCoupon : " + coupon_id);
		// Reloads globalApps from the current activity, when one is attached, before the date is
		// formatted below.
		if (getActivity() != null) {
			globalApps = (GlobalApps) getActivity().getApplicationContext();
		}

		// Nothing is rendered when no coupon is cached.
		if (GlobalApps.cpn_item != null) {
			String memo_url = GlobalApps.cpn_item.memo;
			String url;

			// Picks the separator for the location parameters. Example: "page?a=1" becomes
			// "page?a=1&longitude=…&latitude=…", and "page" becomes "page?longitude=…&latitude=…".
			if (memo_url != null && memo_url.contains("?")) {
				url = memo_url + "&longitude=" + ((GlobalApps) context.getApplicationContext()).longitude + "&latitude=" + ((GlobalApps) context.getApplicationContext()).latitude;
			} else {
				url = memo_url + "?longitude=" + ((GlobalApps) context.getApplicationContext()).longitude + "&latitude=" + ((GlobalApps) context.getApplicationContext()).latitude;
			}

			//쿠폰 상세 페이지 URL에 암호화된 cust_id 추가
			String passedUrl = url + "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);

			Log.d(logTag,"[CBSPUSH]memo : "+passedUrl);
			webView.loadUrl(passedUrl);
			String m_host = GlobalApps.cpn_item.m_host;
			String m_url = GlobalApps.cpn_item.m_url;
			// The image address is the host and the path joined directly, with no separator added.
			couponImage.setImageUrl(m_host + m_url, imageLoader);
			useNameText.setText(GlobalApps.cpn_item.use_name);

			/* @@@@@@@@@@@@@@@@ 전송 의뢰함 @@@@@@@@@@@@@@@@ */
			Intent broadcast = new Intent("CHANGE_TITLE");
			broadcast.putExtra("TITLE", GlobalApps.cpn_item.use_name);
			broadcast.putExtra("COUPON", true);
			LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
			/* @@@@@@@@@@@@@@@@ 전송 의뢰함 @@@@@@@@@@@@@@@@ */

			nameText.setText(GlobalApps.cpn_item.name);
			if(globalApps != null && GlobalApps.cpn_item != null) {
				// The validity text is built from the coupon's start and end days by
				// globalApps.getDate.
				dateText.setText(globalApps.getDate(GlobalApps.cpn_item.val_sday, GlobalApps.cpn_item.val_eday));
			}

		}
	}


/// 다운로드

	public static String accessMembId(MocaCouponInfoFragment fragment) {
		return fragment.membId;
	}

	/**
	 * 쿠폰 다운로드 시작 / 다운로드를 개시하기 위해 Api...
	 */
	private void startDownload() {
		MembDbAdapter membDb = null;

		Log.d(logTag, "cpnDownApiStart");

		try {
			membDb = new MembDbAdapter(getActivity());
			membDb.open();

			// Cleared first so that values left over from an earlier attempt cannot decide the
			// branch below.
			membId = null;
			membDesc = null;

			/**
			 * 쿠폰에 연결된 멤버십 정보 조회 및 분리 (형식) "멤버십 ID,값"
			 */
			String membStr = membDb.getMymemb(coupon_id);
			String arrayMemb[] = membStr.split(",");

			// The stored value has the form "membershipId,description". Example: "M01,Gangnam"
			// gives membId "M01" and membDesc "Gangnam".
			membId = arrayMemb[0];
			membDesc = arrayMemb[1];

			/* 멤버십 이름 조회 */
			membName = membDb.getMembName(membId);

		} catch (Exception e) {
			Log.e(logTag, "[cpnDownApiStart] Exception " + e);
		} finally {
			membDb.close();
		}

		Log.d(logTag, "memb_id : " + membId);

		/*
		 * 멤버십과 연결된 쿠폰인 경우 확인 메시지를 노출
		 */
		if (membId != null) {
			/* 멤버십에 연결된 쿠폰 */
			String strAlert = membDesc + " " + getResources().getString(R.string.setup_use_location) + "\n" + getResources().getString(R.string.txt_alert_cpn_join_needed);
			DialogUtil.confirm(getActivity(), strAlert, new Handler(new CouponInfoUrlHandler(this)));
		} else {
			/* 멤버십과 연결되어 있지 않으면 API 호출 함 */
			requestCouponSave();
		}
	}

	/**
	 * 쿠폰 저장 요청 (다운로드)
	 */
	private void requestCouponSave() {
		// The reply goes to this fragment, the one that asked for the download.
		CpnMysaveHandler dataHandler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(context, new Handler(dataHandler));

		Log.d(logTag, "[cpnDownload] cpn_id :" + coupon_id);
		Log.d(logTag, "[cpnDownload] memb_id :" + membId);

		try {
			// clearParams removes parameters left from any earlier call before the URI and cpn_id
			// are set. read() then sends the request, and the reply goes to dataHandler.
			volleyManager.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", coupon_id).read();
		} catch (Exception e) {
			Log.e(logTag, "[cpnDownLoad Exception] " + e);
		}
	}

	/**
	 * 쿠폰 다운로드 처리 응답 데이터 처리
	 * @param bean 응답 데이터
	 */
	public void callbackApiCpnMysave(ApiCpnMysaveBean bean) {
		DialogUtil.closeProgress();

		// Only a retcode of exactly "OK" counts as success. Anything else, null included, shows an
		// alert.
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {

			String cpn_id = bean.getCpn_id();
			// 사용자가 보유하고 있는 쿠폰 리스트 응답을 받아서 처리
			for (SyncMyCpnBean cpnBean : bean.getMy_cpn()) {
				if (cpnBean.getCpn_id().equals(cpn_id)) {
					if (cpnBean.getUsim_str().length() > 10) {
						Log.d(logTag, "Usim_str : " + cpnBean.getUsim_str());
						UsimManager.writeCoupon(cpnBean.getUsim_str());
					}
					saveCouponToDb(cpnBean);

					break;
				}
			}

			// 리로드 스위치 상태를 올리고 엑티비티를 종료시킨다.
			globalApps.isReloadBrandFragment = true;
			// Raises the reload flag, then closes the host activity, so the brand screen can
			// rebuild its list once it is shown again.
			getActivity().finish();
			return;
		} else {
			String alertMsg = "";
			// Uses the server's message when it has one. Otherwise a generic contact-the-provider
			// message is shown.
			if (bean.getRetmsg() != null && bean.getRetmsg().length() > 0) {
				alertMsg = bean.getRetmsg();
			} else {

				alertMsg = getString(R.string.connect_err_contact_provider);
			}
			
			showAlert(alertMsg);
		}
	}

	/**
	 * 쿠폰 다운로드 과정의 에러 발생시 처리
	 */
	public void errorApiCpnMysave() {
		DialogUtil.closeProgress();
		showAlert(getString(R.string.connect_err_contact_provider));
	}

	/**
	 * 에러 메시지 노출 / 다운로드 과정 중 에러 메시지 노출
	 * 
	 * @param msg
	 * 			에러 메시지
	 */
	private void showAlert(String msg) {
		Log.d(logTag, "msg : " + msg);
		
		// Alert with an empty title. Its dismissal is passed to a handler built with this
		// fragment.
		DialogUtil.alert(getActivity(), "", msg, new Handler(new CouponInfoProgressHandler(this)));
		
	}

	private void saveCouponToDb(SyncMyCpnBean cpnBean) {
		CpnDbAdapter cpnDb = new CpnDbAdapter(getActivity());

		try {
			Log.d(logTag, "쿠폰리스트 업데이트 ");

			HashMap<String, String> values = new HashMap<String, String>();
			// Marks the coupon as owned and stores the barcode, validity days, image location and
			// USIM string the server sent.
			values.put("my_yn", "Y"); // 다운로드 받은 쿠폰은 내 쿠폰으로 분류
			values.put("barcode", cpnBean.getBarcode()); // 바코드 받음
			values.put("my_sday", cpnBean.getSday());
			values.put("my_eday", cpnBean.getEday());
			values.put("img_host", cpnBean.getImg_host());
			values.put("img_url", cpnBean.getImg_url());
			values.put("barchg_day", cpnBean.getBarchg_day());
			values.put("usim_str", cpnBean.getUsim_str());

			cpnDb.open();
			cpnDb.shiftSeq("TbCpn");
			// The row to update is chosen by the coupon ID from the server reply.
			cpnDb.updateQuery(values, cpnBean.getCpn_id());

			// 메모리 전역변수에도 추가
			GlobalApps.sync_bean.addMy_cpn(cpnBean);

			// The toast appears only when every step above succeeds. Any exception skips it and is
			// only logged.
			Toast.makeText(getActivity(), getResources().getString(R.string.txt_cpn_downed), Toast.LENGTH_SHORT).show();
		} catch (Exception e2) {
			Log.e(logTag, "updateCoupon fail");
		} finally {
			cpnDb.close();
		}
	}

	@Override
	public void onDestroy() {
		if (requestQueue != null) {
			// Setting the queue to null lets a later initViews on this instance build a new queue
			// instead of reusing the stopped one.
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

}
