/*
 * Drives a search screen: it shows recent and recommended keywords, asks for autocomplete words
 * while the user types, sends a collections search, and turns the JSON reply into an expandable
 * list of up to six groups (places, cards, memberships, coupons, events, benefits). Every network
 * call goes onto one Volley queue, and its reply arrives at a listener class built with this
 * fragment. Those listeners reach back in through the static accessors at the end of the class.
 * Tapping a row opens MocaActivity with a FLAG chosen by the group type, or starts card
 * registration, a membership join or a coupon detail load. Coupon download and delete go through
 * MocaVolleyManager handlers whose callbacks update the local database, the shared
 * GlobalApps.sync_bean and, for USIM coupons, the USIM. One instance is kept in a static field
 * until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.SearchAutoKeywordAdapter;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.adapter_new.SearchExpandableGroupData;
import com.kt.android.showtouch.adapter_new.SearchExpandableListAdapter;
import com.kt.android.showtouch.adapter_new.SearchRecentAdapter;
import com.kt.android.showtouch.adapter_new.SearchRecommandAdapter;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.DataSyncBean.My_creditcard_list;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.CustomSerachInputFilter;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ExpandFragmentHandler;
import unnamed.ExpandChildClickListener;
import unnamed.ExpandGroupCollapseListener;
import unnamed.SearchExpandEditorActionListener;
import unnamed.SearchExpandSearchButtonClickListener;
import unnamed.SearchExpandItemClickListener;
import unnamed.RegisterCardHandler;
import unnamed.SearchExpandEmptyMessageHandler;
import unnamed.SearchAuthCompleteListener;
import unnamed.SearchAuthCancelListener;
import unnamed.SearchExpandSearchResponseListener;
import unnamed.SearchResultHandler;
import unnamed.SearchErrorResponseListener;
import unnamed.SearchExpandableChildTypeToken;
import unnamed.RecommendProposedListener;
import unnamed.RecommendProposedErrorListener;
import unnamed.AutoKeywordListener;
import unnamed.AutoKeywordErrorListener;
import unnamed.SearchExpandRegistResponseListener;
import unnamed.SearchExpandRegistErrorListener;
import unnamed.DebugResponseListener;
import unnamed.IgnoreErrorListener;
import unnamed.SearchExpandTextWatcher;
import unnamed.OpenActivityCallback;
import unnamed.SearchExpandCloseProgressCallback;
import unnamed.CpnInfoResponseListener;
import unnamed.CpnInfoErrorListener;
import unnamed.CpnInfoBeforeMoveResponseListener;
import unnamed.CpnInfoBeforeMoveErrorListener;
import unnamed.DeleteCouponCallback;
import unnamed.ShowAlertCallback;
import unnamed.RecentDeleteClickListener;
import unnamed.CpnBarcodeClickListener;
import unnamed.CpnDownloadClickListener;
import unnamed.CouponDeleteListener;
import unnamed.BitmapImageCache;
import unnamed.GroupClickListener;
import unnamed.KeywordItemClickListener;
import unnamed.SearchExpandAutoKeywordItemClickListener;

public class MocaNewSearchExpandFragment extends Fragment implements View.OnClickListener {

	/**
	 * Message what codes for resultHandler. In this class parseSearchResponse posts 4 and
	 * callbackApiCpnMysave posts 11.
	 */
	public final static int HANDLER_UPDATE_SEARCH_RESULT = 4;
	public static final int HANDLER_UPDATE_RECOMMEND = 5;
	public static final int HANDLER_UPDATE_AUTO_KEYWORD = 6;
	public static final int HANDLER_UPDATE_CARD = 10;
	public static final int HANDLER_UPDATE_DOWNLOAD_COUPON = 11;
	/**
	 * Shared instance handed out by both newInstance methods. The same object, with its fields and
	 * rootView, is reused until resetInstance clears it.
	 */
	public static MocaNewSearchExpandFragment fragment;

	private RelativeLayout recentLayout;
	private LinearLayout recommendLayout;

	private GridView recentGrid;
	private GridView recommendGrid;

	private SearchRecentAdapter recentAdapter;
	private SearchRecommandAdapter recommandAdapter;

	private View headerView;
	private TextView  headerText;

	private ListView autoKeywordList;
	private SearchAutoKeywordAdapter autoKeywordAdapter;

	private final String logTag = MocaNewSearchExpandFragment.class.getSimpleName();
	private Context context;
	private View rootView;

	public LinearLayout resultLayout = null;
	private Button backButton;
	private Button searchButton;
	public TextView searchTitleText = null;
	private EditText searchEdit;
	private Button clearButton;


	/**
	 * Application object. Its latitude and longitude become the pt parameter of every collections
	 * search.
	 */
	GlobalApps globalApps= null;

	public SearchExpandableListAdapter expandAdapter;
	public ExpandableListView expandList;

	private MocaConstants constants;

	/**
	 * Replaced with a new empty list each time requestRecommend runs.
	 */
	public ArrayList<String> recommendKeywords= null;
	public ImageLoader mImageLoader;
	/**
	 * Created once per fragment instance in initViews. Every request in this class is added to it,
	 * so a reused singleton keeps its queue.
	 */
	public RequestQueue mRequestQueue;

	/**
	 * Set to true when a collections search is sent. While it is true, requestAutoKeyword sends
	 * nothing.
	 */
	public boolean searching = false;


	/**
	 * Read and written through getScrollPosition and setScrollPosition, and reset to 0 when a
	 * tapped row has no group or child data.
	 */
	private int pendingIndex= 0;
	/**
	 * Position of the row picked for card registration, membership join or coupon detail. It is
	 * set together with selectedChild so later callbacks can find the same row.
	 */
	public int groupIndex;
	public int childIndex;
	/**
	 * URL-encoded fq filter. It is built on the first search and reused after that.
	 */
	private String encodedFilter= null;
	/**
	 * Produces eight digits in yyyyMMdd order. Parsed as an int, a later day is always a larger
	 * number, which lets the adapter compare days as plain numbers.
	 */
	private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyyMMdd");
	public int selectedIndex= 0;

	/**
	 * Returns the shared instance, creating it only if none exists. The bundle replaces the
	 * arguments on every call, including calls that reuse an existing fragment.
	 */
	public static MocaNewSearchExpandFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaNewSearchExpandFragment();
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Same as the overload above but leaves the existing arguments untouched.
	 */
	public static MocaNewSearchExpandFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaNewSearchExpandFragment();
		}
		return fragment;
	}

	/**
	 * Drops the static reference so the next newInstance builds a fresh fragment. It does not
	 * detach or destroy the old one.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Caches the host activity as context. It opens the "P05" session, which onDestroy closes
		// again, and reports a "btn031" event carrying the AES-encrypted customer id.
		super.onCreate(savedInstanceState);

		context = getActivity();
		constants= MocaConstants.getInstance(context);
		Log.d("","search bean cust id = "+constants.CUST_ID);
		globalApps = (GlobalApps) context.getApplicationContext();

		Func.openSam("P05",getActivity());

		Func.BackOffice(getActivity(), "btn031", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Because the singleton can keep rootView from an earlier creation, the old view is
		// detached from its parent before a new layout is inflated to replace it.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try {
			rootView = inflater.inflate(R.layout.search_main_new_expand, container, false);
			initViews(inflater);
		} catch (InflateException e) {
			Log.e(logTag,"[onCreateView] InflateException "+e);
		}
		return rootView;
	}

	/**
	 * Finds the views, builds the adapters and attaches the listeners. It loads the stored
	 * history, builds the image loader over the request queue, and finally asks for
	 * recommendations. The queue must exist before requestRecommend, which is why that call comes
	 * last.
	 */
	private void initViews(LayoutInflater inflater) {
		backButton = (Button)rootView.findViewById(R.id.btn_search_back);
		searchButton= (Button)rootView.findViewById(R.id.btn_search);
		searchEdit= (EditText)rootView.findViewById(R.id.search_edit);
		resultLayout= (LinearLayout)rootView.findViewById(R.id.search_result_group);
		searchTitleText= (TextView)rootView.findViewById(R.id.search_title_text);
		expandList= (ExpandableListView)rootView.findViewById(R.id.expand_list);
		clearButton= (Button)rootView.findViewById(R.id.clear_text_button);
		// The clear button starts hidden. setSearchKeyword shows it again for non-empty text.
		clearButton.setVisibility(View.GONE);

		autoKeywordList= (ListView)rootView.findViewById(R.id.auto_keyword_list);
		autoKeywordAdapter= new SearchAutoKeywordAdapter(context);
		autoKeywordList.setAdapter(autoKeywordAdapter);

		recentLayout= ((RelativeLayout)rootView.findViewById(R.id.search_recent_group));
		recommendLayout= ((LinearLayout)rootView.findViewById(R.id.search_recommand_group));

		recentGrid=(GridView)rootView.findViewById(R.id.search_recent_grid);
		recentAdapter= new SearchRecentAdapter(context);
		// The stored history is one comma-separated string. For example "a,b,c" becomes
		// {"a","b","c"}, while a missing or empty value gives null and an empty recent section.
		recentAdapter.setData(parseHistory(MocaSharedPreference.getInstance(context).getPrefString("SearchHistory")));
		recentAdapter.setDeleteListener(recentDeleteListener);

		recentGrid.setAdapter(recentAdapter);
		recentGrid.setOnItemClickListener(new KeywordItemClickListener(this));

		recommendGrid=(GridView)rootView.findViewById(R.id.search_recommand_grid);
		recommandAdapter= new SearchRecommandAdapter(context);
		recommendGrid.setAdapter(recommandAdapter);
		recommendGrid.setOnItemClickListener(new SearchExpandAutoKeywordItemClickListener(this));

		// This call needs resultLayout, expandList, recentLayout and recommendLayout, so it must
		// stay after the findViewById calls above.
		showSearchPanel();

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// The text watcher is added here. setSearchKeyword removes it and adds it back around its
		// own setText so that text it writes does not trigger autocomplete.
		searchEdit.addTextChangedListener(searchTextWatcher);
		searchEdit.setFilters(new InputFilter[]{new CustomSerachInputFilter()});

		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		// The image loader is rebuilt on each view creation, but it always sits on the single
		// queue created above.
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapImageCache(this));

		expandList.setOnGroupClickListener(new GroupClickListener(this));
		expandList.setOnChildClickListener(new ExpandChildClickListener(this));
		expandList.setOnGroupCollapseListener(new ExpandGroupCollapseListener(this));
		searchEdit.setOnEditorActionListener(new SearchExpandEditorActionListener(this));
		searchEdit.setOnClickListener(new SearchExpandSearchButtonClickListener(this));

		// The guard keeps the list at one header, so a list that already has headers is not given
		// a second.
		if(expandList.getHeaderViewsCount()==0){
			headerView= inflater.inflate(R.layout.search_expandlist_header, expandList, false);

			headerText= (TextView)headerView.findViewById(R.id.search_header_title_text);
			expandList.addHeaderView(headerView);
		}

		autoKeywordList.setOnItemClickListener(new SearchExpandItemClickListener(this));

		requestRecommend();

	}


	/**
	 * Acts only on groups marked isMore, which parseSearchGroup sets when a group has more than
	 * three children. Such a group opens the full-list screen (FLAG 1005) with every child in
	 * "searchData". For example, a group titled "Coupons" with 12 hits gets "Coupons(12)". Request
	 * code 81 lets onActivityResult close this screen when that list returns 99. Any exception is
	 * logged and swallowed.
	 */
	public void onGroupItemClickList(int groupPosition){
		try {
			Log.d(logTag,"search groupClick");
			SearchExpandableGroupData groupData= (SearchExpandableGroupData)expandAdapter.getGroup(groupPosition);
			Log.d(logTag,"search groupClick isMore = "+groupData.isMore);
			if(groupData.isMore){

				ArrayList<SearchExpandableChildData> dataList= expandAdapter.getGroupChild(groupPosition);

				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 1005);
				intent.putExtra("ID", "");
				intent.putExtra("TITLE", "");

				intent.putExtra("groupTitle",groupData.title+"("+groupData.count+")");
				intent.putExtra("groupType", groupData.type);
				intent.putExtra("searchData", dataList);
				startActivityForResult(intent,81);
			}
		}catch(Exception e){
			Log.d(logTag,"[onGroupItemClickList] err = "+e.toString());
		}
	}
	/**
	 * Routes a tapped row by its group type. Types 1 to 6 match the order in which
	 * parseSearchResponse registers groups. Unknown types do nothing, and exceptions are logged
	 * and swallowed.
	 */
	public void onItemClickList(int groupPosition, int childPosition) {
		try {
			Log.d("search","search onItemClickList");
			SearchExpandableGroupData groupData = (SearchExpandableGroupData)expandAdapter.getGroup(groupPosition);
			SearchExpandableChildData childData = (SearchExpandableChildData)expandAdapter.getChild(groupPosition, childPosition);

			// A missing group or child ends the tap, and pendingIndex is reset to 0.
			if(groupData==null || childData==null){
				pendingIndex= 0;
				return;
			}

			int groupType= groupData.type;
			Log.d(logTag,"search childClick groupType = "+groupType+" // data = "+childData.Log());
			switch(groupType){
			case 1:
				Intent intent = new Intent(context, MocaActivity.class);
				intent.putExtra("ID", childData.shop_id);
				intent.putExtra("BRANCH_CD", childData.branch_cd);

				String title = childData.poi_nm;
				if (childData.branch_nm != null && !"null".equals(childData.branch_nm))
					title += " " + childData.branch_nm;
				intent.putExtra("TITLE", title);

				intent.putExtra("CATEGORY", childData.category);
				intent.putExtra("JIJUM", childData.branch_nm);

				// dist_d is cut to whole metres. Worked through: 1534 gives "1.5Km" through
				// "%,3.1f", exactly 1000 gives "1000m" because the test is strictly greater, and a
				// null dist_d gives "0m".
				int dist= 0;
				if(childData.dist_d != null)
					dist= childData.dist_d.intValue();

				String distView = "";
				if (dist > 1000)
					distView = String.format("%,3.1f", dist/1000.0) + "Km";
				else
					distView = dist + "m";
				intent.putExtra("DISTANCE", distView);

				// Only a lowercase "y" sets these flags. "Y" or null counts as false.
				boolean top_yn = childData.bc_top_yn == null ? false : childData.bc_top_yn.equals("y");
				boolean cok_yn = childData.bc_cok_yn == null ? false : childData.bc_cok_yn.equals("y");
				intent.putExtra("IS_TOP", top_yn);
				intent.putExtra("IS_KOC", cok_yn);

				intent.putExtra("FLAG", 100);
				startActivity(intent);
				break;
			// Cards whose isMy is y or Y (set in parseSearchGroup) open the card detail screen
			// (FLAG 1006) with the image URL m_host+m_url. Any other card has its row remembered
			// and gets a registration confirm, whose yes handler is RegisterCardHandler.
			case 2:
				if("y".equals(childData.isMy) || "Y".equals(childData.isMy)){
					intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", 1006);
					intent.putExtra("ID", "");
					intent.putExtra("TITLE", childData.card_nm);
					intent.putExtra("PARMA_CARD_ID", childData.card_id);
					intent.putExtra("PARMA_CARD_NM", childData.card_nm);
					intent.putExtra("PARMA_CARD_IMG_URL", childData.m_host+childData.m_url);
					intent.putExtra("PARMA_CARD_WEB_URL", childData.web_view_url);
					startActivity(intent);
				}else{
					groupIndex= groupPosition;
					childIndex= childPosition;
					selectedChild= childData;
					String message= childData.comp_nm+" "+childData.card_nm+"를 등록 하시겠습니까?";
					DialogUtil.confirm(getActivity(), "내 카드 등록",
							message, new RegisterCardHandler(MocaNewSearchExpandFragment.this), new SearchExpandEmptyMessageHandler(MocaNewSearchExpandFragment.this));
				}
				break;
			// Memberships the user holds open the membership screen (FLAG 30). Otherwise the row
			// is remembered and the join dialog opens with complete and cancel listeners built on
			// this fragment.
			case 3:
				if("y".equals(childData.isMy) || "Y".equals(childData.isMy)){
					intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", 30);
					intent.putExtra("ID", childData.memb_id);
					intent.putExtra("TITLE", childData.name);
					startActivity(intent);
				}else{
					selectedChild= childData;
					groupIndex= groupPosition;
					childIndex= childPosition;
					JoinFragmentManager.getInstance(getActivity()).onShowDialog(new SearchAuthCompleteListener(MocaNewSearchExpandFragment.this), new SearchAuthCancelListener(MocaNewSearchExpandFragment.this));
				}
				break;
			// Coupons without cpn_info are fetched first through LoadCpnInfoBeforeMoveDetail.
			// Coupons that already have it open at once.
			case 4:
				selectedChild= childData;
				groupIndex= groupPosition;
				childIndex= childPosition;
				if(childData.cpn_info==null){
					LoadCpnInfoBeforeMoveDetail(selectedChild.cpn_id);
				}else
					openCpnDetail();
				break;
			// Events open a web detail screen (FLAG 18) whose URL is built from the row's idx.
			case 5:
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("FLAG", 18);
				intent.putExtra("URL", MocaNetworkConstants.Url.getUrlSearchEventDetail(childData.idx));
				intent.putExtra("ID", childData.idx);
				intent.putExtra("TITLE", childData.title);
				startActivity(intent);
				break;
			// Benefit links are trimmed first, so a link of only spaces counts as empty. An empty
			// or null link shows an alert and opens nothing.
			case 6:
				String url= childData.event_link_url;
				if(url!=null)
					url= url.trim();
				if(TextUtils.isEmpty(url)){
					Activity act= getActivity();
					if(act!=null){
						DialogUtil.alert(act, act.getString(R.string.toast_no_link_url));
					}
				}else{
					intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", 1010);
					intent.putExtra("ID", "");
					intent.putExtra("TITLE", "이벤트");
					intent.putExtra("URL", url);

					startActivity(intent);
				}
				break;
			}
		}catch(Exception e){
			Log.d("search","search onItemClickList e = "+e.toString());
		}
	}



	/**
	 * Publishes the coupon through GlobalApps.cpn_item for the next screen. An owned coupon also
	 * sets GlobalApps.my_cpn and uses FLAG 21. Any other coupon clears my_cpn and uses FLAG 22.
	 * With no selectedChild it does nothing, and it reads fields of cpn_info, so cpn_info must
	 * already be loaded.
	 */
	private void openCpnDetail(){
		if(selectedChild!=null){
			Cpn_list cpn_info= selectedChild.cpn_info;
			GlobalApps.cpn_item = cpn_info;
			Intent intent;
			if("y".equals(selectedChild.isMy) || "Y".equals(selectedChild.isMy)){
				GlobalApps.my_cpn= selectedChild.cpn_my_info;
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("ID", cpn_info.cpn_id);
				intent.putExtra("TITLE", cpn_info.use_name);
				intent.putExtra("FLAG", 21);
				startActivity(intent);
			}else{
				GlobalApps.my_cpn= null;
				intent = new Intent(context, MocaActivity.class);
				intent.putExtra("ID", cpn_info.cpn_id);
				intent.putExtra("TITLE", cpn_info.use_name);
				intent.putExtra("FLAG", 22);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Back finishes the whole host activity. Search hides the autocomplete list and searches
		// the current text. Clear empties the box, which also fires the text watcher, and then
		// shows the keyword panel.
		switch (view.getId()) {
		case R.id.btn_search_back:
			getActivity().finish();
			break;
		case R.id.btn_search:
			autoKeywordList.setVisibility(View.GONE);
			searchKeyword(searchEdit.getText().toString());
			break;
		case R.id.clear_text_button:
			searchEdit.setText("");
			showSearchPanel();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("search","search = reqeustCode = "+requestCode+" // resultCode = "+resultCode);
		// Result 99 from the full-list screen, opened with request code 81, closes this activity
		// as well.
		if(requestCode==81 && 
				resultCode==99){
			Activity act= getActivity();
			if(act!=null){
				act.finish();
			}
		}
	}

	/**
	 * Trims the text and alerts when fewer than two characters remain; for example " a " becomes
	 * "a" and is rejected. Otherwise it URL-encodes the text as UTF-8, so "two words" becomes
	 * "two+words". It then opens a progress dialog, sets searching and sends a GET for ten hits
	 * per collection around the user's position. If encoding failed, the raw trimmed text would be
	 * used.
	 */
	private void searchKeyword(String keyword){
		String tmpKeyword= keyword.trim();
		if(tmpKeyword.length()<2){
			DialogUtil.alert(getActivity(), "검색어는 2자 이상 입력해 주세요.");
		}else{
			try {
				tmpKeyword= URLEncoder.encode(tmpKeyword, "utf-8");
				if(encodedFilter==null){
					encodedFilter= URLEncoder.encode("os:(android OR common)", "utf-8");
				}
			} catch (UnsupportedEncodingException e) {

			}

			DialogUtil.openProgress(getActivity());
			// This flag blocks autocomplete requests while the search runs.
			searching = true;
			StringBuilder sb= new StringBuilder();
			sb.append(MocaNetworkConstants.SEARCH_HOST);
			sb.append("/search/collections?");
			sb.append("q=");
			sb.append(tmpKeyword);
			sb.append("&pt=");
			sb.append(globalApps.latitude);
			sb.append(",");
			sb.append(globalApps.longitude);
			sb.append("&limit=");
			sb.append(10);
			// Asks for six result sets and adds the fixed os filter that was encoded once into
			// encodedFilter.
			sb.append("&rs=bf,bc,mb,cp,cc,ev");
			sb.append("&fq=");
			sb.append(encodedFilter);
			String param = sb.toString();
			Log.d(logTag, "param:"+param);

			JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
					new SearchExpandSearchResponseListener(this), new SearchErrorResponseListener(this));
			Log.d(logTag,"search param:"+param);
			mRequestQueue.add(req);
		}
	}

	public JSONObject apiResult;
	/**
	 * Reads the six named arrays from apiResult in a fixed order, so group type 1 to 6 always
	 * lines up with the switch cases in onItemClickList. getJSONArray throws on a missing key,
	 * which ends parsing before a new adapter is built, so expandAdapter keeps its earlier value.
	 */
	private void parseSearchResponse(){
		/**
		 * API 결과 파싱 (groupList, childList) 다 있는 상태 이며
		 * 각 결과(group,child data)를 Adapter에 삽입한다.
		 */
		try {
			Log.d(logTag,"parseApiResponse param:"+apiResult.toString());
			if(apiResult==null){
				return;
			}

			Gson gson= new Gson();

			ArrayList<SearchExpandableGroupData> groupList= new ArrayList<SearchExpandableGroupData>();
			ArrayList<ArrayList<SearchExpandableChildData>> childList= new ArrayList<ArrayList<SearchExpandableChildData>>();

			Resources res= getResources();
			parseSearchGroup(1, res.getString(R.string.search_collections_group_location),gson,apiResult.getJSONArray("omw_branch"),groupList,childList);
			parseSearchGroup(2, res.getString(R.string.search_collections_group_card),gson,apiResult.getJSONArray("omw_credit"),groupList,childList);
			parseSearchGroup(3, res.getString(R.string.search_collections_group_membership),gson,apiResult.getJSONArray("omw_member"),groupList,childList);
			parseSearchGroup(4, res.getString(R.string.search_collections_group_coupon),gson,apiResult.getJSONArray("omw_coupon"),groupList,childList);
			parseSearchGroup(5, res.getString(R.string.search_collections_group_event),gson,apiResult.getJSONArray("omw_event"),groupList,childList);
			parseSearchGroup(6, res.getString(R.string.search_collections_group_benefit),gson,apiResult.getJSONArray("omw_benefit"),groupList,childList);

			//어댑터 삽입
			expandAdapter= new SearchExpandableListAdapter(getActivity(),mImageLoader,downloadClickListener, barcodeClickListener);
			// Today's date becomes an int such as yyyyMMdd. Locale.KOREA sets only the Calendar
			// locale, not its time zone.
			expandAdapter.setToday(Integer.parseInt(dateFormat.format(Calendar.getInstance(Locale.KOREA).getTime())));
			expandAdapter.setGroupList(groupList);
			expandAdapter.setChildList(childList);

			// A result with a single group is marked as the full result. Any other count,
			// including zero, is not.
			if(expandAdapter.getGroupCount()==1){
				expandAdapter.setFullResult(true);
			}else{
				expandAdapter.setFullResult(false);
			}
		} catch (Exception e) {
			Log.e(logTag,"[parseApiResponse] Exception "+e);
		}
		// The update message is sent whether parsing succeeded or not, so the handler must cope
		// with an unchanged adapter.
		resultHandler.sendEmptyMessage(HANDLER_UPDATE_SEARCH_RESULT);
	}

	/**
	 * Turns one JSON array into the children of one group. A null or empty array adds nothing.
	 * Cards, memberships and coupons are marked isMy by matching them against what the user owns.
	 * The group and its child list are appended together, so their indexes stay aligned. A group
	 * with five children gets count "5" and isMore true, while three children give false. A parse
	 * exception skips only this group.
	 */
	private void parseSearchGroup(int groupType, String groupTitle,
			Gson gson, JSONArray childArray,ArrayList<SearchExpandableGroupData> groupList,
			ArrayList<ArrayList<SearchExpandableChildData>> childList){
		if(childArray!=null && childArray.length()>0){
			try {
				ArrayList<SearchExpandableChildData> tmpChilds=(ArrayList<SearchExpandableChildData>)
						gson.fromJson(childArray.toString(),new SearchExpandableChildTypeToken(this).getType());

				ArrayList<SearchExpandableChildData> childs= new ArrayList<SearchExpandableChildData>();
				switch(groupType){
				case 1:
					childs= tmpChilds;
					break;
				case 2:
					// Cards are matched by card_id against the synced credit card list. A match
					// gets isMy "y" and the owned card's web_view_url. When the user owns no
					// cards, the list is passed on as parsed. Only the matching loop drops null
					// entries.
					ArrayList<My_creditcard_list> my_card_list = null;
					if (GlobalApps.sync_bean != null)
						my_card_list = GlobalApps.sync_bean.getMy_creditcard_list();
					if (my_card_list == null || my_card_list.size() == 0) {
						childs= tmpChilds;
					} else {
						for (int i = 0; i < tmpChilds.size(); i++) {
							SearchExpandableChildData tmpChild= tmpChilds.get(i);
							if (tmpChild != null) {
								tmpChild.isMy = "N";
								for (int y = 0; y < my_card_list.size(); y++) {
									My_creditcard_list tmpCard = my_card_list.get(y);
									if(tmpCard!=null){
										if (tmpCard.card_id.equals(tmpChild.card_id)) {
											tmpChild.isMy = "y";
											tmpChild.web_view_url= tmpCard.web_view_url;
										}
									}
								}
								childs.add(tmpChild);
							}
						}
					}
					break;
				case 3:
					// Memberships are checked against the device's local membership table. A match
					// on memb_id counts as owned only if its my_yn is Y or y.
					MembDbAdapter adapter= new MembDbAdapter(context);
					adapter.getData(1);
					ArrayList<MembListBean> deviceMyList= adapter.getData();
					if (deviceMyList == null || deviceMyList.size() == 0) {
						childs= tmpChilds;
					} else {
						for (int i = 0; i < tmpChilds.size(); i++) {
							SearchExpandableChildData tmpChild= tmpChilds.get(i);
							if (tmpChild != null) {
								tmpChild.isMy = "N";
								for (int y = 0; y < deviceMyList.size(); y++) {
									MembListBean tmpBean = deviceMyList.get(y);
									if (tmpBean != null) {
										if (tmpBean.getMemb_id()
												.equals(tmpChild.memb_id)) {
											String myYn = tmpBean.getMy_yn();
											Log.d("search","search check my membership = "+myYn);
											if (myYn != null
													&& ("Y".equals(myYn) || "y".equals(myYn))) {
												tmpChild.isMy = "y";
											}
										}
									}
								}
								childs.add(tmpChild);
							}
						}
					}
					break;
				case 4:
					// Coupons are matched by cpn_id against the synced owned coupons. A match
					// keeps its SyncMyCpnBean in cpn_my_info, and openCpnDetail later puts that
					// into GlobalApps.my_cpn.
					ArrayList<SyncMyCpnBean> my_cpn_list= null;
					if (GlobalApps.sync_bean != null)
						my_cpn_list= GlobalApps.sync_bean.getMy_cpn();
					if (my_cpn_list == null || my_cpn_list.size() == 0) {
						childs= tmpChilds;
					} else {
						for (int i = 0; i < tmpChilds.size(); i++) {
							SearchExpandableChildData tmpChild= tmpChilds.get(i);
							if (tmpChild != null) {
								tmpChild.isMy = "N";
								for (int y = 0; y < my_cpn_list.size(); y++) {
									SyncMyCpnBean tmpBean = my_cpn_list.get(y);
									if (tmpBean != null) {
										if (tmpBean.getCpn_id().equals(tmpChild.cpn_id)) {
											tmpChild.isMy = "y";
											tmpChild.cpn_my_info= tmpBean;
										}
									}
								}
								childs.add(tmpChild);
							}
						}
					}
					break;
				case 5:
					childs= tmpChilds;
					break;
				case 6:
					childs= tmpChilds;
					break;
				}

				// Empty groups are left out, so a group's list position can differ from its type.
				// onItemClickList therefore reads groupData.type rather than the position.
				if(childs!=null && childs.size()>0){
					SearchExpandableGroupData groupData= new SearchExpandableGroupData(groupType, groupTitle,
							String.valueOf(childs==null?0:childs.size()), (childs==null?false:childs.size()>3));
					groupList.add(groupData);
					childList.add(childs);
				}

				Log.d(logTag,"parseSearchResult child count :"+tmpChilds.size()+"::"+childs.size()+" // groupType = "+groupType);
			} catch (Exception e) {
				Log.d(logTag,"[parseSearchResult] Exception "+e);
			}
		}
	}	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the "P05" session that onCreate opened.
		Func.closeSam("P05",getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Parses a reply that is still stored, so coming back to this fragment rebuilds the result
		// adapter.
		if(apiResult!=null){
			parseSearchResponse();
		}
	}

	/**
	 * Hides the result list and shows the recommendation and recent sections only when their
	 * adapters hold entries. It also focuses the box and asks for the soft keyboard to stay
	 * visible.
	 */
	private void showSearchPanel(){
		if(recommandAdapter!=null && recommandAdapter.getCount()>0){
			recommendLayout.setVisibility(View.VISIBLE);
		}else{
			recommendLayout.setVisibility(View.GONE);
		}
		resultLayout.setVisibility(View.GONE);
		expandList.setVisibility(View.GONE);

		searchEdit.requestFocus();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		if(recentAdapter!=null && recentAdapter.getCount()>0){
			recentLayout.setVisibility(View.VISIBLE);
			recentAdapter.notifyDataSetChanged();
			
		}else{
			recentLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * The row last picked in onItemClickList. It is read by openCpnDetail and by the listener
	 * classes that act after a dialog or load.
	 */
	public SearchExpandableChildData selectedChild;
	public SyncMyCpnBean selectedMyCpn;
	/**
	 * Fills the box with a chosen keyword and searches it. A pending result update is cancelled
	 * first. The watcher is removed before setText so the text written here starts no
	 * autocomplete, and it is added back after the search is sent. The cursor is placed at the end
	 * of the text.
	 */
	private void setSearchKeyword(String keyword){
		resultHandler.removeMessages(HANDLER_UPDATE_SEARCH_RESULT);

		if(searchEdit!=null){
			autoKeywordList.setVisibility(View.GONE);
			searchEdit.removeTextChangedListener(searchTextWatcher);
			searchEdit.setText(keyword);
			searchEdit.setSelection(keyword.length());
			if(keyword!=null && keyword.length()>0){
				clearButton.setVisibility(View.VISIBLE);
			}else{
				clearButton.setVisibility(View.GONE);
			}
			searchKeyword(keyword);
			searchEdit.addTextChangedListener(searchTextWatcher);
		}
	}

	/**
	 * Keeps at most six keywords, most recent first, without duplicates, and then saves them and
	 * reloads the recent grid. With history a,b,c, keyword b gives "b,a,c". With six entries a to
	 * f, a new g gives "g,a,b,c,d,e". With a,b, a new c gives "c,a,b". An empty history stores the
	 * keyword alone.
	 */
	private void saveSearchHistory(String keyword){
		boolean exist= false;
		String[] recentWords= recentAdapter.getData();

		int maxHistorySize= 6;
		String tmpHistoryStr;
		if(recentWords!=null){
			if(recentWords.length>0){
				for(int i=0;i<recentWords.length;i++){
					String tmp= recentWords[i];
					if(keyword!=null && tmp!=null && tmp.equals(keyword)){
						exist= true;
						break;
					}
				}

				if(exist){
					// The string is built with a leading comma and substring(1) then drops it. For
					// example ",b,a,c" becomes "b,a,c".
					tmpHistoryStr= "";
					tmpHistoryStr+=","+keyword;
					for(int i=0;i<recentWords.length;i++){
						if(!keyword.equals(recentWords[i])){
							tmpHistoryStr+=","+recentWords[i];
						}
					}
					tmpHistoryStr= tmpHistoryStr.substring(1);
				}else{
					// When the history is full, only the first five old entries are kept, so the
					// oldest one falls off.
					if(recentWords.length>=maxHistorySize){
						String tmp= "";
						for(int i=0;i<maxHistorySize-1;i++){
							tmp+=","+recentWords[i];
						}
						tmpHistoryStr= keyword+tmp;
					}else{
						tmpHistoryStr= "";
						for(int i=0;i<recentWords.length;i++){
							tmpHistoryStr+=","+recentWords[i];
						}
						tmpHistoryStr= keyword+tmpHistoryStr;
					}
				}
				MocaSharedPreference.getInstance(context).setPrefString("SearchHistory", tmpHistoryStr);
				recentAdapter.setData(parseHistory(tmpHistoryStr));
			}else{
				MocaSharedPreference.getInstance(context).setPrefString("SearchHistory", keyword);
				recentAdapter.setData(parseHistory(keyword));
			}
		}else{
			MocaSharedPreference.getInstance(context).setPrefString("SearchHistory", keyword);
			recentAdapter.setData(parseHistory(keyword));
		}

		showSearchPanel();
	}

	/**
	 * Splits the stored history on commas. A null or empty string gives null rather than an empty
	 * array. String.split drops trailing empty parts but keeps inner ones, so "a,,b" gives three
	 * entries.
	 */
	private String[] parseHistory(String str){
		Log.d(logTag,"[newSearch][getSearchHistoryWords]savedStr = "+str);
		String[] retSavedArr= null;
		if(str!=null && str.length()>0){
			retSavedArr= str.split(",");
		}
		Log.d(logTag,"[newSearch][getSearchHistoryWords]retSavedArr = "+retSavedArr);
		return retSavedArr;
	}

	/**
	 * Rebuilds the history without the entry at index and saves it. For example, a,b,c with index
	 * 1 builds ",a,c" and stores "a,c". Removing the only entry stores "", which parseHistory
	 * turns into null, so the recent section hides. An index out of range removes nothing and
	 * saves the same list again.
	 */
	private void removeSearchHistory(int index){

		String[] recents= recentAdapter.getData();
		if(recents!=null && recents.length>0){
			String newRecents="";
			for(int i=0;i<recents.length;i++){
				if(index!=i){
					newRecents+=","+recents[i];
				}
			}

			if(newRecents.trim().length()>0){
				newRecents= newRecents.substring(1);
			}else{
				newRecents="";
			}
			MocaSharedPreference.getInstance(context).setPrefString("SearchHistory", newRecents);
			recentAdapter.setData(parseHistory(newRecents));
		}

		showSearchPanel();
	}


	/**
	 * Asks for up to ten recommended keywords. The reply goes to RecommendProposedListener, and
	 * RecommendProposedErrorListener handles errors.
	 */
	private void requestRecommend(){
		recommendKeywords= new ArrayList<String>();

		StringBuilder sb= new StringBuilder();

		sb.append(MocaNetworkConstants.SEARCH_HOST);
		sb.append("/search/recommend/proposed?");
		sb.append("limit=");
		sb.append(10);

		String param = sb.toString();

		JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
				new RecommendProposedListener(this), new RecommendProposedErrorListener(this));

		Log.d(logTag, "reqRecommendProposed param:" + param);

		mRequestQueue.add(req);
	}

	/**
	 * Sends nothing while searching is true. Otherwise it sends the trimmed, UTF-8-encoded text to
	 * the auto endpoint for up to ten words with the OMW codes, and AutoKeywordListener receives
	 * the reply.
	 */
	private void requestAutoKeyword(String keyword){
		if(!searching){
			String tmpKeyword= keyword.trim();
			try {
				tmpKeyword = URLEncoder.encode(tmpKeyword, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}

			StringBuilder sb= new StringBuilder();
			sb.append(MocaNetworkConstants.SEARCH_HOST);
			sb.append("/search/auto?");
			sb.append("limit=");
			sb.append(10);
			sb.append("&acode=OMW");
			sb.append("&scode=OMW");
			sb.append("&q=");
			sb.append(tmpKeyword);
			String param = sb.toString();

			JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
					new AutoKeywordListener(this),new AutoKeywordErrorListener(this));
			mRequestQueue.add(req);
		}
	}


	/**
	 * These listeners and handlers are field initializers, so they exist before onCreate and each
	 * one holds this fragment.
	 */
	private TextWatcher searchTextWatcher= new SearchExpandTextWatcher(this);

	private Handler expandHandler= new ExpandFragmentHandler(this);
	/**
	 * Receives the HANDLER_UPDATE_* messages posted by this class.
	 */
	public Handler resultHandler= new SearchResultHandler(this);


	/**
	 * Given to the recent-keyword adapter in initViews.
	 */
	View.OnClickListener recentDeleteListener= new RecentDeleteClickListener(this);


	/**
	 * Both listeners are passed to each new SearchExpandableListAdapter built in
	 * parseSearchResponse.
	 */
	View.OnClickListener barcodeClickListener= new CpnBarcodeClickListener(this);
	View.OnClickListener downloadClickListener= new CpnDownloadClickListener(this);
	/**
	 * Registers a card for the user. It opens and at once closes the "S06" session, shows progress
	 * and disables the result list, which nothing in this method enables again. It then POSTs the
	 * card id under the encrypted customer id. A second, separate GET logs the registration with
	 * issuancestat=R and inflowtype=B, and its errors go to IgnoreErrorListener. The two replies
	 * can arrive in either order. A null childData does nothing.
	 */
	public void RegistCard(SearchExpandableChildData childData){
		if(childData!=null){

			Func.openSam("S06",getActivity());
			Func.closeSam("S06",getActivity());

			DialogUtil.openProgress(getActivity());
			expandList.setEnabled(false);
			String cardId = childData.card_id;

			String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/"+ AES256Cipher.getAesMsg(constants.CUST_ID) +"/card/" + cardId;
			Log.d(logTag, "param:" + param);
			JsonObjectRequest req = new JsonObjectRequest(Method.POST, param, (JSONObject) null,
					new SearchExpandRegistResponseListener(this), new SearchExpandRegistErrorListener(this));
			mRequestQueue.add(req);

			//분석을 위한 코드 호출
			String params2= MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/card/log?id=" + cardId + "&issuancestat=R&inflowtype=B&custid="+ AES256Cipher.getAesMsg(constants.CUST_ID);
			JsonObjectRequest req2 = new JsonObjectRequest(params2, (JSONObject) null,
					new DebugResponseListener(this), new IgnoreErrorListener(this));
			mRequestQueue.add(req2);
		}
	}


	/**
	 * Given to every barcode popup opened by goBarcodePop.
	 */
	public MocaPopupBarcode.DeleteCouponListener couponDeleteListener=	new CouponDeleteListener(this);

	/**
	 * Opens the barcode popup in the child fragment manager under the tag "dialog". The cast is
	 * needed because newInstance is typed to return a DialogFragment.
	 */
	public void goBarcodePop(String barcode, String coupon_id, String exp_day, String title){
		DialogFragment dialogFragment = MocaPopupBarcode.newInstance(mImageLoader, coupon_id, exp_day, title, barcode);
		((MocaPopupBarcode) dialogFragment).setOnDeleteCouponHandler(couponDeleteListener);
		dialogFragment.show(getChildFragmentManager(), "dialog");
	}


	/**
	 * getMymemb is expected to return "id,name". If the lookup finds none, membId stays null and
	 * the download goes ahead. Otherwise, an empty name too, the user is asked to go to the
	 * membership first.
	 */
	private void checkMemberBeforeDownload(String memb_id){
		MembDbAdapter memberDbAdapter= null;
		String membId = null;
		String membNm = null;
		try{
			memberDbAdapter= new MembDbAdapter(getActivity());
			memberDbAdapter.open();

			String ids= memberDbAdapter.getMymemb(memb_id);
			// A limit of -1 keeps a trailing empty field, so "id," gives an empty name instead of
			// a missing second element. Any exception, such as a null result, is caught and leaves
			// the values set so far.
			String[] idNms = ids.split(",", -1);
			membId= idNms[0];
			membNm= idNms[1];

		}catch(Exception e){
			Log.e(logTag,"[cpnDownApiStart] Exception "+e);
		}finally{
			memberDbAdapter.close();
		}

		// On this path the download is not started. Choosing to go opens the membership screen for
		// membId through OpenActivityCallback.
		if(membId!=null){
			String message= membNm+" "+getResources().getString(R.string.popup_confirm_membership_check_first)+"\n"+
					getResources().getString(R.string.popup_confirm_membership_check_goto);
			DialogUtil.confirm(
					getActivity(),message,
					new Handler(new OpenActivityCallback(this, membId)));
		}else{
			// The id passed in is used here as the coupon id for the download.
			downloadCpn(memb_id);

		}
	}

	/**
	 * Requests the cpn_mysave API for one coupon. The reply goes to a CpnMysaveHandler built with
	 * this fragment and ApiCpnMysaveBean. If read() throws, the method returns quietly.
	 */
	private void downloadCpn(String cpn_id){
		Log.d("search", "search cpnDownLoad = "+cpn_id);
		
		CpnMysaveHandler handler = new CpnMysaveHandler(MocaNewSearchExpandFragment.this, ApiCpnMysaveBean.class);
		MocaVolleyManager apiManager = new MocaVolleyManager(getActivity(), new Handler(handler));
		try {
			apiManager.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", cpn_id).read();
		} catch (Exception e) {
			return;
		}
	}


	/**
	 * Closes the progress dialog. On retcode "OK", it finds the downloaded coupon in the returned
	 * owned-coupon list by cpn_id, writes it to the USIM when needed, saves it locally and posts
	 * the download update. Only the first match is handled, and if none matches nothing more
	 * happens. Any other retcode shows the server's message, or a default text when that message
	 * is empty.
	 */
	public void callbackApiCpnMysave(ApiCpnMysaveBean bean) {
		Log.d(logTag, "end call bck here");
		DialogUtil.closeProgress();
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			String id = bean.getCpn_id();

			ArrayList<SyncMyCpnBean> myCpnList= bean.getMy_cpn();
			Log.d(logTag, "SyncMyCpnBean size:"+myCpnList.size());

			for(SyncMyCpnBean cpn: myCpnList){
				if(cpn.getCpn_id().equals(id)){

					// A USIM string must be longer than 10 characters to be written. Ten
					// characters are skipped, eleven are written.
					if(cpn.getUsim_str().length() > 10) {
						UsimManager.writeCoupon(cpn.getUsim_str());	 // USIM 등록 > 쿠폰 다운시
					}

					saveMyCpn(cpn);
					resultHandler.sendEmptyMessage(HANDLER_UPDATE_DOWNLOAD_COUPON);
					break;
				}
			}
		} else {
			showAlert(bean.getRetmsg() != null && bean.getRetmsg().length() > 0 ? bean.getRetmsg() : getString(R.string.toast_no_operation_coupon));
		}
	}

	/**
	 * Adds the coupon to GlobalApps.sync_bean so that later searches mark it as owned. It then
	 * shifts the sequence of TbCpn and updates the coupon's local row with my_yn "Y" and its
	 * barcode, dates, images and USIM string. Exceptions are swallowed, and the database is closed
	 * in finally.
	 */
	private void saveMyCpn(SyncMyCpnBean sMyCpn) {
		HashMap<String, String> values;
		CpnDbAdapter couponAdapter = new CpnDbAdapter(getActivity());
		try {
			values = new HashMap<>();
			values.put("my_yn", "Y");
			values.put("barcode", sMyCpn.getBarcode());
			values.put("my_sday", sMyCpn.getSday());
			values.put("my_eday", sMyCpn.getEday());
			values.put("img_host", sMyCpn.getImg_host());
			values.put("img_url", sMyCpn.getImg_url());
			values.put("barchg_day", sMyCpn.getBarchg_day());
			values.put("usim_str", sMyCpn.getUsim_str());

			Log.d(logTag, "id:" + sMyCpn.getCpn_id()+"/"+GlobalApps.sync_bean.getMy_cpn().size());
			GlobalApps.sync_bean.addMy_cpn(sMyCpn);
			Log.d(logTag, "id:" + sMyCpn.getCpn_id()+"/"+GlobalApps.sync_bean.getMy_cpn().size());

			couponAdapter.open();
			couponAdapter.shiftSeq("TbCpn");
			couponAdapter.updateQuery(values, sMyCpn.getCpn_id());
			Toast.makeText(getActivity(), getResources().getString(R.string.toast_cpn_download), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		} finally {
			couponAdapter.close();
		}
	}

	/**
	 * Network or parse failure of the download: closes progress and shows the default coupon
	 * failure text.
	 */
	public void errorApiCpnMysave() {
		DialogUtil.closeProgress();
		showAlert(getString(R.string.toast_no_operation_coupon));
	}
	/**
	 * Shows an alert with an empty title. Its button runs SearchExpandCloseProgressCallback.
	 */
	private void showAlert(String message) {
		DialogUtil.alert(getActivity(),"", message, new Handler(new SearchExpandCloseProgressCallback(this)));
	}

	/**
	 * Loads one coupon's details by id behind a progress dialog. CpnInfoResponseListener gets the
	 * reply. The request is added only when the queue exists.
	 */
	public void LoadCpnInfo(String cpnId){
		DialogUtil.openProgress(getActivity());

		StringBuilder sb= new StringBuilder();
		sb.append(MocaNetworkConstants.WAPP_HOST_HTTP_NEW);
		sb.append("/nw_moca/coupon/get/couponid/");
		sb.append(cpnId);
		String param = sb.toString();
		Log.d(logTag, "param:" + param);

		JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
				new CpnInfoResponseListener(this), new CpnInfoErrorListener(this));

		if(mRequestQueue!=null)
			mRequestQueue.add(req);
	}
	
	/**
	 * Same URL as LoadCpnInfo, but the reply goes to the before-move listeners used when a tapped
	 * coupon has no cpn_info yet.
	 */
	public void LoadCpnInfoBeforeMoveDetail(String cpnId){
		DialogUtil.openProgress(getActivity());

		StringBuilder sb= new StringBuilder();
		sb.append(MocaNetworkConstants.WAPP_HOST_HTTP_NEW);
		sb.append("/nw_moca/coupon/get/couponid/");
		sb.append(cpnId);
		String param = sb.toString();
		Log.d(logTag, "param:" + param);

		JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
				new CpnInfoBeforeMoveResponseListener(MocaNewSearchExpandFragment.this), new CpnInfoBeforeMoveErrorListener(MocaNewSearchExpandFragment.this));

		if(mRequestQueue!=null)
			mRequestQueue.add(req);
	}

	/**
	 * Coupon id captured by requestDeleteMyCpn and read by callBackApiDeleteMy to delete the local
	 * copy.
	 */
	private String deletingCouponId= "";

	/**
	 * deleteIndex indexes GlobalApps.sync_bean's owned-coupon list. The id is read first because
	 * the entry is removed from that list at the end, before any reply. For example, with A,B,C
	 * and index 1, B is sent and the list becomes A,C. A "btn082" event and a delete request with
	 * an empty barcode are sent, and exceptions from the request are ignored.
	 */
	private void requestDeleteMyCpn(int deleteIndex) {
		DialogUtil.openProgress(getActivity());

		DeleteHandler handler = new DeleteHandler(MocaNewSearchExpandFragment.this, ApiResultBean.class);
		MocaVolleyManager apiManager = new MocaVolleyManager(getActivity(), new Handler(handler));
		deletingCouponId = GlobalApps.sync_bean.getMy_cpn().get(deleteIndex).getCpn_id();

		Func.BackOffice(getActivity(), "btn082", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID)+"&cpn_id_list="+deletingCouponId);

		try {
			apiManager.setApiUri("/wallets/cpn_mydelete.php")
			.clearParams().appendParam("cpn_id",
					deletingCouponId).appendParam("barcode", "").readEnCustId();
		} catch (Exception e) {
		}
		GlobalApps.sync_bean.removeMy_cpn(deleteIndex);
	}

	/**
	 * Deletes a coupon on the device after the server agreed. When the row's usim_mode is "Y" and
	 * USIM_YN is "Y", it reloads the USIM coupon list and deletes the first record with the same
	 * id. It then deletes the local row, and if the coupon was bookmarked it removes the bookmark,
	 * refreshes the list and shows a toast. It always ends with a dialog whose OK runs
	 * DeleteCouponCallback for cpnId.
	 */
	protected void deleteMyCpn(String cpnId) {

		CpnDbAdapter couponDbAdapter = new CpnDbAdapter(getActivity());

		try {
			couponDbAdapter.open();

			CpnListBean data = couponDbAdapter.getById(cpnId);

			if(data!=null&&data.getUsim_mode()!=null&&data.getUsim_mode().equals("Y")) {

				if("Y".equals(constants.USIM_YN)){
					UsimManager.getUsimCoupon();
					UsimStateInfo.couponList = UsimManager.usim.getCouponList();

					if(UsimStateInfo.couponList!=null) {
						for(int i=0;i<UsimStateInfo.couponList.size();i++) {
							Coupon couponInfo = UsimStateInfo.couponList.get(i);
							Log.d(logTag, "getCouponRecNum: "+couponInfo.getCouponRecNum());
							if(cpnId.equals(couponInfo.getCouponId())) {
								UsimManager.deleteCoupon(couponInfo.getCouponRecNum());
								break;
							}
						}
					}
				}
			}

			couponDbAdapter.delMyCpn(cpnId);
		} catch (Exception e) {
			Log.e(logTag,"[deleteMyCpn] Exception "+e);
		} finally {
			couponDbAdapter.close();
		}

		BookmarkManager bookmarkManager= BookmarkManager.getInstance(getActivity());
		boolean isBookmark= bookmarkManager.isCpnBookmark(cpnId);

		if(isBookmark){
			bookmarkManager.removeCpnBookmark(cpnId);
			expandAdapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.toast_cpn_delete), Toast.LENGTH_SHORT).show();
		}

		MocaDialog dialog = new MocaDialog(getActivity());
		Handler handler2 = new Handler(new DeleteCouponCallback(this, cpnId));
		dialog.setMessage(R.string.act_alert_delete_my_cpn).setActionButton(R.string.dialog_btn_ok,  handler2).show();
	}

	/**
	 * Closes progress. On retcode "OK" it deletes deletingCouponId locally. Otherwise it shows the
	 * server message, or a default text when there is no bean, and OK runs ShowAlertCallback.
	 */
	public void callBackApiDeleteMy(ApiResultBean bean) {
		DialogUtil.closeProgress();
		if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {
			Log.d(logTag, "retCode : " + bean.getRetcode());
			deleteMyCpn(deletingCouponId);
		} else {
			Handler handler = new Handler(new ShowAlertCallback(this));
			MocaDialog dialog = new MocaDialog(getActivity());
			dialog.setMessage(bean != null ? bean.getRetmsg() : getString(R.string.toast_no_my_cpn_delete)).setActionButton(R.string.dialog_btn_ok,  handler).show();
		}
	}

	/**
	 * Request failure: closes progress and shows the default delete failure text with a plain OK
	 * button.
	 */
	public void errorApiDeleteMy() {
		DialogUtil.closeProgress();
		MocaDialog dialog = new MocaDialog(getActivity());
		dialog.setMessage(R.string.toast_no_my_cpn_delete).setActionButton(R.string.dialog_btn_ok).show();
	}


	/**
	 * Index into the owned-coupon list, where -1 means none is selected. couponUseHandler acts
	 * only on values of 0 or more.
	 */
	public int selectedMyCouponIndex = -1;
	// 쿠폰 사용 팝업에서 사용완료(1)를 누르면 선택한 내 쿠폰을 삭제한다
	private Handler couponUseHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Any message other than 1 is ignored.
			if (msg.what == 1 && selectedMyCouponIndex >= 0) requestDeleteMyCpn(selectedMyCouponIndex);
		}
	};

	/**
	 * These static accessors let the listener and handler classes built with this fragment reach
	 * its private fields and methods. Some names differ from what they return: getHintLayout
	 * returns the recent layout and getKeywordAdapter returns the recent adapter.
	 */
	public static String getLogTag(MocaNewSearchExpandFragment f) { return f.logTag; }
	public static MocaConstants getConstants(MocaNewSearchExpandFragment f) { return f.constants; }
	public static Context getFragmentContext(MocaNewSearchExpandFragment f) { return f.context; }
	public static EditText getSearchEditText(MocaNewSearchExpandFragment f) { return f.searchEdit; }
	public static Button getClearIv(MocaNewSearchExpandFragment f) { return f.clearButton; }
	public static RelativeLayout getHintLayout(MocaNewSearchExpandFragment f) { return f.recentLayout; }
	public static LinearLayout getRecommendLayout(MocaNewSearchExpandFragment f) { return f.recommendLayout; }
	public static GridView getRecommendListView(MocaNewSearchExpandFragment f) { return f.recommendGrid; }
	public static TextView getKeywordTextView(MocaNewSearchExpandFragment f) { return f.headerText; }
	public static SearchRecommandAdapter getRecommendAdapter(MocaNewSearchExpandFragment f) { return f.recommandAdapter; }
	public static void setRecommendAdapter(MocaNewSearchExpandFragment f, SearchRecommandAdapter a) { f.recommandAdapter = a; }
	public static SearchRecentAdapter getKeywordAdapter(MocaNewSearchExpandFragment f) { return f.recentAdapter; }
	public static SearchAutoKeywordAdapter getAutoKeywordAdapter(MocaNewSearchExpandFragment f) { return f.autoKeywordAdapter; }
	// 추천 검색어 그리드(SearchExpandAutoKeywordItemClickListener)가 읽는 어댑터
	public static ListView getAutoCompleteListView(MocaNewSearchExpandFragment f) { return f.autoKeywordList; }
	/**
	 * Read and write pendingIndex.
	 */
	public static int getScrollPosition(MocaNewSearchExpandFragment f) { return f.pendingIndex; }
	public static void setScrollPosition(MocaNewSearchExpandFragment f, int pos) { f.pendingIndex = pos; }
	public static Handler getCouponUseListener(MocaNewSearchExpandFragment f) { return f.couponUseHandler; }
	/**
	 * Saves the keyword to history only. It does not start a search.
	 */
	public static void updateSearchKeyword(MocaNewSearchExpandFragment f, String keyword) { f.saveSearchHistory(keyword); }
	/**
	 * Both go through setSearchKeyword, so the box is filled without starting autocomplete, the
	 * clear button is updated and the search runs.
	 */
	public static void searchKeyword(MocaNewSearchExpandFragment f, String keyword) { f.setSearchKeyword(keyword); }
	public static void selectAutoCompleteItem(MocaNewSearchExpandFragment f, String keyword) { f.setSearchKeyword(keyword); }
	// 검색창을 누르면 입력된 글자로 자동완성을 다시 요청한다
	public static void requestSearch(MocaNewSearchExpandFragment f, String keyword) { f.requestAutoKeyword(keyword); }
	/**
	 * Searches the given text directly, without rewriting the box or the clear button.
	 */
	public static void searchFromEditor(MocaNewSearchExpandFragment f, String keyword) { f.searchKeyword(keyword); }
	public static void reqAutoKeyword(MocaNewSearchExpandFragment f, String keyword) { f.requestAutoKeyword(keyword); }
	public static void parseSearchResult(MocaNewSearchExpandFragment f) { f.parseSearchResponse(); }
	/**
	 * Stores a search reply and parses it at once. onResume parses it again later.
	 */
	public static void applyPendingData(MocaNewSearchExpandFragment f, JSONObject data) { f.apiResult = data; f.parseSearchResponse(); }
	public static void moveToDetail(MocaNewSearchExpandFragment f) { f.openCpnDetail(); }
	/**
	 * Runs the membership check first, and only that check leads to the download.
	 */
	public static void downloadCoupon(MocaNewSearchExpandFragment f, String cpnId) { f.checkMemberBeforeDownload(cpnId); }
	public static void removeSearchHistory(MocaNewSearchExpandFragment f, int index) { f.removeSearchHistory(index); }
}
