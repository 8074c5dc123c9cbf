/*
 * A Fragment for searching credit cards, browsing them by issuing company, paging through results
 * and registering a chosen card. onCreateView wires the views and listener objects, then asks for
 * the company list. Every listing request goes through buildSearchUrl, which builds a paged
 * search-host URL from the shared fields query, sortParam, entranceMode and selectedCompanyData
 * and from the result adapter's item count. Separate listener classes receive this fragment and
 * handle the responses, reaching its private state through the static accessors at the bottom.
 * Each request is added to the one RequestQueue created in onCreateView and stopped in
 * onDestroyView, so request methods belong between those two callbacks.
 */
package com.kt.android.showtouch.fragment.newcard;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.adapter_new.CardCompanyListNewAdapter;
import com.kt.android.showtouch.adapter_new.CardCreditAutoKeywordAdapter;
import com.kt.android.showtouch.adapter_new.CardSortOrderListAdapter;
import com.kt.android.showtouch.adapter_new.CardSortOrderListData;
import com.kt.android.showtouch.adapter_new.MyBCListANewdapter;
import com.kt.android.showtouch.new_bean.CardCompanyBean;
import com.kt.android.showtouch.new_bean.CardSearchBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.CustomSerachInputFilter;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaBenefitCalendarRelativeLayout;
import com.kt.android.showtouch.view.RoundCornerListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import unnamed.CardSearchMyBcClickListener;
import unnamed.KeywordResponseListener;
import unnamed.CardSearchKeywordErrorListener;
import unnamed.CardCompanyResponseListener;
import unnamed.CardCompanyErrorListener;
import unnamed.CardSearchResponseListener;
import unnamed.CardSearchErrorListener;
import unnamed.CardSearchFallbackListener;
import unnamed.CardSearchFallbackErrorListener;
import unnamed.CardSearchCompleteListener;
import unnamed.SearchErrorListener;
import unnamed.SearchHandlerCallback;
import unnamed.SearchResponseListener;
import unnamed.SearchFailureListener;
import unnamed.RegistResponseListener;
import unnamed.BackOnErrorListener;
import unnamed.LoggingResponseListener;
import unnamed.NoOpErrorListener;
import unnamed.SimpleRegistResponseListener;
import unnamed.CardSearchTextWatcher;
import unnamed.EditorActionListener;
import unnamed.ScrollChangedListener;
import unnamed.SearchImageCache;
import unnamed.KeyboardStateListener;
import unnamed.SearchInputClickListener;
import unnamed.AutoKeywordItemClickListener;
import unnamed.ResultItemClickListener;
import unnamed.CompanyItemClickListener;
import unnamed.CardCreditSearchController;

/**
 * Implements View.OnClickListener so the fragment itself handles the five buttons registered in
 * onCreateView, dispatching by view id in onClick.
 */
public class CardCreditNewSearch extends Fragment implements View.OnClickListener {

	private static final String TAG = CardCreditNewSearch.class.getSimpleName();

	// Views
	private EditText searchInput = null;
	private Button listTopButton = null;
	private Button searchButton = null;
	private Button sortButton = null;
	private View headerView = null;
	private View emptyView = null;
	private ListView resultList = null;
	private RoundCornerListView companyList = null;
	private ListView sortList = null;
	private CardCompanyListNewAdapter companyAdapter = null;
	private CardSortOrderListAdapter sortAdapter = null;
	private CardCompanyBean companyBean = new CardCompanyBean();
	private Button registButton = null;
	/**
	 * Index into cardListAdapter.mItems of the card picked for registration, with -1 meaning none.
	 * requestSearchEntrance, requestSearch and requestCompany reset it, so regist() does nothing
	 * until a row is picked again; requestNext leaves it alone.
	 */
	private int selectedPosition = -1;
	private TextView statusText;
	private CardSearchBean searchBean = new CardSearchBean();
	/**
	 * Starts as "all". requestSearchEntrance sets it to "" and the clear button does the same. In
	 * non-entrance, non-limited URLs an empty query is sent as "*".
	 */
	private String query = "all";
	/**
	 * True after requestSearch and false after the entrance or company listings. requestNext uses
	 * it to choose between another keyword page and another browse page.
	 */
	private boolean searchMode = false;

