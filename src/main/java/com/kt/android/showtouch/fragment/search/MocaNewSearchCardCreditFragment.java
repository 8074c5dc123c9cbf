/*
 * Shows one credit card's benefit details: the card image comes through a Volley ImageLoader, and
 * the benefit page loads into a WebView that the fragment builds in code and adds to a container.
 * onCreateView binds the views and creates the WebView. It then calls initCard, which reads the
 * card fields from the arguments Bundle; loadTab then builds the benefit URL and loads it. Static
 * accessors that take the instance expose the WebView, detail URL and context, and the removal and
 * re-creation of WebViews, to code outside the class. onDestroyView cancels pending image
 * requests, stops the queue and destroys the attached WebViews.
 */
package com.kt.android.showtouch.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.SearchCardCreditAcceptAllRequestFilter;
import unnamed.CreditCardTabListener;
import unnamed.SearchCardCreditWebChromeClient;
import unnamed.SearchCardCreditWebViewClient;
import unnamed.MocaImageCache;

public class MocaNewSearchCardCreditFragment extends Fragment{
    private static final String logTag = MocaNewSearchCardCreditFragment.class.getSimpleName();

    public static String getLogTag() {
		return logTag;
	}
    
    ScrollView scrollView = null;

    private RadioGroup radioGroup;
    private RadioButton radioTab1;
    private RadioButton radioTab2;
    private RadioButton radioTab3;
    private RadioButton radioTab4;
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    
    private WebView  webView;
    private RelativeLayout webContainer;
    
    NetworkImageView cardImage;
    String cardId;
    String cardName;
    String cardImgUrl;
    String cardWebUrl;
    private TextView messageView;
    
    MocaConstants constants = null; 
    
    public static final String PARMA_CARD_ID = "PARMA_CARD_ID";
    public static final String PARMA_CARD_NM = "PARMA_CARD_NM";
    public static final String PARMA_CARD_IMG_URL = "PARMA_CARD_IMG_URL";
    public static final String PARMA_CARD_WEB_URL = "PARMA_CARD_WEB_URL";
    
    private Context context;
    
    private String detailUrl = "";
    
    public RequestQueue mRequestQueue;
    public ImageLoader mImageLoader;
    
    private final String typeParam = "&type=";
    private final int tabType1 = 1;
    private final int tabType2 = 2;
    private final int tabType3 = 3;
    private final int tabType4 = 4;
    
    public static Context getFragmentContext(MocaNewSearchCardCreditFragment thisInstance) {
		return thisInstance.context;
	}
    
