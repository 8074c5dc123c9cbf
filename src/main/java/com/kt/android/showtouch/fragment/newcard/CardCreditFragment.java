/*
 * Shows the user's registered credit cards in a ViewPager whose first and last pages are
 * card-registration slots. Below the pager it shows either a single detail WebView or, on app
 * versions from 50034, a four-tab benefit WebView. Card data comes from the shared
 * GlobalApps.sync_bean list, which is loaded through DataSyncManager when absent, and pager
 * position p maps to list index p - 1. Page changes, tab checks, web loads and delete
 * confirmations arrive through listener and handler objects built with this fragment, which reach
 * its private state through the static accessor methods. Deleting a card removes it from the
 * shared list first, then sends a DELETE request and an access-log request on the fragment's
 * Volley queue.
 */
package com.kt.android.showtouch.fragment.newcard;

import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.DataSyncBean.My_creditcard_list;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.AcceptAllRequestFilter;
import unnamed.IxdeDorAuthCancelListener;
import unnamed.IxdeDorAuthCompleteListener;
import unnamed.CardCreditImageCache;
import unnamed.CardLogListener;
import unnamed.CardCreditPageChangeListener;
import unnamed.CardTabCheckListener;
import unnamed.ClipWebOpenHandler;
import unnamed.CreditCardHandleCallback;
import unnamed.CreditCardSyncListener;
import unnamed.CreditCardTabCallback;
import unnamed.CreditWebChromeClient;
import unnamed.CreditWebViewClient;
import unnamed.DeleteCardErrorListener;
import unnamed.DeleteCardHandler;
import unnamed.DeleteCardListener;
import unnamed.EmptyCardErrorListener;
import unnamed.PlaceholderHandler;

/**
 * Fragment that owns the card pager, the detail and tab WebViews and the Volley queue shared with
 * its child page fragments. currentPage holds the selected pager position, and every method that
 * reads a card uses currentPage - 1, so it must point at a card page (1 to card count) when delete
 * or tab code runs.
 */