	// 회사 선택
	private CardCompanyListData selectedCompanyData = null;
	/**
	 * Set true whenever a company listing or search page request is sent, and cleared only through
	 * setCompanyMode. While it is true, requestAutoComplete sends nothing.
	 */
	private boolean companyMode = false;
	/**
	 * True only for the initial all-card listing. buildSearchUrl then forces popularity order and
	 * ignores both the keyword and the selected company.
	 */
	private boolean entranceMode = false;
	private int pageOffset = 0;
	/**
	 * Static, so the value outlives this fragment instance. regist(String, boolean) sets it to
	 * true, and other classes read it through isBlockFinish or getNewSearchFinishStatus.
	 */
	private static boolean mIsBlockFinish = false;
	
	private RequestQueue requestQueue = null;
	private ImageLoader imageLoader = null;
	private MyBCListANewdapter cardListAdapter = null;
	private MocaConstants constants;
	private ListView autoKeywordList;
	private CardCreditAutoKeywordAdapter autoKeywordAdapter;
	private ScrollView scrollView;
	private Button clearButton;

	/**
	 * Groups thousands with commas; for example, 1234567 formats as "1,234,567".
	 */
	public DecimalFormat amountFormat = new DecimalFormat("#,###");

	private static CardCreditNewSearch sInstance;
	
	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Returns one cached instance, creating it only on the first call or after resetInstance.
	 * Every call replaces that same object's arguments.
	 */
	public static CardCreditNewSearch newInstance(Bundle args) {
		if(sInstance == null) {
			sInstance = new CardCreditNewSearch();
		}
		sInstance.setArguments(args);
		return sInstance;
	}
	
	public static void resetInstance() {
		if(sInstance != null) {
			sInstance = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		MocaBenefitCalendarRelativeLayout rootView = (MocaBenefitCalendarRelativeLayout) layoutInflater
				.inflate(R.layout.card_credit_layout_new_search, container, false);

		constants = MocaConstants.getInstance(getActivity());

		Func.openSam("R05", getActivity()); //sam
		scrollView = (ScrollView) rootView.findViewById(R.id.search_scroll_view);
		searchInput = (EditText) rootView.findViewById(R.id.search_input);
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new CustomSerachInputFilter();
		searchInput.setFilters(filters);
		// textWatcher is a field initializer, so it already exists when onCreateView runs; the
		// same holds for mOnClickListener used below.
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this));
		
		// Each view creation builds a fresh queue, and onDestroyView stops it. The ImageLoader on
		// the next line shares this queue for the images loaded through the result adapter.
		requestQueue = Volley.newRequestQueue(getActivity());
		imageLoader = new ImageLoader(requestQueue, new SearchImageCache(this));

		registButton = (Button) rootView.findViewById(R.id.btn_regist);
		listTopButton = (Button) rootView.findViewById(R.id.list_top_button);
		searchButton = (Button) rootView.findViewById(R.id.search_button);
		headerView = rootView.findViewById(R.id.search_header);
		statusText = (TextView) rootView.findViewById(R.id.searh_result_status_text);
		resultList = (ListView) rootView.findViewById(R.id.search_list);
		companyList = (RoundCornerListView) rootView.findViewById(R.id.company_list_layout);
		companyAdapter = new CardCompanyListNewAdapter(getActivity());
		companyList.setAdapter(companyAdapter);
		
		
		companyList.setOnItemClickListener(new CompanyItemClickListener(this, null));
		
		rootView.addKeyboardStateChangedListener(new KeyboardStateListener(this));
		
		sortButton = (Button) rootView.findViewById(R.id.search_sort_button);
		sortList = (ListView) rootView.findViewById(R.id.search_sort_list);
		emptyView = rootView.findViewById(R.id.search_list_empty_view);

		sortAdapter = new CardSortOrderListAdapter(getActivity());
		// Row 0 sorts by card name and row 1 by popularity. buildSearchUrl chooses the highlighted
		// row by checking whether sortParam contains "card_nm", so these value strings must keep
		// that text.
		sortAdapter.addItem(new CardSortOrderListData("0",
				getString(R.string.sort_order_asc), "card_nm asc", true));