    /**
     * Wraps the caller's Bundle as the fragment arguments; loadArguments reads the PARMA_CARD_*
     * keys from it once the view is created.
     */
    public static MocaNewSearchCardCreditFragment newInstance(Bundle param) {
    	MocaNewSearchCardCreditFragment detailsFragment = new MocaNewSearchCardCreditFragment();
    	detailsFragment.setArguments(param);
   	
        return detailsFragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		View view = inflater.inflate(R.layout.moca_new_search_card_credit, container, false);
		
		// Opened with code "Q35" here and closed with the same code in onDestroyView, so each view
		// creation is paired with one close.
		Func.openSam("Q35", this.getActivity());
		
		// context must be set before initCard runs, since buildTabUrl reads the application object
		// and the app version through it.
		this.context = this.getActivity();
		
		// 스크롤뷰 레이아웃
		scrollView = (ScrollView) view.findViewById(R.id.card_scrollview);
		
		constants = MocaConstants.getInstance(getActivity());
		
		// 카드 이미지.
		cardImage = (NetworkImageView) view.findViewById(R.id.card_title_image);
	    // The default and error images are the same placeholder, so the card slot shows it while
	    // loading and after a failed load.
	    cardImage.setDefaultImageResId(R.drawable.default_detail_card); 
	    cardImage.setErrorImageResId(R.drawable.default_detail_card); 
	    
	    // A new request queue is made per view; onDestroyView stops and nulls it, so the image
	    // loader built here is only usable between these two callbacks.
	    mRequestQueue = Volley.newRequestQueue(getActivity());
	    mImageLoader = new ImageLoader(mRequestQueue, new MocaImageCache(this));
	    
	    radioGroup = (RadioGroup)view.findViewById(R.id.card_credit_tab_group);
	    
	    CreditCardTabListener creditCardTabListener = new CreditCardTabListener(MocaNewSearchCardCreditFragment.this);
	    radioGroup.setOnCheckedChangeListener(creditCardTabListener);
	    radioTab1 = (RadioButton)view.findViewById(R.id.card_tab1);
	    // radioButtons holds the four tabs in order, tab1 to tab4.
	    radioButtons.add(radioTab1);
	    radioTab2 = (RadioButton)view.findViewById(R.id.card_tab2);
	    radioButtons.add(radioTab2);
	    radioTab3 = (RadioButton)view.findViewById(R.id.card_tab3);
	    radioButtons.add(radioTab3);
	    radioTab4 = (RadioButton)view.findViewById(R.id.card_tab4);
	    radioButtons.add(radioTab4);
	    
	    webContainer = (RelativeLayout)view.findViewById(R.id.creditcard_webcontainer);

        // createWebView also stores the new view in the webView field, which loadUrl needs, so it
        // has to run before initCard triggers the first load.
        WebView newWebView = createWebView();
        
        webContainer.addView(newWebView);
        
        messageView = (TextView)view.findViewById(R.id.message);
        messageView.setVisibility(View.GONE);
	    	    
	    // Reads the arguments and starts the first page load and image fetch, so every view above
	    // must already be bound.
	    initCard();
	    
	    setHasOptionsMenu(true);
		return view;
	}
	
	
	/**
	 * 전달받은 Bundle로부터 카드 정보를 설정한다.
	 * 
	 */
    private void loadArguments() {
    	try {    		
    		Bundle param = getArguments();
            // Without arguments the card fields stay null and only a debug line is logged; string
            // concatenation in buildTabUrl then writes card_id=null.
            if (param != null) {
            	cardId = param.getString(PARMA_CARD_ID);
            	cardName = param.getString(PARMA_CARD_NM);
            	cardImgUrl = param.getString(PARMA_CARD_IMG_URL);
            	cardWebUrl = param.getString(PARMA_CARD_WEB_URL);
            }else {
            	Log.d(logTag, "[loadArgments] Bundle is NULL");
            }
    	}catch(Exception e) {
    		Log.e(logTag, "[loadArgments] Exception " + e);
    	}

	}

	public void initCard() {
    	Log.d(logTag, " initCard()");
    	// Order matters: ShowText uses cardId and cardImgUrl, so the arguments are read first.
    	loadArguments();
    	ShowText();
    }

	@Override
    public void onDestroyView() {
    	Func.closeSam("Q35", this.getActivity());
    	// Pending requests matched by the filter are cancelled before the queue stops; the field
    	// is then nulled so the stopped queue is not used again.
    	mRequestQueue.cancelAll(new SearchCardCreditAcceptAllRequestFilter(this));
    	mRequestQueue.stop();
    	mRequestQueue = null;
    	// Detaches and destroys the WebViews while the container is still referenced.
    	removeAllWebViews();
    	mImageLoader = null;
        super.onDestroyView();
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	public void ShowText() {
		// Loads the first tab's page and opens the progress dialog; closeProgressDialog is the
		// matching close.
		loadTab(0);
		
		cardImage.setImageUrl(cardImgUrl, mImageLoader);
		
		// Scrolls back to the top so the page opens at the card image.
		scrollView.smoothScrollTo(0, 0);
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		}
    	return super.onOptionsItemSelected(item);
	}

    public static WebView getWebView(MocaNewSearchCardCreditFragment thisInstance) {
        return thisInstance.webView;
    }
    
    public static String getDetailUrl(MocaNewSearchCardCreditFragment thisInstance){
    	return thisInstance.detailUrl;
    }
    
    
    /**
     * WebView 생성 및 설정
     */
    @SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private WebView createWebView() {

    	// Each call replaces the webView field, so after addWebView the field points at the newest
    	// view and loadUrl drives only that one.
    	webView = new WebView(getActivity());
    	
        webView.setWebViewClient(new SearchCardCreditWebViewClient(this));
        webView.setWebChromeClient(new SearchCardCreditWebChromeClient(this));
   
        // Overview mode with a wide viewport fits the page to the screen width; JavaScript is
        // enabled for the benefit page.
        webView.getSettings().setLoadWithOverviewMode(true);   
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The extra settings from Func are applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
            Func.WebViewSettingAfterLollipop(webView);
        }
        
