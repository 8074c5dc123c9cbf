/*
 * Lets the user search shops by keyword. The screen shows one of four layouts chosen by
 * applyViewState: a recommendation list, search results, a no-result message with recommendations,
 * or an auto-complete keyword panel. Requests run through MyShopAsyncTask. Type 3 fetches
 * recommendations on every resume and type 5 runs a keyword search. Each reports back to
 * finishRequestData, which also handles type 6 clip results. finishRequestData fills the shared
 * MyShopConst arrays, rebinds the result adapter and closes the progress dialog. fetchAutoKeyword
 * fetches auto-complete keywords with a separate Volley JSON request. One instance is kept in a
 * static field, and static accessors that take the instance expose its private members to listener
 * classes.
 */
package com.kt.android.showtouch.fragment.search;

import org.json.JSONObject;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.kt.android.showtouch.fragment.myshopdata.MyShopConst;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.CustomSerachInputFilter;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.MyshopKeywordAdapter;
import unnamed.MyshopKeywordErrorListener;
import unnamed.MyshopKeywordItemClickListener;
import unnamed.MyshopKeywordResponseListener;
import unnamed.MyshopResultAdapter;
import unnamed.MyshopSearchClickListener;
import unnamed.MyshopSearchEditorActionListener;
import unnamed.MyshopSearchHandler;
import unnamed.MyshopSearchImageCache;
import unnamed.MyshopSearchSoftInputRunnable;
import unnamed.MyshopSearchTextWatcher;

public class MocaNewSearchMyshopFragment extends Fragment implements View.OnClickListener {

    private final String logTag = MocaNewSearchMyshopFragment.class.getSimpleName(); 

    /**
     * Shared instance returned by both newInstance overloads until resetInstance clears it;
     * onResume and runSearch pass this static instance to MyShopAsyncTask as the result receiver.
     */
    public static MocaNewSearchMyshopFragment fragment;
    /**
     * Request types are written as this constant plus an offset: +3 = 3 recommendations, +5 = 5
     * keyword search, +6 = 6 clip result.
     */
    public static final int HANDLER_UPDATE_AUTO_KEYWORD = 0;
    
    private Button searchButton = null;
    private EditText searchInput = null;
    private Button clearButton = null;
    
	// -> 추천 키워드 부분
	private RelativeLayout listPanel = null;
	private ListView recommendList = null;
	private MyshopKeywordAdapter recommendAdapter = null;
	
	// -> 검색 결과 부분
	private RelativeLayout searchResultLayout = null;
    private ImageView searchIcon = null;
    private TextView resultTitle = null;
	private ListView resultList = null;
    private MyshopResultAdapter resultAdapter = null;

    private LayoutInflater layoutInflater = null;
	
	// -> 검색 결과 없음 부분
	private LinearLayout noResultLayout = null;
	private TextView noResultText = null;
	
	/**
	 * Starts at -1 before any request. It is set to the request type on each OK result, and to 3
	 * when the input is cleared or a search finds nothing.
	 */
	private int searchState =  -1; // 마지막 요청 상태값
    
	private View rootView;
	private MocaConstants constants; 
	
    private Context context;
        
    public RequestQueue mRequestQueue;
    public ImageLoader mImageLoader;
    
    public static Context getFragmentContext(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.context;
	}
    
    public static String getLogTag(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.logTag;
	}
    
    public static EditText getSearchInput(MocaNewSearchMyshopFragment thisInstance) {
        return thisInstance.searchInput;
    }
    
	public static Button getClearButton(MocaNewSearchMyshopFragment thisInstance) {
        return thisInstance.clearButton;
    }
	
	public static MyshopKeywordAdapter getRecommendAdapter(MocaNewSearchMyshopFragment thisInstance) {
        return thisInstance.recommendAdapter;
    }
	
	public static LayoutInflater getLayoutInflater(MocaNewSearchMyshopFragment thisInstance) {
        return thisInstance.layoutInflater;
    }
 
    public static void searchFromInputFor(MocaNewSearchMyshopFragment thisInstance, String searchKeyword) {
        thisInstance.runSearch(searchKeyword);
    }
    
    public static void applyViewStateFor(MocaNewSearchMyshopFragment thisInstance, int state) {
        thisInstance.applyViewState(state);
    }
    