		sortAdapter.addItem(new CardSortOrderListData("1",
				getString(R.string.sort_order_popularity),
				"sort_popularity asc", false));
		// Gives sortParam the first option's value before any request. buildSearchUrl calls
		// contains on it outside entrance mode, so it must not be null there.
		sortParam = sortAdapter.mItems.get(0).mParamValue;
		sortList.setAdapter(sortAdapter);
		sortList.setOnItemClickListener(new CardCreditSearchController(this, null));
		cardListAdapter = new MyBCListANewdapter(getActivity(), imageLoader, mOnClickListener);
		resultList.setAdapter(cardListAdapter);
		
		resultList.setOnItemClickListener(new ResultItemClickListener(this, null));
		
		autoKeywordList = (ListView) rootView.findViewById(R.id.auto_keyword_list);
		autoKeywordAdapter = new CardCreditAutoKeywordAdapter(getActivity());
		autoKeywordList.setAdapter(autoKeywordAdapter);
		clearButton = (Button) rootView.findViewById(R.id.clear_button);
		clearButton.setVisibility(View.GONE);
		
		// 액션들
		searchInput.setOnClickListener(new SearchInputClickListener(this));
		
		
		autoKeywordList.setOnItemClickListener(new AutoKeywordItemClickListener(this));

		listTopButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		// Runs last, once every view and adapter exists, because its response listeners work on
		// this fragment's views.
		requestCardCompany();