        Log.d(logTag, "[creditcardNewTab][getWebview]mNewWebView = " + webView);
        return webView;

    }
    
    public static void loadUrlFor(MocaNewSearchCardCreditFragment thisInstance, String url) {
        thisInstance.loadUrl(url);
    }
    
    /**
     * WEB URL로 이동한다.
     */
    private void loadUrl(String url) {
    	
    	if (webView != null) {
    		// When the fragment is detached from its activity, the application-wide context is
    		// used for the network check.
    		Context ctx = (getActivity() == null) ? GlobalApps.mGlobalContext : getActivity();
    		// Offline, the bundled 404 asset page is loaded instead of the URL; with no webView
    		// the call does nothing.
    		if(Func.isNetworkOn(ctx)){
    			webView.loadUrl(url);
    		} else {
    			webView.loadUrl("file:///android_asset/404.html");
    		}
    	}
    }
    
    public static void clearWebContainer(MocaNewSearchCardCreditFragment thisInstance) {
        thisInstance.removeAllWebViews();
    }
    
    /**
     * 웹뷰 컨테이너에 attached된 WebView를 삭제한다.
     */
    private void removeAllWebViews() {
        if (webContainer != null) {
            // WebViews are collected first because removeAllViews leaves no children to walk, and
            // each is destroyed only after it is detached. Example: a container holding a WebView
            // and a progress view loses both, but only the WebView is destroyed.
            ArrayList<WebView> removed = new ArrayList<WebView>();
            for (int i = 0; i < webContainer.getChildCount(); i++) {
                View child = webContainer.getChildAt(i);
                if (child instanceof WebView) {
                    removed.add((WebView) child);
                }
            }
            webContainer.removeAllViews();
            for (WebView removedView : removed) {
                removedView.destroy();
            }
        }
    }
    
    public static void addWebContainer(MocaNewSearchCardCreditFragment thisInstance) {
        thisInstance.addWebView();
    }
    
    /**
     * 웹뷰 컨테이너에 WebView를 붙인다.
     */
    private void addWebView() {
        // Does nothing before onCreateView has bound the container.
        if (webContainer != null) {                 
            webContainer.addView(createWebView());
        }
    }

    
    /**
     * Tab 정보요청
     * 
     * @param tab
     */
    private void loadTab(int tab) {
    	
    	// detailUrl is stored ending in "&type=", without a number; the load itself appends
    	// tabType1, giving "...&type=1".
    	detailUrl = buildTabUrl();
    	
    	Log.d(logTag, "[creditcardNewTab]mDetailUrl + TAB1 = " + detailUrl + tabType1);
    	    	
    	showProgressDialog();
    	loadUrl(detailUrl + tabType1);
    }
    
    /**
     * 카드 혜택 상세 URL 생성하여 리턴한다.
     * @return
     */
    private String buildTabUrl() {
    	GlobalApps app = (GlobalApps) context.getApplicationContext();
        String url = MocaNetworkConstants.WAPP_HOST_HTTP_IP;
        int currentAppVersion = Func.getCurrentAppVersion(context);
        // AppVersion 체크해서 이전 버전에는 benefit_v2 적용
		if (currentAppVersion  >= 50042) {
			url += "/app_nw/credit/benefit_v3.php";
		} else {
			url += "/app_nw/credit/benefit_v2.php";
		}

        // Parameters are appended unencoded, e.g. host +
        // "/app_nw/credit/benefit_v3.php?card_id=<cardId>&longitude=<lon>&latitude=<lat>&type=".
        url += "?card_id=";
        url += cardId;
		url += "&longitude=";
	    	url += app.longitude;
	    url += "&latitude=";
	    	url += app.latitude;
        url += typeParam;

        Log.d(logTag, "[creditcardNewTab][getNewTabUrl]url = " + url);
        return url;
	}


    // -> Web View 호출 이후 나타나는 Dialog
    public void showProgressDialog(){
    	// Opens the shared progress dialog on this fragment's activity; closeProgressDialog closes
    	// it through the same utility.
    	DialogUtil.openProgressForMtic(this.getActivity());
    }
    
    // -> Web View 호출 이후 나타나는 Dialog
    public void closeProgressDialog(){
    	DialogUtil.closeProgressForMtic();
    }
}
