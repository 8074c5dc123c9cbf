/*
 * Shows a mobile pay detail screen with a balance area, payment password buttons and four tabs,
 * whose content comes from web pages or a usage list. onCreateView wires the views through
 * initViews, and onResume then requests the balance and replays the checked tab. Network work runs
 * in MticDataAsyncTask, and its outcome returns in MticDataReqFinished, which updates labels,
 * stores the encrypted password and closes the progress opened by showProgress. Password screens
 * are started in MocaActivity for a result, and the request code selects the branch in
 * onActivityResult. Static run/launch helpers let outside listeners reach the private steps, and
 * newInstance hands out one shared static instance.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.new_bean.CouponAllBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.concurrent.ExecutionException;

import unnamed.GridAdapter;
import unnamed.MticDetailClickListener;
import unnamed.MticDetailDismissListener;
import unnamed.MticHistoryAdapter;
import unnamed.MticRadioCheckedListener;

/**
 * 모바일 페이 상세 정보 화면
 **/

public class MocaMticDetailFragment extends Fragment {
	private final String tag = MocaMticDetailFragment.class.getSimpleName();

	private Context context;

	private LinearLayout balanceLayout;
	private TextView balanceLabel;
	private TextView balanceValue;
	private TextView balanceUnit;
	private Button passwordButton;
	private Button changeButton;
	private Button confirmButton;
	private ImageView lockIcon;
	private ImageView logoImage;
	/**
	 * Package-visible so the WebChromeClient can check which tab is selected when a page finishes
	 * loading.
	 */
	RadioGroup tabGroup;
	private RadioButton tab1Button;
	private RadioButton tab2Button;
	private RadioButton tab3Button;
	private RadioButton tab4Button;
	/**
	 * Package-visible so the WebChromeClient can make it visible once a page finishes loading.
	 */
	WebView webView;
	private GridView gridView;
	private GridAdapter gridAdapter;
	private LinearLayout listLayout;
	private ListView listView;
	private MticHistoryAdapter listAdapter;
	private TextView emptyText;

	private View rootView;
	private ImageLoader imageLoader;

	public GlobalApps mApps;

	public RequestQueue mRequestQueue;
	/**
	 * Set to the creation time in onCreate.
	 */
	public long lasttime = 0;

	/**
	 * 동작 타입
	 * 1. 처리 없음
	 * 2. 잔액 팝업
	 */
	private final int typeOne = 1;
	private final int typeTwo = 2;
	/**
	 * Selects what performPendingAction and updatePasswordButtons do. It starts as typeTwo, which
	 * means show the balance popup and lay out the password buttons by MTIC_YN_KEY.
	 */
	private int pendingAction = typeTwo;

	/**
	 * 결재 비밀번호 버튼의 요청 코드 (401 / 402)
	 */
	private int passwordMode = 0; // 결재비밀번호 초기값
	private final int modeNone = 0;
	private final int modeSet = 1;

	/**
	 * 프로그레스 작업 타입
	 * 1 이면 웹페이지 로딩 완료 시 progress를 닫는다.
	 */
	int progressType = 0;

	/**
	 * Shared instance used by newInstance.
	 */
	public static MocaMticDetailFragment fragment;

	CouponAllBean coupon = new CouponAllBean();
	private LayoutInflater inflater;

	/**
	 * A one-shot flag read from the activity intent. It is cleared on the first successful balance
	 * response, so later balance refreshes, such as the one in every onResume, do not repeat the
	 * checkout.
	 */
	private boolean autoCheckout = false;

	public MocaMticDetailFragment() {
	}

	// 외부 리스너용 접근자
	public static String getLogTag(MocaMticDetailFragment frag) {
		return frag.tag;
	}

	public static Context getFragmentContext(MocaMticDetailFragment frag) {
		return frag.context;
	}

	public static int getPasswordMode(MocaMticDetailFragment frag) {
		return frag.passwordMode;
	}