		return rootView;
	}
	
	private TextWatcher textWatcher = new CardSearchTextWatcher(this);
	
	/**
	 * Trims the keyword, URL-encodes it as UTF-8 and asks for up to 10 suggestions; for example,
	 * "gold card " is sent as q=gold+card. The response goes to KeywordResponseListener.
	 */
	private void requestAutoComplete(String keyword) {
		
		// 목록 요청 중에는 자동완성 요청을 보내지 않음
		if (!companyMode) {
			
			keyword = keyword.trim();
			
			try {
				keyword = URLEncoder.encode(keyword, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}

			String requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/auto?limit=10&acode=OMC&scode=OMC";

			requestUrl = requestUrl + "&q=" + keyword;

			JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
					new KeywordResponseListener(this), new CardSearchKeywordErrorListener(this));

			Log.d(TAG, "param:" + requestUrl);

			requestQueue.add(request);
		}
	}

	@Override
	public void onDestroyView() {
		Func.closeSam("R05", getActivity()); //sam
		// Stops the queue's dispatchers so queued requests are not processed after the views are
		// gone; a later view creation makes a new queue.
		requestQueue.stop();
		super.onDestroyView();
	}

	public void requestCardCompany() {
		DialogUtil.openProgress(getActivity());

		String requestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/creditcard/cardcompany";
   
		Log.d(TAG, "param:" + requestUrl);

		JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
				new CardCompanyResponseListener(this), new CardCompanyErrorListener(this));

		requestQueue.add(request);
	}

	/**
	 * Loads the default popularity listing of all cards. reMoveItem runs before buildSearchUrl,
	 * which reads the start offset from the adapter's count at that moment. The progress dialog is
	 * not opened here.
	 */
	public void requestSearchEntrance() {
		query = "";
		searchMode = false;
		selectedPosition = -1;
		cardListAdapter.reMoveItem();
		entranceMode = true;
		emptyView.setVisibility(View.GONE);
		String requestUrl = buildSearchUrl(false);

		JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
				new CardSearchResponseListener(this), new CardSearchErrorListener(this));

		Log.d(TAG, "param:" + requestUrl);

		requestQueue.add(request);
	}

	/**
	 * Starts a keyword search for query. It hides the header, empty view, suggestion list and
	 * register button, then sends the first page through requestSearchPage.
	 */
	public void requestSearch(String query) {

		this.query = query;
		searchMode = true;
		selectedPosition = -1;
		cardListAdapter.reMoveItem();
		entranceMode = false;
		DialogUtil.openProgress(getActivity());
		headerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		autoKeywordList.setVisibility(View.GONE);
		registButton.setVisibility(View.GONE);
		requestSearchPage();
	}

	/**
	 * Lists cards without a keyword: all cards, or only the selected company's when
	 * selectedCompanyData is set. companyMode is set after the URL is built and before the request
	 * is queued, which blocks suggestions while the listing loads.
	 */
	public void requestCompany() {

		searchMode = false;
		selectedPosition = -1;
		cardListAdapter.reMoveItem();
		entranceMode = false;
		headerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		autoKeywordList.setVisibility(View.GONE);
		registButton.setVisibility(View.GONE);
		DialogUtil.openProgress(getActivity());
		String requestUrl = buildSearchUrl(true);
		companyMode = true;
		JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
				new CardSearchFallbackListener(this), new CardSearchFallbackErrorListener(this));

		Log.d(TAG, "param:" + requestUrl);

		requestQueue.add(request);
	}

	/**
	 * Loads the next page. Fields are not reset here, so buildSearchUrl's offset equals the items
	 * already shown; with 10 loaded, the request carries start=10. Keyword mode repeats
	 * requestSearchPage, while other modes use the limited browse URL.
	 */
	public void requestNext() {
		DialogUtil.openProgress(getActivity());
		if (searchMode) {
			requestSearchPage();
		} else {
			String requestUrl = buildSearchUrl(true);

			JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
					new CardSearchCompleteListener(this), new SearchErrorListener(this));

			Log.d(TAG, "param:" + requestUrl);

			requestQueue.add(request);
		}
	}

	/**
	 * Shared by requestSearch and requestNext in keyword mode. It sets companyMode so that typing
	 * does not fire suggestion requests while the page loads.
	 */
	private void requestSearchPage() {
		String requestUrl = buildSearchUrl(false);
		companyMode = true;

		JsonObjectRequest request = new JsonObjectRequest(requestUrl, (JSONObject) null,
				new SearchResponseListener(this), new SearchFailureListener(this));

		Log.d(TAG, "param:" + requestUrl);

		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_top_button:
			// Scrolls the company list to its first entry and shows it.
			companyList.setSelection(0);
			companyList.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_regist:
			regist();
			break;

		case R.id.search_button:
		    // Sends a back-office log call carrying the AES-encrypted customer id before running
		    // the search.
		    Func.BackOffice(getActivity(), "btn008", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
			ClickSearch();
			break;
		case R.id.search_sort_button:
			Log.d("search", "search call sort btn");
			sortList.setVisibility(View.VISIBLE);
			break;

		// setText("") also fires the text watcher. The listing then reloads: the entrance listing
		// when no company is selected, otherwise that company's cards.
		case R.id.clear_button:
			searchInput.setText("");
			query = "";
			if (selectedCompanyData == null)
				requestSearchEntrance();
			else
				requestCompany();

			break;

		default:
			break;
		}
	}

	/**
	 * Reads the input and trims it. Non-empty text runs a keyword search; empty text runs the
	 * company or all-card listing. For example, "  gold  " searches for "gold". Afterwards the
	 * trimmed text is written back and the cursor is moved to its end.
	 */
	public void ClickSearch() {
		String query = searchInput.getText().toString();
		// 검색어 검색
		if (query != null)
			query = query.trim();

		if (query.length() > 0) {
			requestSearch(query);
		} else {
			requestCompany();
		}
		searchInput.setText(query.trim());
		searchInput.setSelection(searchInput.getText().length());
	}

	public static void setBlockFinish(boolean b) {
		mIsBlockFinish = b;
	}
	public static boolean isBlockFinish() {
        return mIsBlockFinish;
    }
	public static boolean getNewSearchFinishStatus() {
	    Log.d(TAG, "[getNewSearchFinishStatus]mIsBlockFinish:" + mIsBlockFinish);
        return mIsBlockFinish;
    }

	/**
	 * Registers card id for the encrypted customer with a POST, then sends a separate GET that
	 * logs the registration. Both go into the queue without waiting for each other. It sets the
	 * static block flag and disables the result list while the request is pending.
	 */
	public void regist(String id,boolean myBcPay) {
		mIsBlockFinish = true;
		Func.openSam("S06", getActivity());  //sam
		Func.closeSam("S06", getActivity());  //sam
		DialogUtil.openProgress(getActivity());
		resultList.setEnabled(false);
		String requestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/creditcard/"
				+ AES256Cipher.getAesMsg(constants.CUST_ID) + "/card/" + id;

		Log.d(TAG, "param:" + requestUrl);

		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				requestUrl, (JSONObject) null, new RegistResponseListener(this), new BackOnErrorListener(this));

		requestQueue.add(request);
		String payMasterUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/stat/card/log?id=" + id
				+ "&issuancestat=R&inflowtype=B&custid="
				+ AES256Cipher.getAesMsg(constants.CUST_ID);
		JsonObjectRequest payRequest = new JsonObjectRequest(payMasterUrl, (JSONObject) null,
				new LoggingResponseListener(this), new NoOpErrorListener(this));

		requestQueue.add(payRequest);

	}

	/**
	 * Same two requests as regist(String, boolean), with the card id taken from the row at
	 * selectedPosition and SimpleRegistResponseListener handling the POST. It does nothing when no
	 * row is selected.
	 */
	public void regist() {
		if (selectedPosition >= 0) {
			Func.openSam("S06", getActivity());  //sam
			Func.closeSam("S06", getActivity());  //sam
			DialogUtil.openProgress(getActivity());
			resultList.setEnabled(false);
			String id = cardListAdapter.mItems.get(selectedPosition).mIdx;
			boolean myBcPay = cardListAdapter.mItems.get(selectedPosition).mMyBcPayYn;
			String requestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
					+ "/nw_moca/creditcard/"
					+ AES256Cipher.getAesMsg(constants.CUST_ID) + "/card/" + id;

			Log.d(TAG, "param:" + requestUrl);

			JsonObjectRequest request = new JsonObjectRequest(Method.POST,
					requestUrl, (JSONObject) null, new SimpleRegistResponseListener(this), new BackOnErrorListener(this));

			requestQueue.add(request);
			String payMasterUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW	+ "/nw_moca/stat/card/log?id=" + id + "&issuancestat=R&inflowtype=B&custid="	+ AES256Cipher.getAesMsg(constants.CUST_ID);
			JsonObjectRequest payRequest = new JsonObjectRequest(payMasterUrl, (JSONObject) null, new LoggingResponseListener(this), new NoOpErrorListener(this));

			requestQueue.add(payRequest);
		}
	}

	/**
	 * Builds a listing URL with limit=10. Besides returning the URL, it also moves the sort
	 * adapter's highlight to match the sort in use. Example outside entrance mode with isLimited
	 * false, no company, query "gold", 20 items loaded and sortParam "card_nm asc":
	 * .../search/creditcard?limit=10&q=gold&start=20&sort=card_nm+asc.
	 */
	private String buildSearchUrl(boolean isLimited) {
		String requestUrl = "";

		String query = this.query;
		String sortParam;
		int offset = 0;
		// A null brand means no company is selected, which later selects the creditcard path with
		// no fq filter.
		String brand = selectedCompanyData == null ? null : selectedCompanyData.mBrand;

		if (entranceMode) {
			// 0. 메모. sortAdapter : asc(card_nm 정렬) / popularity 순(sort.popularity 정렬 )
			sortParam = "sort_popularity asc";
			// The entrance listing always uses popularity order, and its row is highlighted even
			// if the user chose name order.
			sortAdapter.setCurrPosition(1);
		} else {
			sortParam = this.sortParam;

			if (sortParam.contains("card_nm"))
				sortAdapter.setCurrPosition(0);
			else
				sortAdapter.setCurrPosition(1);
		}

		sortAdapter.notifyDataSetChanged();

		try {
			// Encodes the query, the sort value and the brand as UTF-8. The spaces in sort values
			// become "+".
			query = URLEncoder.encode(query, "utf-8");
			sortParam = URLEncoder.encode(sortParam, "utf-8");
			if (brand != null)
				brand = URLEncoder.encode(brand, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}

		// The page start equals the rows already held, so each request continues where the list
		// ends.
		if (cardListAdapter != null) {
			offset = cardListAdapter.getCount();
		}

		if (entranceMode) {
			// 1. 최초 로딩시에는 회사 선택 불가
			requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/creditcard?limit=10";

			requestUrl = requestUrl + "&q=" + "*" + "&start=" + offset + "&sort=" + sortParam;
		} else {
			// Limited URLs always send q=*, ignoring the keyword; requestCompany and requestNext
			// outside keyword mode use this form.
			if (isLimited) {
				if (selectedCompanyData == null) {
					requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/creditcard?limit=10";

					requestUrl = requestUrl + "&q=" + "*" + "&start=" + offset + "&sort=" + sortParam;

				} else {
					// 브랜드 설정시
					requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/cardcomp?limit=10";

					requestUrl = requestUrl + "&q=" + "*" + "&start=" + offset + "&sort=" + sortParam;

					// Restricts results to the selected company by its encoded brand through the
					// comp_nm filter.
					requestUrl = requestUrl + "&fq=comp_nm:" + brand;

				}
			} else {
				if (selectedCompanyData == null) {
					requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/creditcard?limit=10";

					// An empty or null query is sent as "*", so a blank keyword lists everything
					// in the current sort.
					requestUrl = requestUrl
							+ "&q="
							+ (query == null || query.length() == 0 ? "*"
									: query) + "&start=" + offset + "&sort=" + sortParam;
				} else {
					requestUrl = MocaNetworkConstants.SEARCH_HOST + "/search/cardcomp?limit=10";

					requestUrl = requestUrl + "&q=" + (query == null || query.length() == 0 ? "*" : query)
							+ "&start=" + offset + "&sort=" + sortParam;

					requestUrl = requestUrl + "&fq=comp_nm:" + brand;
				}
			}
		}

		Log.d("creditCardSearch", "creditCardSearch param = " + requestUrl);

		return requestUrl;
	}
	
	/**
	 * Passed to the result adapter in onCreateView for clicks inside result rows.
	 */
	public View.OnClickListener mOnClickListener = new CardSearchMyBcClickListener(this);
	private boolean isKeyboardVisible = false;
	/**
	 * Created with the fragment, on the constructing thread's Looper; SearchHandlerCallback
	 * handles its messages.
	 */
	private Handler handler = new Handler(new SearchHandlerCallback(this));

	/**
	 * @return the constants
	 */
	public static MocaConstants getConstants(CardCreditNewSearch instance) {
		// The static accessors below let the separate listener classes read and change this
		// fragment's private fields and views. Each takes the instance explicitly.
		return instance.constants;
	}

	/**
	 * @return the searchInput
	 */
	public static EditText getSearchInput(CardCreditNewSearch instance) {
		return instance.searchInput;
	}

	/**
	 * @return the listTopButton
	 */
	public static Button getListTopButton(CardCreditNewSearch instance) {
		return instance.listTopButton;
	}

	/**
	 * @return the searchButton
	 */
	public static Button getSearchButton(CardCreditNewSearch instance) {
		return instance.searchButton;
	}

	/**
	 * @return the sortButton
	 */
	public static Button getSortButton(CardCreditNewSearch instance) {
		return instance.sortButton;
	}

	/**
	 * @return the headerView
	 */
	public static View getHeaderView(CardCreditNewSearch instance) {
		return instance.headerView;
	}

	/**
	 * @return the emptyView
	 */
	public static View getEmptyView(CardCreditNewSearch instance) {
		return instance.emptyView;
	}

	/**
	 * @return the statusText
	 */
	public static TextView getStatusText(CardCreditNewSearch instance) {
		return instance.statusText;
	}

	/**
	 * @return the resultList
	 */
	public static ListView getResultList(CardCreditNewSearch instance) {
		return instance.resultList;
	}

	/**
	 * @return the companyList
	 */
	public static RoundCornerListView getCompanyList(CardCreditNewSearch instance) {
		return instance.companyList;
	}

	/**
	 * @return the sortList
	 */
	public static ListView getSortList(CardCreditNewSearch instance) {
		return instance.sortList;
	}

	/**
	 * @return the companyAdapter
	 */
	public static CardCompanyListNewAdapter getCompanyAdapter(CardCreditNewSearch instance) {
		return instance.companyAdapter;
	}

	/**
	 * @return the sortAdapter
	 */
	public static CardSortOrderListAdapter getSortAdapter(CardCreditNewSearch instance) {
		return instance.sortAdapter;
	}
	

	/**
	 * @return the companyBean
	 */
	public static CardCompanyBean getCompanyBean(CardCreditNewSearch instance) {
		return instance.companyBean;
	}

	/**
	 * @return the registButton
	 */
	public static Button getRegistButton(CardCreditNewSearch instance) {
		return instance.registButton;
	}

	/**
	 * @return the selectedPosition
	 */
	public static int getSelectedPosition(CardCreditNewSearch instance) {
		return instance.selectedPosition;
	}

	/**
	 * @param selectedPosition
	 *            the selectedPosition to set
	 */
	public static void setSelectedPosition(CardCreditNewSearch instance, int selectedPosition) {
		instance.selectedPosition = selectedPosition;
	}

	/**
	 * @return the searchBean
	 */
	public static CardSearchBean getSearchBean(CardCreditNewSearch instance) {
		return instance.searchBean;
	}

	/**
	 * @return the cardListAdapter
	 */
	public static MyBCListANewdapter getCardListAdapter(CardCreditNewSearch instance) {
		return instance.cardListAdapter;
	}

	/**
	 * @return the scrollView
	 */
	public static ScrollView getScrollView(CardCreditNewSearch instance) {
		return instance.scrollView;
	}

	/**
	 * @return the query
	 */
	public static String getQuery(CardCreditNewSearch instance) {
		return instance.query;
	}

	/**
	 * @return the selectedCompanyData
	 */
	public static CardCompanyListData getSelectedCompanyData(CardCreditNewSearch instance) {
		return instance.selectedCompanyData;
	}

	/**
	 * @param selectedCompanyData
	 *            the selectedCompanyData to set
	 */
	public static void setSelectedCompanyData(CardCreditNewSearch instance, CardCompanyListData selectedCompanyData) {
		instance.selectedCompanyData = selectedCompanyData;
	}

	/**
	 * @return the entranceMode
	 */
	public static boolean isEntranceMode(CardCreditNewSearch instance) {
		return instance.entranceMode;
	}

	/**
	 * @return the pageOffset
	 */
	public static int getPageOffset(CardCreditNewSearch instance) {
		return instance.pageOffset;
	}

	/**
	 * @param pageOffset
	 *            the pageOffset to set
	 */
	public static void setPageOffset(CardCreditNewSearch instance, int pageOffset) {
		instance.pageOffset = pageOffset;
	}

	/**
	 * @return the autoKeywordList
	 */
	public static ListView getAutoKeywordList(CardCreditNewSearch instance) {
		return instance.autoKeywordList;
	}

	/**
	 * @return the autoKeywordAdapter
	 */
	public static CardCreditAutoKeywordAdapter getAutoKeywordAdapter(CardCreditNewSearch instance) {
		return instance.autoKeywordAdapter;
	}

	/**
	 * @return the clearButton
	 */
	public static Button getClearButton(CardCreditNewSearch instance) {
		return instance.clearButton;
	}

	/**
	 * @return the companyMode
	 */
	public static boolean isCompanyMode(CardCreditNewSearch instance) {
		return instance.companyMode;
	}

	/**
	 * @param companyMode
	 *            the companyMode to set
	 */
	public static void setCompanyMode(CardCreditNewSearch instance, boolean companyMode) {
		instance.companyMode = companyMode;
	}

	/**
	 * @return the handler
	 */
	public static Handler getHandler(CardCreditNewSearch instance) {
		return instance.handler;
	}

	/**
	 * @return the textWatcher
	 */
	public static TextWatcher getTextWatcher(CardCreditNewSearch instance) {
		return instance.textWatcher;
	}

	/**
	 * @return the keyboardVisible
	 */
	public static boolean isKeyboardVisible(CardCreditNewSearch instance) {
		return instance.isKeyboardVisible;
	}

	/**
	 * @param keyboardVisible
	 *            the keyboardVisible to set
	 */
	public static void setKeyboardVisible(CardCreditNewSearch instance, boolean keyboardVisible) {
		instance.isKeyboardVisible = keyboardVisible;
	}

	/**
	 * The sort value sent by buildSearchUrl outside entrance mode. onCreateView sets it from the
	 * first sort option; being public, other classes can change it.
	 */
	public String sortParam;

	public static void autoCompleteWith(CardCreditNewSearch instance, String keyword) {
		// Lets code outside the class reach the private requestAutoComplete. That method still
		// skips the request while companyMode is true.
		instance.requestAutoComplete(keyword);
	}
}