    public static void fetchAutoKeywordFor(MocaNewSearchMyshopFragment thisInstance, String autoUrl) {
        thisInstance.fetchAutoKeyword(autoUrl);
    }
    
    
	/**
	 * Chooses which shared array finishRequestData rebinds after a clip result: 0 recommendations,
	 * 1 search results.
	 */
	private int shopListType = 0;
	
	public static void setShopListType(MocaNewSearchMyshopFragment thisInstance, int shopListType) {
		thisInstance.shopListType = shopListType;
	}
	
	public static int getShopListType(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.shopListType;
	}
	
    /**
     * Plain string slots, all empty at start, read and written only through the static accessors
     * below.
     */
    private String cachedRecommendArg = "", cachedSearchArg = "", cachedClipArg = "", cachedArgB = "", cachedArgC = ""; 
    
	public static void setCachedRecommendArg(MocaNewSearchMyshopFragment thisInstance, String cachedRecommendArg) {
		thisInstance.cachedRecommendArg = cachedRecommendArg;
	}
	
	public static String getCachedRecommendArg(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.cachedRecommendArg;
	}
	
	public static void setCachedSearchArg(MocaNewSearchMyshopFragment thisInstance, String cachedSearchArg) {
		thisInstance.cachedSearchArg = cachedSearchArg;
	}
	
	public static String getCachedSearchArg(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.cachedSearchArg;
	}
	
	public static void setCachedClipArg(MocaNewSearchMyshopFragment thisInstance, String cachedClipArg) {
		thisInstance.cachedClipArg = cachedClipArg;
	}
	
	public static String getCachedClipArg(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.cachedClipArg;
	}
	
	public static void setCachedArgB(MocaNewSearchMyshopFragment thisInstance, String cachedArgB) {
		thisInstance.cachedArgB = cachedArgB;
	}
	
	public static String getCachedArgB(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.cachedArgB;
	}
	
	public static void setCachedArgC(MocaNewSearchMyshopFragment thisInstance, String cachedArgC) {
		thisInstance.cachedArgC = cachedArgC;
	}
	
	public static String getCachedArgC(MocaNewSearchMyshopFragment thisInstance) {
		return thisInstance.cachedArgC;
	}
	/**
	 * Built at construction with this fragment and attached in initViews to each newly inflated
	 * input field.
	 */
	private TextWatcher searchTextWatcher = new MyshopSearchTextWatcher(
			MocaNewSearchMyshopFragment.this);

	public static MocaNewSearchMyshopFragment newInstance(Bundle parm) {
		// Reuses the single static instance, so a later call's arguments replace the earlier ones
		// on the same fragment.
		if (fragment == null) {
			fragment = new MocaNewSearchMyshopFragment();
		}
		fragment.setArguments(parm);
		return fragment;
	}

	public static MocaNewSearchMyshopFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaNewSearchMyshopFragment();
		}
		return fragment;
	}

	/**
	 * After this the next newInstance call creates a fresh fragment.
	 */
	public static void resetInstance() {
		if (fragment != null)
			fragment = null;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // context and constants are set here, before any view exists, because runSearch and the
        // clip handling read them.
        this.context = getActivity();
        constants = MocaConstants.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	layoutInflater = inflater;
    	// A root view left from an earlier onCreateView is detached from its old parent before a
    	// new one is inflated in its place.
    	if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		
		try {
			rootView = inflater.inflate(R.layout.moca_new_search_myshop, container, false);
			initViews();
		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		
        return rootView;
    }

    @Override
	public void onDestroy() {
    	super.onDestroy();
    	// Stopped here rather than in onDestroyView; initViews creates a new queue when this one
    	// has been cleared.
    	if (mRequestQueue != null) {
    		mRequestQueue.stop();
    		mRequestQueue = null;
    	}
    }
    
    @Override
    public void onResume() {
    	// Requests recommendations (type 3) on every resume; finishRequestData copies them into
    	// the shared array only while it is empty.
    	new MyShopAsyncTask(fragment, context, 3, "").execute();
    	
    	super.onResume();
    }
    
    private void initViews() {
        searchButton = (Button)rootView.findViewById(R.id.search_confirm_btn);
        searchInput = (EditText)rootView.findViewById(R.id.search_query);
        CustomSerachInputFilter customserachInputFilterInput = new CustomSerachInputFilter();
        searchInput.setFilters(new InputFilter[]{
        		customserachInputFilterInput
        });
        // The keyboard runnable is posted 100 ms after the focus request rather than run at once.
        searchInput.requestFocus();
		Handler mHander = new Handler();
		mHander.postDelayed(new MyshopSearchSoftInputRunnable(this), 100);
        clearButton = (Button)rootView.findViewById(R.id.clear_btn);
        
        // -> 추천 키워드 부분
        listPanel = (RelativeLayout)rootView.findViewById(R.id.list_panel);
        
        recommendAdapter = new MyshopKeywordAdapter(MocaNewSearchMyshopFragment.this);
		recommendList = (ListView)rootView.findViewById(R.id.recomment_keyword);
		recommendList.setAdapter(recommendAdapter);
		recommendList.setOnItemClickListener(new MyshopKeywordItemClickListener(
				MocaNewSearchMyshopFragment.this));
		
		// -> 검색 결과 부분
		searchResultLayout = (RelativeLayout)rootView.findViewById(R.id.searchResultLayout);
		searchIcon = (ImageView)rootView.findViewById(R.id.search_icon);
		resultTitle = (TextView)rootView.findViewById(R.id.result_title);
        
        resultAdapter = new MyshopResultAdapter(this);
		resultList = (ListView)rootView.findViewById(R.id.result_keyword);
		resultList.setAdapter(resultAdapter);

		clearButton.setVisibility(View.GONE);
		
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		searchInput.addTextChangedListener(searchTextWatcher);
        
		// -> 검색 결과 없음 부분
		noResultLayout = (LinearLayout)rootView.findViewById(R.id.noResultLayout);
		noResultText = (TextView)rootView.findViewById(R.id.noResultText);
		
        searchInput.setOnEditorActionListener(new
        		MyshopSearchEditorActionListener(MocaNewSearchMyshopFragment.this));
       
        searchInput.setOnClickListener(new MyshopSearchClickListener(
				MocaNewSearchMyshopFragment.this));
		
        // The queue is kept across view recreations while the fragment lives, but the image loader
        // is rebuilt each time; fetchAutoKeyword needs this queue.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getActivity());
        mImageLoader = new ImageLoader(mRequestQueue, new MyshopSearchImageCache(this));
        // Starts in the recommendation layout.
        applyViewState(0);
    }
    
    private void applyViewState(int state) {
    	// 0 shows the recommendation list; 1 adds the no-result message above it; 2 titles the
    	// list with the searched keyword; 3 shows only the keyword panel. Any other value changes
    	// nothing.
    	switch (state) {
    		case 0:
    	        noResultLayout.setVisibility(View.GONE);
    	        searchResultLayout.setVisibility(View.VISIBLE);
    	        listPanel.setVisibility(View.GONE);
    	        searchIcon.setVisibility(View.GONE);
    	        resultTitle.setText(R.string.search_recommand_title);
    			break;
    			
    		case 1:
    			// Records 3 as the last state, since the list falls back to recommendations.
    			searchState = HANDLER_UPDATE_AUTO_KEYWORD + 3;
    	        noResultLayout.setVisibility(View.VISIBLE);
    	        searchResultLayout.setVisibility(View.VISIBLE);
    	        listPanel.setVisibility(View.GONE);
    	        searchIcon.setVisibility(View.GONE);
    	        resultTitle.setText(R.string.search_recommand_title);
    	        String str = searchInput.getText().toString().trim();
    	        // For input " cafe " the message shows "cafe" in red quotes followed by the
    	        // no-result text.
    	        noResultText.setText(Html.fromHtml("<FONT color=#f1523c>\""+str+"\"</FONT>에 해당하는 결과가 없습니다"));
    	        
    			break;	
    			
    		case 2:
    	        noResultLayout.setVisibility(View.GONE);
    	        searchResultLayout.setVisibility(View.VISIBLE);
    	        listPanel.setVisibility(View.GONE);
    	        searchIcon.setVisibility(View.VISIBLE);
    	        String keyword = searchInput.getText().toString().trim();
    	        resultTitle.setText(Html.fromHtml("'"+keyword+"' 검색결과"));
    			break;
    			
    		case 3:
    	        noResultLayout.setVisibility(View.GONE);
    	        searchResultLayout.setVisibility(View.GONE);
    	        listPanel.setVisibility(View.VISIBLE);
    			break;
    	}
    }

    
    @Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.search_confirm_btn:
				runSearch(searchInput.getText().toString());
				break;
				
			case R.id.clear_btn:
				// Setting the text also fires the text watcher attached in initViews.
				searchInput.setText("");
				
				if (resultAdapter != null) {
					
					try {
						// toString(5) logs the array indented by five spaces.
						Log.d(logTag, "[myshop_search][beforeTextChanged]MyShopConst.MYSHOP_RECOMMAND_ARRAY = " + MyShopConst.MYSHOP_RECOMMAND_ARRAY.toString(5));
					} catch (JSONException e) {
						Log.e(logTag, "[onClick] JSONException " + e);
					}
					
					searchState = HANDLER_UPDATE_AUTO_KEYWORD + 3;
    				
					// Rebinds the list to the shared recommendations as list type 0.
					resultAdapter.setData(0, MyShopConst.MYSHOP_RECOMMAND_ARRAY);
	            	resultAdapter.notifyDataSetChanged();					
				}
				break;	
			}
		}
	
    /**
	 * DESC : 엔터키가 눌렸을 때 검색 호출
	 * 
	 * @param searchKeyword
	 */
	private void runSearch(String searchKeyword) {
		// Logged through BackOffice with the encrypted customer id on every call, empty input
		// included.
		Func.BackOffice(getActivity(), "btn039", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));

		// Empty input only shows a dialog; no request is sent.
		if (searchKeyword.length() == 0) {
			MocaDialog dialog = new MocaDialog(context);
			dialog.setMessage(getString(R.string.search_input_empty));
			dialog.setActionButton(getString(R.string.confirm));	
			dialog.show();
		} else {
			String url = getEncodedStr(searchKeyword.trim());
			// Type 5 search; its results arrive in finishRequestData.
			new MyShopAsyncTask(fragment, context, 5, url).execute();
		}
	}

	/**
	 * DESC : 데이터 주고 받기전 유니코드문자열로 인코딩
	 * 
	 * @param src
	 * @return
	 */
	private String getEncodedStr(String src){
		String str = "";
		
		try {
			// Encodes for a URL query, e.g. "a b&c" becomes "a+b%26c"; returns "" if the encoding
			// throws.
			str = URLEncoder.encode(src, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, "[getEncodedStr] UnsupportedEncodingException " + e);
		}
		
		return str;
	}
	
	/**
	 * DESC : 데이터 리퀘스트 처리후 결과
	 * 
	 * @param reqType
	 * @param resultCode
	 * @param jsonarr
	 */
	public void finishRequestData(int reqType, String resultCode, JSONArray jsonarr){
		
		Log.d(logTag, "[myshop_search][finishRequestData]mReqType = " + reqType);
		Log.d(logTag, "[myshop_search][finishRequestData]resultCode = " + resultCode);
		Log.d(logTag, "[myshop_search][finishRequestData]jsonarr = " + jsonarr.toString());
		
		// Non-OK codes skip every update, searchState included, but still reach the progress close
		// at the end.
		if(resultCode.equalsIgnoreCase("OK")) {
			searchState = reqType;
			
			switch (reqType) {
				case 3:
					int length = 0;
					
					// Caps the copy at 10, so a 15-item response adds items 0 to 9.
					if (jsonarr.length() > 10) length = 10;
					else length = jsonarr.length();
					
					// Fills only while the array is empty, so later type 3 results leave the
					// shared list unchanged and only rebind it.
					if (MyShopConst.MYSHOP_RECOMMAND_ARRAY.length() <= 0) {
						for (int i = 0; i < length; i++) {
				            try {
								MyShopConst.MYSHOP_RECOMMAND_ARRAY.put(jsonarr.get(i));
							} catch (JSONException e) {
								Log.e(logTag, "[finishRequestData] JSONException " + e);
							}
				        }
					}
					
					if (resultAdapter != null) {
						resultAdapter.setData(0, MyShopConst.MYSHOP_RECOMMAND_ARRAY);
		            	resultAdapter.notifyDataSetChanged();					
					}
					break;

				case HANDLER_UPDATE_AUTO_KEYWORD + 5:
					
					// Non-empty results replace the shared search array and hide the keyboard.
					// Empty results switch to the no-result state, fall back to recommendations
					// and keep the keyboard shown.
					if (jsonarr.length() > 0) {
						applyViewState(2);
						
		 				if (resultAdapter != null) {
		 					MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY = jsonarr;
		 					resultAdapter.setData(1, MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY);
			            	resultAdapter.notifyDataSetChanged();					
		 				}
		 				
		 				if (getActivity() != null)
		 					getActivity().getWindow().setSoftInputMode(
		 						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					} else {
						applyViewState(1);
						
						if (resultAdapter != null) {
		 					resultAdapter.setData(0, MyShopConst.MYSHOP_RECOMMAND_ARRAY);
			            	resultAdapter.notifyDataSetChanged();					
		 				}
						
						if (getActivity() != null)
							getActivity().getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
					break;	
					
				case HANDLER_UPDATE_AUTO_KEYWORD + 6:
					Func.BackOffice(getActivity(), "btn040", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
					
					if (jsonarr.length() > 0) {
						try {
							// Read by position: 0 shop sequence, 1 name, 2 clipped flag. A missing
							// or mistyped entry jumps to the catch and skips the AroundFragment
							// refresh.
							String shop_info_seq = jsonarr.getString(0);
							String name = jsonarr.getString(1);
							boolean isChecked = jsonarr.getBoolean(2);
							
							Log.d(logTag, "[myshop_search][finishRequestData]isChecked = " + isChecked);
							Log.d(logTag, "[myshop_search][finishRequestData]shopName = " + name);
							
							// A clip adds alarm data for the shop and an unclip removes its stored
							// clip data; a toast names the shop either way.
							if (isChecked) {	
								Toast.makeText(context, "'" + name + "' 이(가) 클립 되었습니다.", Toast.LENGTH_SHORT).show();
								MyShopUtil.getInstance(context).makeClippedShopAlarmJsonData(shop_info_seq, true);
							} else {
								Toast.makeText(context, "'" + name + "' 클립이 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
								MyShopUtil.getInstance(context).removeClippedShopData(shop_info_seq);
							}
							
							// Flags and re-initialises the around screen so its shop list picks up
							// the change.
							AroundFragment.getInstance().mMyShopRefresh = true;
							AroundFragment.getInstance().Init();
						} catch (JSONException e) {
							Log.e(logTag, "[finishRequestData] JSONException " + e);
						}
						
						Log.d(logTag, "[myshop_search][finishRequestData]mShopListType = " + shopListType);
						
						if (resultAdapter != null) {
		 					JSONArray array = null;
		 					
		 					// Any other shopListType leaves array null.
		 					switch(shopListType) {
			 					case 0:
			 						array = MyShopConst.MYSHOP_RECOMMAND_ARRAY;
			 						break;
			 						
			 					case 1:
			 						array = MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY;
			 						break;
		 					}
		 					
		 					resultAdapter.setData(shopListType, array);
			            	resultAdapter.notifyDataSetChanged();					
		 				}
					}
					break;
			}
		}
    	
    	// Runs on every call, whatever the result code or request type.
    	DialogUtil.checkProgressCallCnt();
    	DialogUtil.closeProgress();
	}

	/**
	 * 자동 키워드
	 * 
	 * @param autoUrl
	 */
	private void fetchAutoKeyword(String autoUrl) {
	
		// Public flag; while it is true no auto-complete request is sent.
		if (suppressAutoKeyword)
			return;
		
		// Trimmed and encoded, e.g. " a b " becomes "&q=a+b"; if encoding throws, the trimmed text
		// is sent as is.
		String keyword = autoUrl.trim();
		
		try {
			keyword = URLEncoder.encode(keyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// 아무일도 없다.
		}

		String param = MocaNetworkConstants.SEARCH_HOST + "/search/auto?limit=10&acode=OMS&scode=OMS";
		param += "&q=" + keyword;

		Log.d(logTag, "[myshop][reqAutoKeyword]param = " + param);

		// With a null body Volley sends a GET; the response and error go to listeners that hold
		// this fragment.
		JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null,
				new MyshopKeywordResponseListener(this), new MyshopKeywordErrorListener(
						this));

		// Relies on the queue created in initViews.
		mRequestQueue.add(req);
	}

	private final int autoKeywordWhat = 0;
	private final int clearKeywordWhat = 1;

	public boolean suppressAutoKeyword = false;

	/**
	 * Built with this fragment at construction; messages posted to it are handled by
	 * MyshopSearchHandler.
	 */
	public Handler handler = new MyshopSearchHandler(this);
	
}