	public static LayoutInflater getInflater(MocaMticDetailFragment frag) {
		return frag.inflater;
	}

	/**
	 * Reuses the static instance when one exists, so callers share one fragment and each call
	 * replaces its arguments with the given bundle.
	 */
	public static MocaMticDetailFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaMticDetailFragment();
		}
		fragment.setArguments(bundle);

		Log.d("", "dev2 MocaMembershipDetailFragment");

		return fragment;

	}

	public static MocaMticDetailFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMticDetailFragment();
		}

		return fragment;
	}

	/**
	 * Clears the shared instance, so the next newInstance call builds a new fragment.
	 */
	public static void resetInstance() {
		if (fragment != null)
			fragment = null;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = getActivity();

		// The inflater is kept for outside listeners, which read it through getInflater.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		lasttime = System.currentTimeMillis();
		mApps = (GlobalApps) context.getApplicationContext();

		// Requires the host activity's intent to carry extras. A missing AUTOCHECKOUT key falls
		// back to false.
		autoCheckout = ((Activity) context).getIntent().getExtras().getBoolean("AUTOCHECKOUT", false);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		if (rootView != null) {
			// A root view kept from an earlier pass is detached from its old parent before the new
			// layout is inflated.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		try {
			rootView = inflater.inflate(R.layout.moca_mtic_detail_layout, container, false);
			initViews(rootView);
		} catch (InflateException e) {
			// On failure, the method returns whatever rootView held before, which is null on first
			// creation.
			Log.e(tag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}


	private void initViews(View rootView) {
		logoImage = (ImageView) rootView.findViewById(R.id.mtic_logo_imageview);

		balanceLayout = (LinearLayout) rootView.findViewById(R.id.balance_layout);

		balanceLabel = (TextView) rootView.findViewById(R.id.label_balance);
		// This must run after balanceLayout and balanceLabel are found, because setBalanceVisible
		// changes both.
		setBalanceVisible(true);// 잔액 먼저 보이게 초기화

		balanceValue = (TextView) rootView.findViewById(R.id.txt_balance_value);

		balanceUnit = (TextView) rootView.findViewById(R.id.txt_balance_unit);

		// 하단 버튼들
		passwordButton = (Button) rootView.findViewById(R.id.btn_pass);
		passwordButton.setOnClickListener(new MticDetailClickListener(this));
		changeButton = (Button) rootView.findViewById(R.id.btn_change);
		changeButton.setOnClickListener(new MticDetailClickListener(this));
		confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new MticDetailClickListener(this));
		lockIcon = (ImageView) rootView.findViewById(R.id.pass_btn_icon);

		// 탭버튼들
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_radio_group);
		tabGroup.setOnCheckedChangeListener(new MticRadioCheckedListener(this));

		tab1Button = (RadioButton) rootView.findViewById(R.id.tab_btn_1);
		tab2Button = (RadioButton) rootView.findViewById(R.id.tab_btn_2);
		tab3Button = (RadioButton) rootView.findViewById(R.id.tab_btn_3);
		tab4Button = (RadioButton) rootView.findViewById(R.id.tab_btn_4);
		// tab3Button has to be looked up first, because refreshMticVisibility shows or hides it.
		refreshMticVisibility("setLayout");

		// 웹뷰
		webView = (WebView) rootView.findViewById(R.id.web_view);
		webView.setWebViewClient(new MocaWebViewClient(webView, getActivity()));
		// The chrome client reads this fragment's tabGroup and progressType, which are both set by
		// this point.
		webView.setWebChromeClient(new MocaMticDetailFragment$MocaMobilepayWebChromeClient(this));
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// API Level >= 21(LOLLIPOP)이상에서 WebView 세팅
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(webView);
		}

		gridView = (GridView)rootView.findViewById(R.id.grid_view);
		gridAdapter = new GridAdapter(this);
		gridView.setAdapter(gridAdapter);

		// 리스트
		listLayout = (LinearLayout)rootView.findViewById(R.id.history_layout);
		listView = (ListView)rootView.findViewById(R.id.history_list);
		listAdapter = new MticHistoryAdapter(this);
		listView.setAdapter(listAdapter);

		// 빈 리스트
		emptyText = (TextView)rootView.findViewById(R.id.empty_text);

		// Runs after all three buttons and lockIcon are found, because the typeTwo branch changes
		// each of them.
		updatePasswordButtons(pendingAction); // 화면 처음 갱신 시 설정 버튼을 보일지 숨길지 결정한다.

		// 먼저 카드 탭을 선택해준다.
		updateViewVisibility(tab1Button.getId());
	}

	private void refreshMticVisibility(String calledMethod) {
		// Tab 3 is shown only while the MTIC_YN_KEY preference is true, and the visibility is
		// changed only when it differs from the current state.
		if(!MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false)) {
			if(tab3Button.getVisibility() == View.VISIBLE)
				tab3Button.setVisibility(View.GONE);
		} else {
			if(tab3Button.getVisibility() == View.GONE)
				tab3Button.setVisibility(View.VISIBLE);
		}
	}

	private void requestBalance() {
		// 잔액 조회
		showProgress(0);
		// Async type 1 is the balance request. The progress opened with type 0 is closed by
		// MticDataReqFinished, not by page loading.
		requestMticData(1, "", "");
	}

	/**
	 * 탭 버튼의 선택을 UI처리하는 메서드
	 *
	 * @param resId 선택된 탭 버튼 id
	 */
	private void updateViewVisibility(int resId) {
		// Tabs 1, 2 and 4 hide all four content views. The WebChromeClient makes webView visible
		// again once the tab's page reaches full progress.
		switch (resId) {
			case R.id.tab_btn_1:
				webView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
				break;

			case R.id.tab_btn_2:
				webView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
				break;

			case R.id.tab_btn_3:
				webView.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				// Without MTIC_YN_KEY there is no usage request to close the progress, so it is
				// closed here and the empty text is shown instead of the list.
				if(!MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false)) {
					DialogUtil.closeProgress();
					listLayout.setVisibility(View.GONE);
					emptyText.setVisibility(View.VISIBLE);
				} else {
					listLayout.setVisibility(View.VISIBLE);
					emptyText.setVisibility(View.GONE);
					if (listAdapter != null)
						listAdapter.notifyDataSetChanged();
				}
				break;

			case R.id.tab_btn_4:
				webView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks the shared membership fragment to refresh when this screen is destroyed. rootView
		// is also cleared so no view outlives the fragment.
		MocaMainMembershipFragment.newInstance().refresh();
		rootView = null;  // onCreateView에서 fragment UI 재사용으로 변경하면서 쓰임
		Log.d(tag, "onDestroy");
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Log.d(tag, "onDestroyView");
	}


	@Override
	public void onResume() {
		super.onResume();
		Log.d(tag, "[dev1]onResume ");

		// The balance request is repeated on every resume while MTIC_YN_KEY is true. Otherwise the
		// area is set INVISIBLE, so it keeps its space.
		if(MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false)) {
			setBalanceVisible(true);
			requestBalance();
		} else {
			setBalanceVisible(false);
		}

		// tabGroup is null until onCreateView has run. Replaying the checked tab reloads its page
		// or list on each resume.
		if (tabGroup != null) {
			handleTabSelection(tabGroup.getCheckedRadioButtonId());
		}
	}

	/**
	 * 각 탭들이 클릭될 경우의 처리를 위한 메서드이다.
	 * 선택된 탭에 맞는 웹뷰 URL을 불러온다.
	 */
	public static void onTabChecked(MocaMticDetailFragment frag, int checkedId) {
		frag.handleTabSelection(checkedId);
	}

	private void handleTabSelection(int resId) {
		// 라디오 버튼 선택 시 해당하는 뷰 visible 처리
		updateViewVisibility(resId);

		// Tab 3 sets no URL. It asks for usage data with type 2, and only when MTIC_YN_KEY is
		// true.
		String strUrl = "";
		switch (resId) {
			case R.id.tab_btn_1:
				Log.d(tag, "[onCheckedChanged] 카드 혜택 ");
				if (webView != null) {
					// url clear
					webView.loadUrl("");
					strUrl = getMticTab1Url();
				} else {
					Log.d(tag, "[onCheckedChanged] 카드 혜택 - webview is null ! ");
				}
				break;

			case R.id.tab_btn_2:
				Log.d(tag, "[onCheckedChanged] HCE : 전월실적 엠틱 : 가맹점 ");
				if (webView != null) {
					// url clear
					webView.loadUrl("");
					strUrl = "https://m.m-tic.co.kr/mtic/MchtList.action?headTab=0";
				} else {
					Log.d(tag, "[onCheckedChanged] HCE : 전월실적 엠틱 : 가맹점 - webview is null ! ");
				}
				break;

			case R.id.tab_btn_3:
				Log.d(tag, "[onCheckedChanged] HCE : 당월실적 엠틱 : 사용내역 ");
				if(MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false))
					requestMticData(2, "", "");
				break;

			case R.id.tab_btn_4:
				Log.d(tag, "[onCheckedChanged] HCE : 포인트 엠틱 : 공지사항");
				if (webView != null) {
					// url clear
					webView.loadUrl("");
					strUrl = getMticTab4Url();
				} else {
					Log.d(tag, "[onCheckedChanged] HCE : 포인트 엠틱 : 공지사항 - webview is null ! ");
				}
				break;

		}

		// 네트워크 상태에 따라 url 또는 오류 페이지 로드
		if (Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext : getActivity())) {
			webView.loadUrl(strUrl);
		} else {
			MocaConstants.getInstance(getActivity());
			webView.loadUrl("file:///android_asset/404.html");
		}
	}


	/**
	 * 결재 비밀번호 버튼의 타입을 보여주기 위한 메서드이다.
	 *
	 * @param action 동작 타입
	 */
	private void updatePasswordButtons(int action) {
		// typeOne leaves the buttons unchanged. typeTwo shows only the confirm button without
		// MTIC_YN_KEY, and otherwise shows the password, change and lock controls.
		switch (action) {
			case typeOne:
				break;

			case typeTwo:
				if(!MocaSharedPreference.getInstance(context).getPrefBool("MTIC_YN_KEY", false)) {
					confirmButton.setVisibility(View.VISIBLE);
					passwordButton.setVisibility(View.GONE);
					changeButton.setVisibility(View.GONE);
					lockIcon.setVisibility(View.GONE);
				} else {
					confirmButton.setVisibility(View.GONE);
					passwordButton.setVisibility(View.VISIBLE);
					changeButton.setVisibility(View.VISIBLE);
					lockIcon.setVisibility(View.VISIBLE);
					// The check result sets both the label and passwordMode: true gives
					// mtic_store_open and 402, false gives mtic_store_close and 401. Listeners
					// read the mode through getPasswordMode.
					if(MocaMticUtil.getInstance(context).isUsingMaticPassword(context, "0000")) {
						passwordButton.setText(getResources().getString(R.string.mtic_store_open));
						passwordMode = 402;
					} else {
						passwordButton.setText(getResources().getString(R.string.mtic_store_close));
						passwordMode = 401;
					}
				}
				break;

		}
	}

	private void doNothing() {
	}

	private void showBalanceDialog() {
		// The popup receives the balance held in the static MocaMticConstants.BALANCE. Its dismiss
		// listener gets this fragment.
		MocaMticPopupDialog balanceDialog = new MocaMticPopupDialog(getActivity(), "", MocaMticConstants.BALANCE, imageLoader);
		balanceDialog.setOnDismissListener(new MticDetailDismissListener(this));
		balanceDialog.show();
	}


	// Listeners
	public static void runPendingAction(MocaMticDetailFragment frag) {
		frag.performPendingAction();
	}

	/**
	 * Called from outside through runPendingAction, from the 400 result without data, and after an
	 * automatic checkout whose password check returns false.
	 */
	private void performPendingAction() {
		switch (pendingAction) {
			case typeOne:
				doNothing();
				break;

			case typeTwo:
				showBalanceDialog();
				break;

		}
	}

	/**
	 * 결재 비밀번호 액션 타입 (각 버튼별)
	 *
	 * @param actionType 요청 코드
	 */
	public static void launchPasswordScreen(MocaMticDetailFragment frag, int actionType, String parentFragment) {
		frag.startPasswordActivity(actionType, parentFragment);
	}

	private void startPasswordActivity(int actionType, String parentFragment) {
		// 앱에서 빠져나가지 않고 비밀번호 입력 에 관한 페이지로 이동
		MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = true;
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 1002);
		intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", actionType);
		intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentFragment);
		// The action type doubles as the request code, so a screen launched with 401 comes back to
		// the 401 branch of onActivityResult.
		startActivityForResult(intent, actionType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d(tag, "[dev1][onActivityResult]requestCode = " + requestCode);
		Log.d(tag, "[dev1][onActivityResult]resultCode = " + resultCode);
		Log.d(tag, "[dev1][onActivityResult]data = " + data);

		// Any OK result opens a progress first. Branches that issue a request close it via
		// MticDataReqFinished, and the 400, 401 and 402 branches that issue none close it directly.
		// Non-OK results skip straight to super.
		if (resultCode == Activity.RESULT_OK) {
			showProgress(0);
			switch (requestCode) {
				case 400:
					Log.d(tag, "[dev1][onActivityResult]data = " + data);
					if (data != null) {
						String newPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
						String oldPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
						int actionType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
						String parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
						boolean isRemoved = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED", false);
						// A 400 result comes from the automatic checkout path. Only a removal
						// sends a request (type 6). Any other result closes the progress without a
						// network call.
						if (isRemoved)
							requestMticData(6, oldPwd, "0000");
						else
							DialogUtil.closeProgress();
					} else {
						DialogUtil.closeProgress();
						// With no result data, the flow goes straight on to the pending action,
						// which is the balance popup for typeTwo.
						performPendingAction();
					}
					break;

				case 401:
				case 402:
					// 결재 비밀번호 등록 or 변경, 해제
					if (data != null) {
						String newPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
						String oldPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
						int actionType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
						String parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
						boolean isRemoved = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED", false);

						if (isRemoved)
							requestMticData(6, oldPwd, "0000");
						else {
							// 비밀번호가 입력됐을 경우에만 네트워크 작업한다.
							if (newPwd.trim().length() > 0)
								requestMticData(3, oldPwd, newPwd);
							else
								DialogUtil.closeProgress();
						}
					} else {
						DialogUtil.closeProgress();
					}
					break;

				case 403:
					// 비밀번호 0000 으로 해제
					if (data != null) {
						String newPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
						String oldPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
						int actionType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
						String parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
						boolean isRemoved = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED", false);
						// Request code 403 always sends a removal (type 6) when data is present,
						// whatever the other extras hold.
						requestMticData(6, oldPwd, "0000");
					}
					break;
			}
		}


		super.onActivityResult(requestCode, resultCode, data);
	}

	private void requestMticData(int asyncType, String oldPwd, String newPwd) {
		Log.d(tag, "[mtic_api][startMticAsyncTask]oldPwd = ****");
		Log.d(tag, "[mtic_api][startMticAsyncTask]newPwd = ****");

		// Every request type goes through this one entry point, so its result always comes back
		// through MticDataReqFinished with the same type number.
		try {
			// The task runs without blocking the calling thread. Outcomes are handled in
			// MticDataReqFinished. Only newPwd is passed on.
			new MticDataAsyncTask(this, context, asyncType, newPwd).execute();
		} catch (Exception e) {
			Log.e(tag, "[startMticAsyncTask] Exception " + e);
		}

	}

	/**
	 * MticDataAsyncTask에서 Request가 완료되었을 때 호출되는 함수 (requestMticData에서 선언)
	 *
	 * @param str 결과 문자열 ("OK" 이면 성공)
	 * @param reqType 요청 타입
	 * @param newPwd 새 비밀번호
	 */
	public void MticDataReqFinished(String str, int reqType, String newPwd) {
		Log.d(tag, "[mtic_api][MticDataReqFinished]str = " + str);
		Log.d(tag, "[mtic_api][MticDataReqFinished]reqType = " + reqType);
		Log.d(tag, "[mtic_api][MticDataReqFinished]newPwd = ****");

		// Success is a case-insensitive "OK". Any other string takes the error branch, which shows
		// a toast.
		if(str.equalsIgnoreCase("OK")) {
			switch(reqType) {
				case 1: // 잔액
					balanceValue.setText(MocaMticUtil.getBalanceWithComma(MocaMticConstants.BALANCE));
					balanceUnit.setText(MocaMticUtil.getBalanceUnit(MocaMticConstants.BALANCE));
					refreshMticVisibility("MticDataReqFinished");
					// The flag is cleared before acting. If the password check returns true, the
					// password screen opens with request code 400; otherwise the pending action
					// runs at once.
					if(autoCheckout) {
						autoCheckout = false;
						if(MocaMticUtil.getInstance(context).isUsingMaticPassword(context, "0000"))
							startPasswordActivity(400, tag);
						else {
							performPendingAction();
						}
					}
					break;

				case 2: // 사용 내역
					// checkbuylistData is expected to update the static LIST_COUNT that decides
					// between the list and the empty text.
					MocaMticUtil.getInstance(context).checkbuylistData();

					// A count of zero or less shows the empty text. A positive count shows the
					// list and refreshes its adapter.
					if (MocaMticConstants.LIST_COUNT <= 0) {
						listLayout.setVisibility(View.GONE);
						emptyText.setVisibility(View.VISIBLE);
					} else {
						listLayout.setVisibility(View.VISIBLE);
						emptyText.setVisibility(View.GONE);
						if (listAdapter != null)
							listAdapter.notifyDataSetChanged();
					}
					break;

				case 3: // 결제 비밀번호 변경
					Log.d(tag, "[mtic_api][ASYNC_REQ_CHANGE_PASSWORD]newPwd = ****");
					// Only after the server accepts the change is the new password stored,
					// AES-encrypted, under mtic_pwd.
					String encPwd = AES256Cipher.setAesMsg(newPwd);
					MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", encPwd);
					break;

				case 6: // 결제 비밀번호 해제
					Log.d(tag, "[mtic_api][ASYNC_REQ_REMOVE_PASSWORD]newPwd = ****");
					// A removal stores the encrypted "0000" under the same mtic_pwd key.
					encPwd = AES256Cipher.setAesMsg("0000");
					MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", encPwd);
					break;

				case 5:
					ensureOperatorName();
					break;
			}

			// Re-run after every success, so the password button's label and passwordMode follow
			// the stored password.
			updatePasswordButtons(pendingAction); // 화면 처음 갱신 시 설정 버튼을 보일지 숨길지 결정한다.

		} else {
			String errMsg = "";
			switch(reqType) {
				case 1: // 잔액
					errMsg = "잔고 조회 실패하였습니다. 종료후 다시 시도하세요.";
					break;

				case 2: // 사용 내역
					errMsg = "사용내역 조회 실패하였습니다. 종료후 다시 시도하세요.";
					break;

				case 3: // 결제 비밀번호 변경
					errMsg = "비밀번호 변경 실패하였습니다. 종료후 다시 시도하세요.";
					break;

				case 6: // 결제 비밀번호 해제
					errMsg = "비밀번호 삭제 실패하였습니다. 종료후 다시 시도하세요.";
					break;

			}

			// A type with no case of its own, such as 5, keeps the empty message.
			MocaMticUtil.getInstance(context).makeToastLenghLong(context, errMsg);
		}
		// Closes the progress on both the success and failure paths, matching the showProgress(0)
		// used before these requests.
		DialogUtil.closeProgress();
	}

	// 모바일 웹 페이 탭 1의 URL
	private String getMticTab1Url() {
		String strUrl = new StringBuilder().append(MocaNetworkConstants.WAPP_HOST_HTTPS).append("/app_nw/guide/mtic_guide.php").toString();
		Log.d(tag, "[mtic][getMticTab1Url] url = " + strUrl);
		return strUrl;
	}

	// 모바일 웹 페이 탭 4의 URL
	private String getMticTab4Url() {
		// Builds MEMBERSHIP_NOTI + "?memb_id=" + id. The id is the activity's ID extra, or "mtic"
		// when absent; an ID of "abc" gives MEMBERSHIP_NOTI?memb_id=abc.
		String strUrl = new StringBuilder().append(MocaNetworkConstants.Url.MEMBERSHIP_NOTI).append("?").append("memb_id=").toString();
		String mem_id = "mtic";
		if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("ID") != null) {
			mem_id = getActivity().getIntent().getStringExtra("ID");
			Log.d(tag, "[mtic][getMticTab4Url]mem_id str = " + mem_id);
		}

		strUrl += mem_id;
		Log.d(tag, "[mtic][getMticTab4Url] url = " + strUrl);
		return strUrl;
	}

	public static void runOperatorCheck(MocaMticDetailFragment frag) {
		frag.ensureOperatorName();
	}

	private void ensureOperatorName() {
		// A stored operator name opens the screen directly. Otherwise type 7 is requested first,
		// with the customer id.
		if (MocaSharedPreference.getInstance(context).getPrefString("MTIC_OPERATOR_KEY").trim().length() > 0) {
			openOperatorScreen();
		} else {
			String result = "";
			try {
				// get() waits for the task's result string, so the caller holds here until the
				// request finishes.
				result = new MticDataAsyncTask(context, 7, "", MocaConstants.getInstance(context).CUST_ID).execute().get();
			} catch (InterruptedException e) {
				Log.e(tag, "[checkUserOperatorName] InterruptedException " + e);
			} catch (ExecutionException e) {
				Log.e(tag, "[checkUserOperatorName] ExecutionException " + e);
			}

			// After an interruption or execution failure, result stays "", so the screen does not
			// open.
			if (result.equalsIgnoreCase("OK")) {
				openOperatorScreen();
			}
		}
	}

	private void openOperatorScreen() {
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 1003);
		intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", tag);
		startActivity(intent);
	}

	public static void runOpenMticScreen(MocaMticDetailFragment frag) {
		frag.openMticScreen();
	}

	private void openMticScreen() {
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 1004);
		startActivity(intent);
	}

	/**
	 * 잔액 영역 표시 여부
	 */
	private void setBalanceVisible(boolean isVisible) {
		// INVISIBLE, not GONE, keeps the balance area's space when it is hidden.
		if (isVisible) {
			balanceLayout.setVisibility(View.VISIBLE);
			balanceLabel.setVisibility(View.VISIBLE);
		} else {
			balanceLayout.setVisibility(View.INVISIBLE);
			balanceLabel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * progress 시작
	 */
	public static void runProgressForType(MocaMticDetailFragment frag, int type) {
		frag.showProgress(type);
	}

	private void showProgress(int type) {
		// The type is stored before the dialog opens. The WebChromeClient closes the dialog on
		// page completion only when the type is 1.
		progressType = type;
		DialogUtil.openProgress(getActivity());
	}

}