public class CardCreditFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = CardCreditFragment.class.getSimpleName();
	/**
	 * Pager position to restore when the view is created; it is shared across instances and set to
	 * 1 in onCreateView when cards already exist and no reset is pending.
	 */
	public static int currentPager = 0;
	public SectionsPagerAdapter pagerAdapter;

	ScrollView scrollView = null;
	View emptyLayout;
	public ImageView prevArrow = null;
	ViewPager viewPager = null;
	public ImageView nextArrow = null;

	/**
	 * Created in onCreateView and handed to each page fragment; it is stopped in onDestroyView, so
	 * requests must not be added after that.
	 */
	public RequestQueue mRequestQueue;
	public ImageLoader mImageLoader;

	RelativeLayout cardDetailLayout = null;
	Button joinButton = null;
	public GlobalApps globalApps = null;
	Button deleteButton = null;
	WebView webView = null;
	/** TODO: 콜백 처리 핸들러 */
	private Handler uiHandler;
	/** TODO: 신버전 여부 */
	private boolean isNewVersion = true;
	/** TODO: 신버전 탭 화면 상태바  */
	private RelativeLayout tabContainer;
	/**
	 * Its children are the four tab buttons in order; check changes are handled by
	 * CardTabCheckListener.
	 */
	private RadioGroup tabGroup;
	private RadioButton tabButton1;
	private RadioButton tabButton2;
	private RadioButton tabButton3;
	private RadioButton tabButton4;
	/**
	 * Holds the tab WebView; removeWebView and addWebView swap it for a new one.
	 */
	private RelativeLayout webContainer;
	private Button deleteTabButton;
	private TextView emptyText;
	/** TODO: 신버전 탭 웹뷰  */
	private WebView newTabWebView;
	// 현재 선택된 카드 페이지 위치
	public int currentPage = 0;
	/**
	 * Base benefit URL ending in "&type=", built by buildTabUrl; the tab number is appended when
	 * it is loaded.
	 */
	private String detailUrl = "";
	/**
	 * When true, onCreateView leaves currentPager unchanged instead of forcing it to 1; it is
	 * cleared again at the end of every onCreateView.
	 */
	private static boolean pendingPagerReset = false;
	/** TODO: 신버전 탭1 */
	private final int firstTab = 1;
	/** TODO: 신버전 탭2 */
	private final int secondTab = 2;
	/** TODO: 신버전 탭3 */
	private final int thirdTab = 3;
	/** TODO: 신버전 탭4 */
	private final int fourthTab = 4;
	/** TODO: 신버전 탭 아이템_array */
	private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();

	/**
	 * Handler given by the creator through newInstance; it stays null when the no-argument
	 * constructor is used.
	 */
	public Handler callbackHandler = null;

	MocaConstants mocaConstants = null;
	/**
	 * Set from getActivity() in onCreateView and read by buildTabUrl, DeleteCard and
	 * getAppContext, so those need the view to have been created.
	 */
	private Context activity;

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Only sets up the internal tab handler; callbackHandler stays null.
	 */
	public CardCreditFragment() {
		this.uiHandler = new Handler(new CreditCardTabCallback(this));
	}

	public CardCreditFragment(Handler p_handler) {
		this.uiHandler = new Handler(new CreditCardTabCallback(this));
		callbackHandler = p_handler;
	}

	public static Context getAppContext(CardCreditFragment creditFragment) {
		return creditFragment.activity;
	}

	public static void setPendingPagerReset(boolean value) {
		pendingPagerReset = value;
	}

	public static Handler getHandler(CardCreditFragment fragment) {
		return fragment.uiHandler;
	}

	/**
	 * Attaches an empty argument Bundle; the handler is kept only in the field, not in the
	 * arguments.
	 */
	public static CardCreditFragment newInstance(Handler p_handler) {
		CardCreditFragment fragment = new CardCreditFragment(p_handler);
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, " onCreateView");

		activity = getActivity();
		Log.d(TAG, " mCurrentAppVersion = " + Func.getCurrentAppVersion(activity));

		// Builds below 50034 never use the tab layout, since initCard checks isNewVersion before
		// entering tab mode.
		if(Func.getCurrentAppVersion(activity) < 50034) {
			isNewVersion = false;
		}

		View rootView = inflater.inflate(R.layout.activity_home, container, false);

		globalApps = ((GlobalApps) getActivity().getApplicationContext());

		// Paired with closeSam using the same key in onDestroyView.
		Func.openSam("Q35", getActivity());

		scrollView = (ScrollView) rootView.findViewById(R.id.cardScrollView);
		prevArrow = (ImageView) rootView.findViewById(R.id.prevArrow);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		nextArrow = (ImageView) rootView.findViewById(R.id.nextArrow);

		emptyLayout = rootView.findViewById(R.id.card_empty_layout);
		cardDetailLayout = (RelativeLayout) rootView.findViewById(R.id.cardDetailLayout);
		joinButton = (Button) emptyLayout.findViewById(R.id.joinButton);
		joinButton.setOnClickListener(this);

		prevArrow.setVisibility(View.INVISIBLE);
		cardDetailLayout.setVisibility(View.GONE);
		nextArrow.setVisibility(View.INVISIBLE);
		deleteButton = (Button) rootView.findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(this);
		mocaConstants = MocaConstants.getInstance(getActivity());

		prevArrow.setOnClickListener(this);
		nextArrow.setOnClickListener(this);

		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.setWebViewClient(new CreditWebViewClient(this));
		WebSettings settings = webView.getSettings();
		// JavaScript and single-column layout apply to the card detail page that ShowText loads.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		if (Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}

		// Must run before initCard, because applyTabMode and selectTabIndex use the tab views and
		// newTabWebView created here.
		initViews(rootView);

		// The ImageLoader shares this queue with a CardCreditImageCache;
		// SectionsPagerAdapter.getItem passes both to every page fragment.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		mImageLoader = new ImageLoader(mRequestQueue, new CardCreditImageCache(this));

		// Without a card list, the sync starts asynchronously and initCard below builds the pager
		// from whatever the list holds now; getCount then yields a single registration page.
		if ((GlobalApps.sync_bean == null || (GlobalApps.sync_bean.getMy_creditcard_list() == null))) {

			// API에서 가져오는 데이터를 갱신해야 함.
			DataSyncManager.getInstance(getActivity(), new CreditCardSyncListener(this)).loadApiDataSync();
		} else {
			// With cards present, the pager opens on the first card (position 1) unless a reset
			// was requested.
			if (GlobalApps.sync_bean.checkMy_creditcard_list() && !pendingPagerReset) {
				currentPager = 1;
			}
		}

		initCard();

		Log.d(TAG, "[CardCreditFragment][onCreatView] currentPager" + currentPager);
		// Position 0 is a registration page, so it is left as the default.
		if (currentPager > 0) {
			viewPager.setCurrentItem(currentPager);
		}
		pendingPagerReset = false;

		setHasOptionsMenu(true);

		Func.BackOffice(getActivity(), "btn007", "?user_id=" + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, " onResume " + pagerAdapter.getCount());
		if (pagerAdapter != null) {
			// Because the adapter returns POSITION_NONE for every item, this makes the pager
			// rebuild all pages against the current card list.
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		Func.closeSam("Q35", getActivity());
		// Cancels every queued request through the filter and stops the queue, so response
		// listeners do not run after the views are gone.
		mRequestQueue.cancelAll(new AcceptAllRequestFilter(this));
		mRequestQueue.stop();
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		switch (requestCode) {
			// Result code logged as MOCA_BC_AGREE; only on RESULT_OK does it open MocaActivity
			// with flag 104 to import BC cards.
			case 251:
				Log.d(TAG, " - MOCA_BC_AGREE : " + resultCode);
				if (resultCode == Activity.RESULT_OK) {
					Intent intentWeb1 = new Intent(activity, MocaActivity.class);
					intentWeb1.putExtra("FLAG", 104);
					intentWeb1.putExtra("TITLE", "내 BC카드 불러오기");
					startActivity(intentWeb1);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void initCard() {
		Log.d(TAG, " initCard()");

		// A new adapter is created on each call, so a card list changed by a sync or a delete is
		// shown from the start again.
		pagerAdapter = new SectionsPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// Two or more pages means at least one card, so the forward arrow is shown; the back arrow
		// stays hidden as set in onCreateView.
		if (pagerAdapter.getCount() > 1) {
			nextArrow.setVisibility(View.VISIBLE);
		}
		// 0, 1 위치 값 : + , 카드 이미지 2개이상을 기준으로 함.
		Log.d(TAG, "[bcpay] initCard()current_page 1111  = " + currentPage);

		// Tab mode applies only to a card page, never to the first or last registration page.
		// Example with three cards (count 5): currentPage 2 enters tab mode, while currentPage 0
		// or 4 falls back to ShowText.
		if (isNewVersion && currentPage > 0 && currentPage != 0 && currentPage != (pagerAdapter.getCount() - 1)) {
			applyTabMode(true);
			// currentPage is passed as the first argument, which selectTabIndex hands to
			// buildTabUrl as the card page; position 0 checks the first tab button.
			selectTabIndex(currentPage, 0);
		} else {
			applyTabMode(false);
			ShowText(currentPage);
		}

		viewPager.setOnPageChangeListener(new CardCreditPageChangeListener(this));

	}

	/**
	 * Shows the registration panel for registration pages and the card detail WebView for card
	 * pages. Example with two cards (count 4): position 0 or 3 shows the empty layout, and
	 * position 2 loads the web_view_url of list item 1.
	 */
	public void ShowText(int curr_position) {
		if ((pagerAdapter.getCount() == 1) || (pagerAdapter.getCount() > 1 && curr_position == 0)) {
			// card 가 없을떄 or curr_position == 0 일때임 그래서 + 버튼이 있기에 show 만 해준다
			cardDetailLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			Log.d(TAG, "[Bcpay]mSectionsPagerAdapter.getCount() : " + pagerAdapter.getCount());
			Log.d(TAG, "[Bcpay]curr : " + curr_position);

			// True only for card positions; the last position is the trailing registration page,
			// handled in the else branch.
			if (pagerAdapter.getCount() - 1 > curr_position) {

				ArrayList<My_creditcard_list> listCards = (ArrayList<My_creditcard_list>) GlobalApps.sync_bean.getMy_creditcard_list();
				My_creditcard_list obj = listCards.get(curr_position - 1);

				// A card without a card_id leaves the previous panel and WebView content as they
				// were.
				if (obj.card_id != null) {
					Log.d(TAG, " ========== card_id : " + listCards.get(curr_position - 1).card_id);
					Log.d(TAG, " ========== bc_yn : " + listCards.get(curr_position - 1).bc_yn);
					Log.d(TAG, " ========== web_view_url : " + listCards.get(curr_position - 1).web_view_url);

					String cid = listCards.get(curr_position - 1).card_id;
					// The token result is only logged here; the same check decides the delete path
					// in ClickDelete.
					boolean bcpayYn = Func.getBcPayTokenYn(getActivity(), cid);
					Log.d(TAG, " getBcPayTokenYn : " + bcpayYn);

					cardDetailLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					webView.loadUrl(listCards.get(curr_position - 1).web_view_url);

					My_creditcard_list obj2 = listCards.get(curr_position - 1);
					Log.d(TAG, "----------------------------------------------- start ");
					Log.d(TAG, "--> obj.card_id : " + obj2.card_id);
					Log.d(TAG, "--> obj.card_nm : " + obj2.card_nm);
					Log.d(TAG, "--> Func.getBcPayTokenYn(getActivity(), cid) : " + Func.getBcPayTokenYn(getActivity(), cid));
					Log.d(TAG, "--> Func.getMyIxdeDorYn(getActivity(), cid) : " + Func.getMyIxdeDorYn(getActivity(), cid));
					Log.d(TAG, "--> obj.bc_yn : " + obj2.bc_yn);
					Log.d(TAG, "--> obj.stat : " + obj2.stat);
					Log.d(TAG, "----------------------------------------------- end ");
					// Brings the newly loaded detail into view from the top.
					scrollView.smoothScrollTo(0, 0);
				}
			} else {
				cardDetailLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Opens the join dialog; its completion listener receives this fragment and the
			// activity.
			case R.id.joinButton: {
				final FragmentActivity activity = getActivity();
				JoinFragmentManager.getInstance(activity).onShowDialog(new IxdeDorAuthCompleteListener(this, activity),
						new IxdeDorAuthCancelListener(this));
				break;
			}

			// The classic and the tab delete buttons share the same path.
			case R.id.deleteButton:
			case R.id.deleteTabButton:
				ClickDelete();
				break;
		}
	}

	/**
	 * Static entry so the separate handler classes can open the BC Pay delete dialog.
	 */
	public static void triggerHceDeleteDialog(CardCreditFragment fragment) {
		fragment.showHceDeleteDialog();
	}

	/**
	 * A confirmation is offered only on API 19 or higher with the HCE service flag on; otherwise
	 * one of two alerts explains why the card can't be removed. The confirm handler receives the
	 * card_id at currentPage - 1.
	 */
	private void showHceDeleteDialog() {
		Log.d(TAG, " 다이얼로그박스에서 BC Pay 카드를 삭제 확인 버튼을 클릭했을 경우 >>>>");
		String cardId = GlobalApps.sync_bean.getMy_creditcard_list().get(currentPage - 1).card_id;
		if (Build.VERSION.SDK_INT >= 19 && Func.getHCEserviceYn(globalApps.getApplicationContext())) {
			DialogUtil.confirmMySearch(globalApps.getApplicationContext(), R.string.cardine, -1, R.string.yes, new ClipWebOpenHandler(this, cardId),
					new PlaceholderHandler(this));
		} else if (Build.VERSION.SDK_INT < 19) {
			DialogUtil.alert(globalApps.getApplicationContext(), getActivity().getString(R.string.noBcpayInfoApi19));
		} else {
			DialogUtil.alert(globalApps.getApplicationContext(), getActivity().getString(R.string.noBcpayInfo));
		}
	}

	/**
	 * Cards without a BC Pay token get a yes/no dialog whose yes button runs DeleteCardHandler. BC
	 * Pay cards only get an alert saying to remove them from the mobile card tab, with a handler
	 * built from CreditCardHandleCallback.
	 */
	public void ClickDelete() {
		List<My_creditcard_list> list = GlobalApps.sync_bean.getMy_creditcard_list();
		String cardId = list.get(currentPage - 1).card_id;

		boolean bcpayYn = Func.getBcPayTokenYn(getActivity(), cardId);
		Log.d(TAG, " bcpayYn : " + bcpayYn);

		if (!bcpayYn) {
			MocaDialog mocaDialog = new MocaDialog(getActivity());
			mocaDialog.setMessage(list.get(currentPage - 1).card_nm + "카드를 삭제하시겠습니까? 삭제한 카드는 재등록이 가능합니다.");
			mocaDialog.setTitle("삭제확인");
			mocaDialog.setActionButton(R.string.yes, new DeleteCardHandler(this));
			mocaDialog.setCancelButton(R.string.no, null);
			mocaDialog.show();
		} else {
			DialogUtil.alert(getActivity(), "BC Pay 카드로 등록된 카드는 모바일카드 탭에서 삭제해 주세요.",
					new Handler(new CreditCardHandleCallback(this)));
		}
	}

	/**
	 * Opens a progress dialog and sends a DELETE for the selected card, with the encoded customer
	 * id and the card_id in the path.
	 */
	public void DeleteCard() {
		Loading2._instance.openProgress(Loading2._instance, "");
		JsonObjectRequest jsonRequest;

		List<My_creditcard_list> list = GlobalApps.sync_bean.getMy_creditcard_list();
		String cardId = list.get(currentPage - 1).card_id;

		String cardidDel = cardId;

		String deleteURI = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/" + Func.getEnCustId(activity) + "/card/" + cardidDel;

		Log.d(TAG, "[DeleteCard]" + " param:" + deleteURI);

		// The card is dropped from the shared list before the server answers, and currentPage is
		// reset to 0 because the old index no longer points at the same card.
		GlobalApps.sync_bean.removeMy_creditcard_list(currentPage - 1);
		currentPage = 0;


		// The null JSONObject means the request has no body.
		jsonRequest = new JsonObjectRequest(Request.Method.DELETE, deleteURI, (org.json.JSONObject) null,
				new DeleteCardListener(this),
				new DeleteCardErrorListener(this));

		mRequestQueue.add(jsonRequest);

		// volley. access log
		deleteURI = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/card/log?id="
				+ cardId
				+ "&issuancestat=D&inflowtype=B&custid="
				+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID);

		// This second request records the deletion in the stat log with issuance status D, inflow
		// type B and the AES-encrypted customer id; its errors go to EmptyCardErrorListener.
		jsonRequest = new JsonObjectRequest(deleteURI, (JSONObject) null, new CardLogListener(this),
				new EmptyCardErrorListener(this));
		mRequestQueue.add(jsonRequest);

	}

	/**
	 * These static accessors let the listener and callback classes built with this fragment read
	 * its private fields.
	 */
	public static boolean isNewVersion(CardCreditFragment fragment) {
		return fragment.isNewVersion;
	}

	public static WebView getNewTabWebView(CardCreditFragment fragment) {
		return fragment.newTabWebView;
	}

	public static String getDetailUrl(CardCreditFragment fragment) {
		return fragment.detailUrl;
	}

	// 신버전 전체 Tab 초기화 하는 부분 (Widget initial)
	private void initViews(View view) {
		
		// one layout
		tabContainer = (RelativeLayout) view.findViewById(R.id.layout_tab);
		// Check changes on the tab group go to CardTabCheckListener.
		tabGroup = (RadioGroup) view.findViewById(R.id.tabRadioGroup);
		tabGroup.setOnCheckedChangeListener(new CardTabCheckListener(this));
		
		tabButton1 = (RadioButton) view.findViewById(R.id.tab1);
		// tabButtons keeps the buttons in tab order, 1 to 4.
		tabButtons.add(tabButton1);
		
		tabButton2 = (RadioButton) view.findViewById(R.id.tab2);
		tabButtons.add(tabButton2);
		
		tabButton3 = (RadioButton) view.findViewById(R.id.tab3);
		tabButtons.add(tabButton3);
		
		tabButton4 = (RadioButton) view.findViewById(R.id.tab4);
		tabButtons.add(tabButton4);
		
		webContainer = (RelativeLayout) view.findViewById(R.id.layout_web);
		// The container starts with one tab WebView, and creating it also sets newTabWebView.
		webContainer.addView(createNewWebView()); // new WebView 최초 1개 붙여준다
		
		emptyText = (TextView) view.findViewById(R.id.txt_empty);
		deleteTabButton = (Button) view.findViewById(R.id.deleteTabButton);
		deleteTabButton.setOnClickListener(this);
	}

	/**
	 * Each call replaces newTabWebView with a fresh view, so later loadUrl calls go to the newest
	 * view even if an older one is still attached.
	 */
	private WebView createNewWebView() {
		newTabWebView = new WebView(getActivity());
		newTabWebView.setWebViewClient(new CreditWebViewClient(this)); // 혜택 보기용 WebView1
		newTabWebView.setWebChromeClient(new CreditWebChromeClient(this)); // 혜택 보기용

		// Wide viewport together with overview mode fits the benefit page to the screen width.
		newTabWebView.getSettings().setLoadWithOverviewMode(true);
		newTabWebView.getSettings().setUseWideViewPort(true);
		newTabWebView.getSettings().setJavaScriptEnabled(true);
		newTabWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		if (Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(newTabWebView);
		}
		

		Log.d(TAG, "[creditcardNewTab][getWebview]mNewWebView = " + newTabWebView);
		return newTabWebView;
	}

	/**
	 * curr_page is a pager position, so the card is read at curr_page - 1. Builds from 50042 get
	 * the v3 benefit page and older ones get v2. The result ends in "&type=" so the caller can
	 * append a tab number, e.g. "...card_id=<id>&longitude=<lon>&latitude=<lat>&type=1".
	 */
	private String buildTabUrl(int curr_page) {

		// This local shadows the globalApps field; it supplies the longitude and latitude for the
		// URL.
		GlobalApps globalApps = (GlobalApps) activity.getApplicationContext();
		String host = MocaNetworkConstants.WAPP_HOST_HTTP_IP;
		String page = ""; // 사용하는 두 가지의 페이지 url을 사용하기 위해서 붙일 page를 위해서 string 값을 선언한다.
		
		if (Func.getCurrentAppVersion(activity) >= 50042) {
			page = "/app_nw/credit/benefit_v3.php";
		} else {
			page = "/app_nw/credit/benefit_v2.php";
		}

		List<My_creditcard_list> listCards = GlobalApps.sync_bean.getMy_creditcard_list();
		
		String mDetailUrl = host + page + "?card_id=" + listCards.get(curr_page - 1).card_id + "&longitude=" + globalApps.longitude + "&latitude="
				+ globalApps.latitude + "&type=";

		Log.d(TAG, "[creditcardNewTab][getNewTabUrl]url = " + mDetailUrl);
		return mDetailUrl;
	}

	// 현재 선택된 tab 에 따른 새로운 웹뷰 보여주기
	public static void loadWebUrl(CardCreditFragment fragment, String url) {
		fragment.loadUrl(url);
	}

	private void loadUrl(String url) {
		// newTabWebView is null only before initViews has run, and the load is then skipped.
		if (newTabWebView != null) {
			newTabWebView.loadUrl(url);
		}
	}

	// TODO: 현재 webcontainer 를 지우고 다시 생성하는 부분 (정리필요)
	public static void removeWebView(CardCreditFragment fragment) {
		fragment.removeWebContainerViews();
	}

	private void removeWebContainerViews() {
		// Guarded because the container exists only after initViews.
		if (webContainer != null) {
			webContainer.removeAllViews();
		}
	}

	public static void addWebView(CardCreditFragment fragment) {
		fragment.addWebContainerView();
	}

	private void addWebContainerView() {
		if (webContainer != null) {
			webContainer.addView(createNewWebView());
		}
	}

	// TODO: 탭 보기 와 그냥 보기를 구성하는 부분중 탭 보기를 구성하는 부분
	public static void setTabMode(CardCreditFragment fragment, boolean isTabMode) {
		fragment.applyTabMode(isTabMode);
	}

	/**
	 * TODO: 신버전의 탭 메뉴를 구성할 지 필요 없을 때 사용하기 위해서 이용 할 때 이 함수를 호출해줌.
	 */
	private void applyTabMode(boolean isTabMode) {
		// Classic mode shows the single detail WebView and its delete button. Tab mode hides them
		// and shows the tab bar and the tab WebView. Classic mode leaves the tab WebView and the
		// empty text as they were.
		if (!isTabMode) {
			tabContainer.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			tabContainer.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			newTabWebView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * TODO: 지정된 탭의 기본 URL 을 호출해주는 함수
	 * @param tabNo
	 */
	public static void selectTab(CardCreditFragment fragment, int tabNo, int position) {
		fragment.selectTabIndex(tabNo, position);
	}

	/**
	 * TODO: 지정된 탭의 기본 URL 을 호출해주는 함수
	 * @param tabNo
	 */
	private void selectTabIndex(int tabNo, int position) {
		// Only a first argument of 1 or more does anything. It becomes the card page for
		// buildTabUrl, the radio child at position is checked, the classic panel is hidden, and
		// the tab 1 URL loads behind a progress dialog. Example: (2, 0) builds the URL for list
		// item 1 and loads it with "&type=1".
		if (tabNo >= firstTab) {
			((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
			cardDetailLayout.setVisibility(View.GONE);
			detailUrl = buildTabUrl(tabNo);
			Log.d(TAG, "[creditcardNewTab]mDetailUrl + TAB1 = " + detailUrl + firstTab);
			showProgressDialog();
			loadUrl(detailUrl + firstTab);
		}
	}

	// Loading bar 표시하는 부분
	public void showProgressDialog() {
		// closeProgressDialog closes the dialog opened here.
		DialogUtil.openProgressForMtic(getActivity());
	}

	public void closeProgressDialog() {
		DialogUtil.closeProgressForMtic();
	}

}
