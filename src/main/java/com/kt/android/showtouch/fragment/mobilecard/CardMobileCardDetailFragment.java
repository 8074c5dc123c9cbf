/*
 * Shows the detail screen for one mobile card and switches between its five tabs. onCreate reads
 * the card id and URLs from the arguments, onCreateView inflates the layout and wires the views,
 * and every onResume reloads the card's header from the local database before showTab redraws the
 * tab stored in tabState. The benefits and shop tabs load web pages in a shared WebView, the
 * current-month tab fetches payment history with Volley, and the point tab chains two requests,
 * points first and then usage. tabState, the panel views and the progress dialog are shared by
 * onClick, showTab, the network callbacks and the two inner web clients, and a count of finished
 * pages starts the delayed HCE launch.
 */
package com.kt.android.showtouch.fragment.mobilecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.api.bean.ApiUseHistroyBean;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.api.handler.UseBcPaytHandler;
import com.kt.android.showtouch.api.handler.UsePointHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.mobilecard.adapter.BcPayItemListHistoryAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CardDetailMessageHandler;
import unnamed.CardDetailEmptyHandler;
import unnamed.BcPayHistoryResponseListener;
import unnamed.CardDetailErrorListener;
import unnamed.CardDetailCloseHandler;
import unnamed.CardDetailClickListener;
import unnamed.BcPayCancelClickListener;
import unnamed.MobileCardDetailHandler;
import unnamed.CardImageCache;
import unnamed.CardDetailNfcSettingHandler;
import unnamed.CardRefreshHandler;
import unnamed.CardDetailBcPayHandler;
import unnamed.CardDetailNoOpHandler;
import unnamed.CardDetailBcWebHandler;
import unnamed.JsConfirmCallback;
import unnamed.UsePointHistoryAdapter;

/**
 * Acts as its own click listener for the five tab layouts and the use, HCE and agree buttons;
 * onClick tells them apart by comparing the clicked view with each field.
 */
public class CardMobileCardDetailFragment extends Fragment implements View.OnClickListener {
	/**
	 * Simple class name, used as the log tag and handed out through the static getTag accessor.
	 */
	private final  String tag  = CardMobileCardDetailFragment.class.getSimpleName();
	
	/**
	 * Single shared instance handed out by both newInstance overloads; it stays set until
	 * resetInstance clears it, so repeated calls return the same object.
	 */
	public static CardMobileCardDetailFragment fragment = null;
	private MocaConstants constants;
	
    /**
     * Filled from the argument bundle by loadArgments; cardId is the key for the database lookup,
     * the history URL, the web parameters and every intent this screen starts.
     */
    private String url;
    private String imgUrl;
    private String title;
    private String cardId;
	
	public GlobalApps mApps;
    private Context context;
    /**
     * Volley queue created in onCreate; in this class only LoadData adds requests to it, while
     * card images use the MocaVolley queue.
     */
    public RequestQueue mRequestQueue;
    private LayoutInflater inflater;
    /**
     * Built in onCreate over the MocaVolley queue with a CardImageCache bound to this fragment;
     * both imgCardTop.setImageUrl calls pass it.
     */
    private ImageLoader imageLoader;
    
    private NetworkImageView imgCardTop;
    private Button btnUse;
    private Button btnHce;
    private Button btnAgree;
    /**
     * The web area used by the benefits and shop tabs; besides onClick and showTab,
     * onProgressChanged in the chrome client also shows and hides it.
     */
    LinearLayout webLayout;
    WebView webView;
	private ImageView imgHce = null;
    
	private TextView tvCardName = null;
	private TextView tvEmptyMessage;
    
	private LinearLayout historyLayout;
	private ListView historyListView;
    
    private RelativeLayout layoutBenefits;
    private RelativeLayout layoutShop;
    private RelativeLayout layoutPrevMonth;
    private RelativeLayout layoutMonth;
    private RelativeLayout layoutPoint;
    
    private TextView tvBenefits;
    private TextView tvShop;
    private TextView tvPrevMonth;
    private TextView tvMonth;
    private TextView tvPoint;
    private TextView tvMarker;
    
    private LinearLayout bcTopLayout;
    private LinearLayout bcTopEmptyLayout;
    private ListView bcTopListView;
    private TextView tvRetry;
	private TextView tvBcTopCount;
	private TextView tvBcTopEmpty;
	private UsePointHistoryAdapter bcTopAdapter;
	
	/**
	 * Index of the selected tab, matching TAB_CARD to TAB_POINT (0 to 4); onClick sets it, and
	 * showTab and onProgressChanged read it. showTab forces it back to 0 for cards where
	 * Func.getBcPayTokenYn is false.
	 */
	int tabState = 0;
	private final int TAB_CARD 		= 0;
	private final int TAB_SHOP 		= 1;
	private final int TAB_PREV_MONTH = 2;
	private final int TAB_MONTH 		= 3;
	private final int TAB_POINT 		= 4;
	
	/**
	 * Counts onPageFinished calls for the whole life of the fragment; nothing here resets it, so
	 * the HCE launch is scheduled only on exactly the second finished page.
	 */
	int pageLoadCount = 0;
	
	/**
	 * Read from the PAYMENT_TYPE argument; within this class it is only logged.
	 */
	private String paymentType = "";
	
	/**
	 * Prefix of the benefits page; showTab picks one of two values by app version, and the query
	 * appended to it has to match that choice.
	 */
	private String benefitUrlBase;
	private String hostUrl;
	/**
	 * WAPP host plus the card's info path from the database; it only gates the benefits load by
	 * being non-empty, since the page actually loaded is benefitUrlBase plus parameters.
	 */
	private String benefitUrl;
	
	/**
	 * Set false in the constructor and not changed in this class; together with
	 * GlobalApps.isAccessWidget it gates the card load in initViews and the HCE launch.
	 */
	private boolean isWidget;
	
	private Handler handler;
	
	/**
	 * Holds the current-month payment list; callbackBcPayList replaces its BcPayHisList,
	 * setupHistoryAdapter hands that list to the adapter, and getBcPayHistoryBean exposes it.
	 */
	private ApiBcPayHistroyBean bcPayHistory = new ApiBcPayHistroyBean();
	private BcPayItemListHistoryAdapter historyAdapter;
	private ImageView imgBcPay = null;	
	
	private final String shopInfoUrl = "https://cards.example/app_nw/guide/bcpay_shop_info.php";
    
	/**
	 * Sets the URL defaults and creates the listener and handlers bound to this instance; fields
	 * declared lower in the class, such as mOnClickListener, historyHandler and
	 * BcPayCopareHisList, are assigned here.
	 */
	public CardMobileCardDetailFragment(){
		
		// Matches the prefix showTab picks for app versions at or above 50042; showTab reassigns
		// it on every call, so this value only matters before the first showTab.
		benefitUrlBase = "https://cards.example/app_nw/credit/benefit_pay_v1.php?";
		hostUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW;
		
		isWidget = false;
		
		handler = new CardDetailMessageHandler(this);
		
		mOnClickListener = new BcPayCancelClickListener(this);
		historyHandler = new MobileCardDetailHandler(this);
	    BcPayCopareHisList = new ArrayList<ApiBcPayHistroyBean.UsePaymentList>();
	}
	
	/**
	 * Reuses the shared instance and replaces its arguments on each call. The arguments are read
	 * only by loadArgments in onCreate, so a bundle set on an instance that is already created
	 * takes effect only when loadArgments runs again.
	 */
	public static CardMobileCardDetailFragment newInstance(Bundle argArg) {
		if (fragment == null) {
			fragment = new CardMobileCardDetailFragment();
		}
		fragment.setArguments(argArg);
		Log.d("", "dev CardMobileDetailFragment");
		return fragment;
	}
	
	/**
	 * Returns the shared instance without touching its arguments, creating one with no arguments
	 * if none exists.
	 */
	public static CardMobileCardDetailFragment newInstance() {
		if (fragment == null) {
			fragment = new CardMobileCardDetailFragment();
		}		
		return fragment;
	}

	/**
	 * Drops the shared reference so the next newInstance call builds a new fragment; the old
	 * object itself is left as it is.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, " onCreate >>>>> ");
		// context is the hosting activity; later code falls back to GlobalApps.mGlobalContext when
		// the fragment is detached.
		context = getActivity();
		
		constants = MocaConstants.getInstance(context); 
		// A new queue on each onCreate; LoadData adds the current-month history requests to it.
		mRequestQueue = Volley.newRequestQueue(context);
		mApps = (GlobalApps) getActivity().getApplicationContext();
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Card images go through the shared MocaVolley queue rather than mRequestQueue.
		imageLoader = new ImageLoader(MocaVolley.getRequestQueue(), new CardImageCache(this));
		
		// Runs before onCreateView, so on first creation imgCardTop is still null and the top
		// image is set later by getMobileCardList.
		loadArgments();
	}
	
	/**
	 * Kept across onCreateView calls so the previous tree can be detached from its old parent
	 * before a new one is inflated and replaces it.
	 */
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.d(tag, " onCreateView >>>>> ");
		// Removing the old root from its parent keeps it out of that container when the view is
		// recreated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		// On InflateException only a log line is written; initViews does not run and rootView
		// keeps its previous value, which is null on first creation.
		try {
			rootView = inflater.inflate(R.layout.card_mobile_card_detail, container, false);
			initViews();
		} catch (InflateException e) {
			Log.e(tag, "[onCreateView] InflateException " + e);
		}
		
		return rootView;
	}
	
    /**
     * Copies the five string arguments into fields, with null for any missing key. Any exception
     * is logged and swallowed, leaving the fields as they were.
     */
    public void loadArgments() {
    	Log.d(tag, "loadArgments");
        try {
            Bundle args = getArguments();
            if (args != null) {
                url = args.getString("URL");
                imgUrl = args.getString("IMGURL");
                title = args.getString("TITLE");
                cardId = args.getString("ID");
                paymentType = args.getString("PAYMENT_TYPE");
                
                Log.d(tag, "title : " + title);
                Log.d(tag, "mStrImgUrl : " + imgUrl);
                Log.d(tag, "url : " + url);
                Log.d(tag, "mStrId : " + cardId );
                Log.d(tag, "mPaymentType : " + paymentType );
                
                // True only when this runs after initViews has found the views.
                if(imgCardTop != null) {
                	imgCardTop.setImageUrl(imgUrl, imageLoader);
                }
            } else {
            	Log.d(tag,"[loadArguments] Bundle is NULL");
            }
        } catch (Exception e) {
        	Log.e(tag, "[loadArguments] Exception " + e);
        }
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initViews() {
		
		// Every lookup goes through rootView, so this must run right after a successful inflate;
		// the panel fields it sets are used unchecked by onResume and onClick.
		Log.d(tag, " setLayout >>>>> ");
		Log.d(tag, " getActivity():" + getActivity() + " mContext :" + context);
		if(null == getActivity() && context == null){
			Func.restartApplication(context);
		}
		
		imgCardTop = (NetworkImageView) rootView.findViewById(R.id.card_mobile_card_detail_img_card_top);
        btnUse = (Button) rootView.findViewById(R.id.card_mobile_card_detail_button_use);
        btnHce = (Button) rootView.findViewById(R.id.card_mobile_card_detail_button_hce);
        btnAgree = (Button) rootView.findViewById(R.id.card_mobile_card_detail_button_agree);
        tvMarker = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_textview_marker);
        tvCardName = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_textview_cardname);

        layoutBenefits = (RelativeLayout) rootView.findViewById(R.id.card_mobile_card_detail_layout_benefits);
        layoutShop = (RelativeLayout) rootView.findViewById(R.id.card_mobile_card_detail_layout_shop);
        layoutPrevMonth = (RelativeLayout) rootView.findViewById(R.id.card_mobile_card_detail_layout_prev);
        layoutMonth = (RelativeLayout) rootView.findViewById(R.id.card_mobile_card_detail_layout_month);
        layoutPoint = (RelativeLayout) rootView.findViewById(R.id.card_mobile_card_detail_layout_point);
        
        imgHce = (ImageView) rootView.findViewById(R.id.card_mobile_card_detail_img_hce_logo);
        tvBenefits = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_text_benefits);
        tvShop = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_text_shop);
        tvPrevMonth = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_text_prev);
        tvMonth = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_text_month);
        tvPoint = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_text_point);
        tvEmptyMessage = (TextView) rootView.findViewById(R.id.card_mobile_card_detail_textview_empty);
        
        // Also inflates the point-list header with the inflater from onCreate and wires the retry
        // link, so it must run before onResume touches the bcTop views.
        initBcTopViews();
        tvEmptyMessage.setVisibility(View.GONE);
        
        // Hidden until getMobileCardList finds a card token.
        imgBcPay = (ImageView)rootView.findViewById(R.id.mobile_card_detail_img_bcpay);
        imgBcPay.setVisibility(View.GONE);
        
        // All eight click targets route to onClick in this fragment.
        btnUse.setOnClickListener(this);
        btnHce.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        
		
		layoutBenefits.setOnClickListener(this);
		layoutShop.setOnClickListener(this);
		layoutPrevMonth.setOnClickListener(this);
		layoutMonth.setOnClickListener(this);
		layoutPoint.setOnClickListener(this);
		
		webLayout = (LinearLayout) rootView.findViewById(R.id.mobile_card_detail_layout_web);
		webView = (WebView) rootView.findViewById(R.id.mobile_card_detail_web_view);
		
		webView.setWebChromeClient(new MocaMobilepayWebChromeClient());
		webView.setWebViewClient(new MocaMobilePayWebViewClient());
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Needed for the pages' scripts, including the alerts that onJsAlert turns into MocaDialog
		// popups.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Together with the clearCache calls before each load in showTab, this makes every tab
		// switch fetch the page anew.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			Func.WebViewSettingAfterLollipop(webView);
        }
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setClickable(false);
		// setLayerType exists from API 11, hence the guard.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null );
		}
		
		historyLayout = (LinearLayout) rootView.findViewById(R.id.mobile_card_detail_layout_history);
		historyListView = (ListView) rootView.findViewById(R.id.mobile_card_detail_history_listview);
		
		// When this condition fails, the card is still loaded by onResume, which calls
		// getMobileCardList every time.
		if(!GlobalApps.isAccessWidget && isWidget){
			Log.d(tag, " setLayout 에서 getMobileCardList() 호출");
			getMobileCardList();
		}
	}
	
	/**
	 * Reads the card with cardId through MobileCardDbAdapter and fills the header: top image,
	 * name, and which buttons show. It also sets benefitUrl, which the benefits tab needs. A null
	 * cardId makes it do nothing.
	 */
	public void getMobileCardList() {
		
		Log.d(tag, " >>>>>>>>>> getMobileCardList()");
		
		if( null != cardId ) {
		
			// Falls back to the application-wide context when detached, so the database lookup
			// still has a context.
			if(null == getActivity() || context == null){
				context = GlobalApps.mGlobalContext;
			}
			
			if(null == context){
				Func.restartApplication(context);
			}
			MobileCardListBean bean = new MobileCardListBean();
			MobileCardDbAdapter adapter = new MobileCardDbAdapter(context);
			
			try{
                adapter.open();
                bean = adapter.getMobileCardBean(cardId);
                
                if(bean!= null){
                	Log.d(tag, "<<<<<<<<<<<<<< bean not null print ");
                	Log.d(tag, "card_token : " + (bean.getCard_token() != null ? "****" : null));
                	Log.d(tag, "card_id : " + bean.getCard_id());
                	Log.d(tag, "card_nm : " + bean.getCard_nm());
                	Log.d(tag, "card_cd : " + bean.getCard_cd());
                	Log.d(tag, "comp_nm : " + bean.getComp_nm());
                	Log.d(tag, "m_host : " + bean.getM_host());
                	Log.d(tag, "m_url : " + bean.getM_url());
                	Log.d(tag, "my_yn : " + bean.getMy_yn());
                	Log.d(tag, "getCard_info_url : " + bean.getCard_info_url());
                	
                	
                	Log.d(tag, "mParam : " + hostUrl);
                	Log.d(tag, "comp_id : " + bean.getBc_comp_cd());
                	Log.d(tag, "mem_num : " + bean.getBc_mem_num());
                	
                	// The image URL is host plus path; for example host "h/" and path "c.png" give
                	// "h/c.png", length 7, which passes the length test below.
                	String topImgUrl = bean.getM_host();
                	String topImgPath = bean.getM_url();
                	String mCardTopUrl = topImgUrl+topImgPath;
                	String benefitPath = bean.getCard_info_url();
                	// For example, a WAPP host "H" and an info path "/b" give benefitUrl "H/b".
                	benefitUrl = hostUrl + benefitPath;
                	Log.d(tag, " final mParam = " + hostUrl);
                	Log.d(tag, " final mBenefitUrl = " + benefitUrl);
                	
    		    	// Clearing history and cache here means the next tab load starts with no back
    		    	// stack and no cached page.
    		    	webView.clearHistory();
                	webView.clearCache(true);

                	Log.d(tag, "<<<<<<<<<<<<<< bean print end bean.getCard_token().length() : " + (bean.getCard_token() != null ? bean.getCard_token().length() : null));
                	
                	// The card bean travels with the agree button as its tag.
                	btnAgree.setTag(bean);

    				if (mCardTopUrl != null && mCardTopUrl.length() > 2) {
    					imgCardTop.setImageUrl(mCardTopUrl, imageLoader);
    				}

    				// A non-empty card token shows the use and HCE buttons and both logos and
    				// hides agree; a null or empty token shows only the agree button.
    				if (bean.getCard_token() != null && bean.getCard_token().length() > 0) {
    					btnUse.setVisibility(View.VISIBLE);
    					btnHce.setVisibility(View.VISIBLE);
    					btnAgree.setVisibility(View.GONE);
    					imgHce.setVisibility(View.VISIBLE);
    					imgBcPay.setVisibility(View.VISIBLE);
    				} else {
    					btnUse.setVisibility(View.GONE);
    					btnHce.setVisibility(View.GONE);
    					imgHce.setVisibility(View.GONE);
    					btnAgree.setVisibility(View.VISIBLE);
    					imgBcPay.setVisibility(View.GONE);
    				}
    				
    				if(bean.getCard_nm() != null){
    					tvCardName.setText(bean.getCard_nm());
    				} 
    				
    				// The card name text shows only when Func.getCCMCheck accepts the image path;
    				// a null path counts as false and hides it.
    				boolean flag_url = false;
    				if (bean.getM_url() != null) flag_url = Func.getCCMCheck(bean.getM_url());
					Log.d(tag, " ^^^^^^^^^^^^^^^^^ flag_url : " + flag_url);
					
    				if(flag_url){
    					tvCardName.setVisibility(View.VISIBLE);
    				} else {
    					tvCardName.setVisibility(View.GONE);
    				}
                }
			} catch(Exception e){
				adapter.close();
				return;
			}
			
			adapter.close();
		}
	}
	
	/**
	 * Selected tabs get the select background, colour #FF8AC5C3 and bold text; the others get the
	 * normal background, #FF999999 and normal weight.
	 */
	private void setTabStyle(boolean isSelected, RelativeLayout layout, TextView textView, View view) {
		if(isSelected) {
			layout.setBackgroundResource(R.drawable.mycard_btn_select);
			textView.setTextColor(Color.parseColor("#FF8AC5C3"));
			textView.setTypeface(null, Typeface.BOLD);
		} else {
			layout.setBackgroundResource(R.drawable.mycard_btn_normal);
			textView.setTextColor(Color.parseColor("#FF999999"));
			textView.setTypeface(null, Typeface.NORMAL);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unless the screen was reached through widget access, asks the shared
		// CardMobileCardFragment instance to refresh when this screen is destroyed.
		if(!GlobalApps.isAccessWidget) {
			CardMobileCardFragment.newInstance().refresh();
		}
		Log.d(tag, "onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(tag, "onDestroyView");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(tag, " >>>>>>>>> onStart");
	}
	
	/**
	 * Opens the HCE payment screen only when the app was entered through widget access and this
	 * instance is not in widget mode. NFC must be on and card emulation must report true,
	 * otherwise nothing happens. The extras (TYPE 1, PATH 0) match startHceOrAlert.
	 * onPageFinished posts this 2000 ms after the second page, so the screen may have closed
	 * meanwhile; then nothing opens.
	 */
	final void launchHceWhenReady(){
		Log.d(tag, " >>>>>> mApps.isAcessWidget : " + GlobalApps.isAccessWidget + " mWidget : " + isWidget );
		if (GlobalApps.isAccessWidget && !isWidget && isAdded()) {
		
                // settingNfc with 0 must return true and settingCardEmulatation must return true;
                // the string from settingCardEmulatationStr is only logged.
                boolean retFlag = Func.settingNfc(context, 0);
                Log.d(tag, "     <<<<<<<< settingCardEmulatationStr >>>>>> retFlag : " + retFlag);
                String hce = Func.settingCardEmulatationStr(context);
                Log.d(tag, "     <<<<<<<< settingCardEmulatationStr >>>>>> hce : " + hce);
                boolean bhce = Func.settingCardEmulatation(context);
                Log.d(tag, "     <<<<<<<< settingCardEmulatation >>>>>> bhce : " + bhce);
    			if (retFlag && bhce) {
    				Intent intent = new Intent(context, ClipBcWebViewActivity.class);
    				intent.putExtra("UID", cardId);
    				intent.putExtra("TYPE", 1);
    				intent.putExtra("PATH", 0);
    				startActivity(intent);
    			}
		}
	}

	/**
	 * Reloads the card header, hides every panel and restores the empty-message text that
	 * setBcTopState may have replaced, then lets showTab show only the panel for tabState.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.d(tag, "onResume flag : "+tabState+" mApps.isAcessWidget : " + GlobalApps.isAccessWidget+" mApps.isAcessWidgetDetail : "+GlobalApps.isAccessWidgetDetail);
		

		if(null == getActivity() && context == null){
			Func.restartApplication(context);
		}
				
		Log.d(tag, " onResume 에서 getMobileCardList() 호출");
		getMobileCardList();
		// Hiding everything first means showTab only has to turn on its own tab's panel.
		historyLayout.setVisibility(View.GONE);
		historyListView.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		bcTopLayout.setVisibility(View.GONE);
		bcTopEmptyLayout.setVisibility(View.GONE);
		tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));
		
		showTab();
	}
	
	/**
	 * Static entry point that redraws the current tab of a given instance.
	 */
	public static void refreshTab(CardMobileCardDetailFragment instance) {
		instance.showTab();
	}
	
	
	/**
	 * Draws the tab in tabState: tab styles, panel visibility and any load the tab needs. It also
	 * refreshes benefitUrlBase by app version and shows the shop and month tabs for token holders
	 * before choosing.
	 */
	private void showTab(){
		
		// Cards without a pay token return to the benefits tab even if another tab was selected.
		if(!Func.getBcPayTokenYn(context, cardId)) {
			tabState = 0;
		}
		
		int appVersion = Func.getCurrentAppVersion(context);
		// At 50042 or above the prefix takes longitude, latitude and card_id parameters; below it
		// the prefix ends in card_id=.
		if ( appVersion >= 50042) {
			benefitUrlBase = "https://cards.example/app_nw/credit/benefit_pay_v1.php?";
		} else {
			benefitUrlBase = "https://cards.example/app_nw/credit/benefit.php?card_id=";
		}
		
		// Runs before the switch so the shop and month tabs are visible for token holders
		// whichever tab is drawn.
		showBcPayButtons();
		
		switch(tabState){
    	// Benefits tab: shows the web area and loads the benefits page with location and card id,
    	// or the bundled 404 page when offline; an empty benefitUrl loads nothing.
    	case TAB_CARD:
    		Log.d(tag, "onResume  카드혜택");
    		setTabStyle(true, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.VISIBLE);
    		webView.setVisibility(View.VISIBLE);
    		
    		historyLayout.setVisibility(View.GONE);
    		historyListView.setVisibility(View.GONE);
    		
    		bcTopLayout.setVisibility(View.GONE);
    		
    		if (benefitUrl != null && benefitUrl.trim().length() > 0) {
    			webView.clearHistory();
            	webView.clearCache(true);
            	
    			webView.loadUrl("");
    			GlobalApps app = (GlobalApps) context.getApplicationContext();
    			// For example, longitude 127.0, latitude 37.5 and card id "C1" append
    			// longitude=127.0&latitude=37.5&card_id=C1 to the prefix.
    			String strUrl = benefitUrlBase + "longitude=" + app.longitude + "&latitude=" + app.latitude + "&card_id=" + cardId;
    			Log.d(tag, "[aaaaaaa]strUrl = " + strUrl);
    			// When detached, the network check uses GlobalApps.mGlobalContext instead of the
    			// activity.
    			if(Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext: getActivity())){
    				webView.loadUrl(strUrl);
    			} else {
    				MocaConstants.getInstance(getActivity());
    				webView.loadUrl("file:///android_asset/404.html");
    			}
    		}
    		
    		tvEmptyMessage.setVisibility(View.GONE);
			
    		break;

    	// Shop tab: same steps as benefits, but it loads the fixed shopInfoUrl, which needs no
    	// card parameters.
    	case TAB_SHOP:
    		tabState = TAB_SHOP;
    		Log.d(tag, "onResume  가맹점");
    		setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(true, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);

    		webLayout.setVisibility(View.VISIBLE);
    		webView.setVisibility(View.VISIBLE);
    		
    		historyLayout.setVisibility(View.GONE);
    		historyListView.setVisibility(View.GONE);
    		bcTopLayout.setVisibility(View.GONE);
    		
    		if (shopInfoUrl != null && shopInfoUrl.trim().length() > 0) {
    			webView.clearHistory();
            	webView.clearCache(true);
            	webView.loadUrl("");
    			if(Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext: getActivity())){
    				webView.loadUrl(shopInfoUrl);
    			} else {
    				MocaConstants.getInstance(getActivity());
    				webView.loadUrl("file:///android_asset/404.html");
    			}
    		}
    		
    		tvEmptyMessage.setVisibility(View.GONE);
    		break;
    		
    	// Previous-month tab: shows the history list and the empty message; no request starts
    	// here, so the list shows whatever adapter it already has.
    	case TAB_PREV_MONTH:
    		Log.d(tag, "onResume 전월내역");
    		tabState = TAB_PREV_MONTH;
    		setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(true, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.VISIBLE);
    		historyListView.setVisibility(View.VISIBLE);
    		bcTopLayout.setVisibility(View.GONE);
    		
    		tvEmptyMessage.setVisibility(View.VISIBLE);
    		
    		break;
    	
    	// Current-month tab: LoadData starts an asynchronous request, so the empty check below
    	// sees the list from an earlier reply, and callbackBcPayList sets the message again when
    	// the new reply arrives.
    	case TAB_MONTH:
    		Log.d(tag, "onResume 당월내역");
    		tabState = TAB_MONTH;
    		
    		LoadData();
    		
    		setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(true, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.VISIBLE);
    		historyListView.setVisibility(View.VISIBLE);
    		bcTopLayout.setVisibility(View.GONE);
    		
    		if(bcPayHistory.BcPayHisList.isEmpty()){
    			tvEmptyMessage.setVisibility(View.VISIBLE);
    		} else {
    			tvEmptyMessage.setVisibility(View.GONE);
    		}
    		break;
    		
    	// Point tab: shows the point area and starts the two-step load in loadBCTopPoint.
    	case TAB_POINT:
    		Log.d(tag, "onResume 포인트 ");
    		tabState = TAB_POINT;
    		setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(true, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.GONE);
    		historyListView.setVisibility(View.GONE);
    		
    		bcTopLayout.setVisibility(View.VISIBLE);
    		tvEmptyMessage.setVisibility(View.GONE);
    		
    		loadBCTopPoint();
    		
    		break;
		}

	}
	
	/**
	 * Each click first hides all panels, then shows the one for the clicked tab. The three buttons
	 * and a point click refused for lack of network leave the panels hidden until showTab runs
	 * again.
	 */
	@Override
	public void onClick(View v) {
		
		Log.d(tag, " >>>>>>>> onClick");
		
		historyLayout.setVisibility(View.GONE);
		historyListView.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		bcTopLayout.setVisibility(View.GONE);
		bcTopEmptyLayout.setVisibility(View.GONE);
		tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));

		if( v == layoutBenefits ) {
			
			Log.d(tag, "mLayoutBenefits 카드혜택 클릭!");
			// The literals 0 to 4 in these branches match TAB_CARD to TAB_POINT and must stay in
			// step with them.
			tabState = 0;
			setTabStyle(true, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.VISIBLE);
    		webView.setVisibility(View.VISIBLE);
    		
    		if (benefitUrl != null && benefitUrl.trim().length() > 0) {
    			webView.loadUrl("");
    			GlobalApps app = (GlobalApps) context.getApplicationContext();
    			// getWebviewParams builds the query to match benefitUrlBase, which only the
    			// constructor and showTab set.
    			String param = getWebviewParams(app);
    			String strUrl = benefitUrlBase + param;
    			
    			if(Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext: getActivity())){
        			webView.loadUrl(strUrl);
    			} else {
    				MocaConstants.getInstance(getActivity());
    				webView.loadUrl("file:///android_asset/404.html");
    			}
    		}
    		
    		tvEmptyMessage.setVisibility(View.GONE);
			
			tvMarker.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.GONE);
			tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));
			
		} else if( v == layoutShop ) {
			Log.d(tag, "onResume  가맹점");
			tabState = 1;
			setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(true, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);

    		webLayout.setVisibility(View.VISIBLE);
    		webView.setVisibility(View.VISIBLE);
    		
    		if (shopInfoUrl != null && shopInfoUrl.trim().length() > 0) {
    			webView.loadUrl("");
    			if(Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext: getActivity())){
    				webView.loadUrl(shopInfoUrl);
    			} else {
    				MocaConstants.getInstance(getActivity());
    				webView.loadUrl("file:///android_asset/404.html");
    			}
    		}
    		
    		tvEmptyMessage.setVisibility(View.GONE);
			
			historyListView.setVisibility(View.GONE);
			
			tvMarker.setVisibility(View.GONE);
			tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));

		} else if( v == layoutPrevMonth ) {
			
			Log.d(tag, "mLayoutBenefits 전월내역 클릭!");
			tabState = 2;
			setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(true, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.loadUrl("");
    		
			if(Func.isNetworkOn(getActivity() == null ? GlobalApps.mGlobalContext: getActivity())){
				webView.reload();
			} else {
				MocaConstants.getInstance(getActivity());
				webView.loadUrl("file:///android_asset/404.html");
			}
    		
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.VISIBLE);
    		historyListView.setVisibility(View.VISIBLE);
    		
    		tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));
    		tvEmptyMessage.setVisibility(View.GONE);
    		
    		tvMarker.setVisibility(View.VISIBLE);
	    	
		} else if( v == layoutMonth ) {
			Log.d(tag, "mLayoutBenefits 당월내역 클릭!");
			tabState = 3;
			// LoadData runs before the panels switch; its reply arrives later through
			// BcPayHistoryResponseListener.
			LoadData();
			setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(true, layoutMonth, tvMonth, null);
    		setTabStyle(false, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.loadUrl("");
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.VISIBLE);
    		historyListView.setVisibility(View.VISIBLE);

			tvEmptyMessage.setText(getString(R.string.card_mobile_detail_history_empty));
    		tvMarker.setVisibility(View.VISIBLE);

		} else if( v == layoutPoint ) {
			Log.d(tag, "mLayoutBenefits 포인트 클릭!");
			// Offline, the point tab does not open: an alert shows and tabState keeps its old
			// value.
			if(!Func.isNetworkOn(getActivity())){
				DialogUtil.alert(getActivity(), R.string.no_network);
				return;
			}
			tabState = 4;
			setTabStyle(false, layoutBenefits, tvBenefits, null);
    		setTabStyle(false, layoutShop, tvShop, null);
    		setTabStyle(false, layoutPrevMonth, tvPrevMonth, null);
    		setTabStyle(false, layoutMonth, tvMonth, null);
    		setTabStyle(true, layoutPoint, tvPoint, null);
    		
    		webLayout.setVisibility(View.GONE);
    		webView.loadUrl("");
    		webView.setVisibility(View.GONE);
    		
    		historyLayout.setVisibility(View.GONE);
    		historyListView.setVisibility(View.GONE);
    		
    		bcTopLayout.setVisibility(View.VISIBLE);
    		tvEmptyMessage.setVisibility(View.GONE);
    		tvMarker.setVisibility(View.GONE);
    		
    		loadBCTopPoint();
    		
		} else if( v == btnUse ) {
			if(!Func.isNetworkOn(getActivity())){
				DialogUtil.alert(getActivity(), R.string.no_network);
				return;
			}
			
			Intent intent = new Intent(context, ClipBcWebViewActivity.class);
			intent.putExtra("UID", cardId);
			intent.putExtra("TYPE", 2);
			intent.putExtra("PATH", 1);
			startActivity(intent);
			
		} else if( v == btnHce ) {
			// If Func.settingNfc reports false, a confirm dialog offers
			// CardDetailNfcSettingHandler and CardRefreshHandler; otherwise it goes straight to
			// startHceOrAlert.
			boolean retFlag = Func.settingNfc(context, 0);
			Log.d(tag, " retFlag : " + retFlag);
			if (!retFlag) {
				DialogUtil.confirm(context, R.string.notice,
				        R.string.setting_NFCCheck, R.string.confirm, new CardDetailNfcSettingHandler(this), new CardRefreshHandler(this) );
			} else {
				startHceOrAlert();
			}
			
		} else if( v == btnAgree ) {
			// Requires network and a full member; others are sent through
			// Func.DirectMoveFragmentAfterAuth with code 251 and the click ends.
			if(!Func.isNetworkOn(getActivity())){
				DialogUtil.alert(getActivity(), R.string.no_network);
				return;
			}
			
			if (!Func.isFullMember(context)) {
				Func.DirectMoveFragmentAfterAuth((Activity) context, 251, null);
				return;
			} else {
				// dn_requrie is 0 when getAgr_ixdedor_yn() is null and 1 otherwise.
				int dn_requrie = 1;
				if (GlobalApps.sync_bean.getAgr_ixdedor_yn() == null) {
					dn_requrie = 0;
				}

				switch (dn_requrie) {
				// No value for that flag yet: open the MocaActivity screen with MOCA_BC_PAY_AGREE.
				case 0:
					Intent intent = new Intent(context, MocaActivity.class);
					intent.putExtra("FLAG", MocaConstants.MOCA_BC_PAY_AGREE);
					context.startActivity(intent);
					return;
				// A value of "N" also goes to that screen; otherwise an agree_bcpay that is null
				// or "n" opens the terms page, "y" leads to the confirm dialog or an unsupported
				// alert, and any other value is only logged.
				case 1:
					if (GlobalApps.sync_bean.checkAgr_ixdedor_yn("N")) {
						Intent intent1 = new Intent(context, MocaActivity.class);
						intent1.putExtra("FLAG", MocaConstants.MOCA_BC_PAY_AGREE);
						context.startActivity(intent1);
					} else if(GlobalApps.sync_bean.getAgree_bcpay() == null) {
						openAgreement();
					} else if(GlobalApps.sync_bean.checkAgree_bcpay("n")) {
						openAgreement();
					} else if(GlobalApps.sync_bean.checkAgree_bcpay("y")) {
						// Host card emulation needs API 19 or later, so older devices get the
						// unsupported alert and newer ones without the HCE service get the
						// not-supported alert.
						if( Build.VERSION.SDK_INT >= 19 && Func.getHCEserviceYn(context) ) {
							
							DialogUtil.confirmMySearch(context, R.string.notice, -1, R.string.confirm,
									new CardDetailBcPayHandler(this), new CardDetailNoOpHandler(this));
						} else if (Build.VERSION.SDK_INT < 19) {
							DialogUtil.alert(context, context.getString(R.string.registration_at_tag_unsupport));
						} else {
							DialogUtil.alert(context, context.getString(R.string.registration_at_tag_hce_notsupport));
						}
					} else {
						Log.d(tag," ##### GlobalApps.sync_bean.agree_bcpay else ");
						Log.d(tag," ##### GlobalApps.sync_bean.agree_bcpay : " + GlobalApps.sync_bean.getAgree_bcpay());
						Log.d(tag," ##### GlobalApps.sync_bean.agr_ixdedor_yn : " + GlobalApps.sync_bean.getAgr_ixdedor_yn());
					}
				    return;
				default:
					if(!Func.isNetworkOn(getActivity())){
						DialogUtil.alert(getActivity(), R.string.no_network);
						return;
					}
					if(GlobalApps.sync_bean.getAgree_bcpay() == null) {
						openAgreement();
					} else if(GlobalApps.sync_bean.checkAgree_bcpay("n")) {
						openAgreement();
					} else if(GlobalApps.sync_bean.checkAgree_bcpay("y")) {
						if( Build.VERSION.SDK_INT >= 19 && Func.getHCEserviceYn(context) ) {
							
							DialogUtil.confirmMySearch(context, R.string.notice, -1, R.string.confirm,
									new CardDetailBcWebHandler(this), new CardDetailEmptyHandler(this));
						} else {
							DialogUtil.alert(context, context.getString(R.string.registration_at_tag_unsupport));
						}
					} else {
						Log.d(tag," ##### GlobalApps.sync_bean.agree_bcpay else ");
						Log.d(tag," ##### GlobalApps.sync_bean.agree_bcpay : " + GlobalApps.sync_bean.getAgree_bcpay());
						Log.d(tag," ##### GlobalApps.sync_bean.agr_ixdedor_yn : " + GlobalApps.sync_bean.getAgr_ixdedor_yn());
					}
				break;
				}
			}
		}
		
	}

	/**
	 * Opens MocaActivity with FLAG 252, a fixed title and the terms URL Url.BC_PAY_AGREE, passing
	 * cardId, title and imgUrl from the arguments.
	 */
	private void openAgreement() {
		Intent intent2 = new Intent(context, MocaActivity.class);
		intent2.putExtra("FLAG", 252);
		intent2.putExtra("TITLE", "약관동의");
		intent2.putExtra("ID", cardId);
		intent2.putExtra("CARD_NAME", title);
		intent2.putExtra("IMGURL", imgUrl);		
		intent2.putExtra("URL", Url.BC_PAY_AGREE);
		startActivity(intent2);
	}
	
	
	/**
	 * Needs network first; then it launches ClipBcWebViewActivity with TYPE 1 and PATH 0 only on
	 * API 19 or later with Func.getHCEserviceYn true, and otherwise shows one of two alerts chosen
	 * by API level.
	 */
	private void startHceOrAlert() {
		if( ! Func.isNetworkOn(getActivity()) ) {
			DialogUtil.alert(getActivity(), R.string.no_network);
		} else {
			if( Build.VERSION.SDK_INT >= 19 && Func.getHCEserviceYn(context) ) {
				Intent intent = new Intent(context, ClipBcWebViewActivity.class);
				intent.putExtra("UID", cardId);
				intent.putExtra("TYPE", 1);
				intent.putExtra("PATH", 0);
				startActivity(intent);
			} else if (Build.VERSION.SDK_INT < 19) {
				DialogUtil.alert(context, context.getString(R.string.registration_at_tag_unsupport));
			} else {
				DialogUtil.alert(context, context.getString(R.string.registration_at_tag_hce_notsupport));
			}
		}
	}
	
	
	/**
	 * A BcPayCancelClickListener set in the constructor, passed to every
	 * BcPayItemListHistoryAdapter that setupHistoryAdapter builds.
	 */
	public View.OnClickListener mOnClickListener;
	
	/**
	 * A MobileCardDetailHandler bound to this fragment, exposed through getHistoryHandler.
	 */
	private Handler historyHandler;
	
	/**
	 * States for setBcTopState; the callers pass them as the literals 0, 1 and 2.
	 */
	private final int STATE_EMPTY = 0;
	private final int STATE_LOADING = 1;
	private final int STATE_ERROR = 2;
	
	/**
	 * Static entry point that rebuilds the history adapter of a given instance from its current
	 * bcPayHistory list.
	 */
	static public void refreshHistoryList(CardMobileCardDetailFragment instance) {
		instance.setupHistoryAdapter();
	}
	
	/**
	 * Builds a new adapter on each call over bcPayHistory.BcPayHisList, so a list replaced in
	 * callbackBcPayList reaches the screen only through this call.
	 */
	private void setupHistoryAdapter() {
		historyAdapter = new BcPayItemListHistoryAdapter(context,
				bcPayHistory.BcPayHisList, mOnClickListener);
		historyListView.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears the old adapter's data, opens the progress dialog and queues a request for this
	 * customer's and card's payment log; BcPayHistoryResponseListener and CardDetailErrorListener,
	 * both bound to this fragment, receive the outcome.
	 */
	public void LoadData() {
		Log.d(tag,  " ---------------------- LoadData()" );
		   
	    if(historyAdapter!=null) {
	    	historyAdapter.resetData();
	    }
        DialogUtil.openProgress(context);
        
			// The path ends with the Func.getEnCustId value and then cardId, separated by slashes.
			String location = MocaNetworkConstants.WAPP_HOST_HTTP_NEW +  "/nw_moca/mpay/bcpaylog/"+Func.getEnCustId(context)+"/"+cardId;
			Log.d(tag,  "[LoadData] location:" + location );
			
			// A null body makes JsonObjectRequest send a GET.
			JsonObjectRequest historyRequest = new JsonObjectRequest(location, null, new BcPayHistoryResponseListener(this), new CardDetailErrorListener(this));
		    // Timeout 10000 ms with one retry; Volley grows the timeout by timeout times
		    // multiplier, so the retry waits 10000 + 10000 × 1.0 = 20000 ms.
		    historyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
		    mRequestQueue.add(historyRequest);
	}
	
	
	/**
	 * Fetches the payment history through MocaVolleyManager with cid set to cardId, with
	 * UseBcPaytHandler receiving the reply. Offline, it only hides the history list.
	 */
	public void getBCpayHistory(){
		// As in loadBCTopPoint, the handler is bound to this fragment.
		UseBcPaytHandler handler = new UseBcPaytHandler(this, ApiBcPayHistroyBean.class);
		MocaVolleyManager mocrequest = new MocaVolleyManager(context, new Handler(handler));
		
		if(new CheckNetwork(context).checkNetwork() == false) {
			historyListView.setVisibility(View.GONE);
		} else {
			// A CardDetailCloseHandler bound to this fragment gets an empty message 5000 ms later,
			// whether or not the reply has arrived.
			new CardDetailCloseHandler(this).sendEmptyMessageDelayed(0, 5000L);
			try {
				DialogUtil.openProgress(context);
				mocrequest.setApiUri(Url.URI_BC_PAY_USE_HISTORY_LIST).appendParam("cid", cardId).read();
			} catch (Exception e) {
				DialogUtil.closeProgress();
				historyListView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Handles the history reply: on retcode "OK" it stores the new list and rebuilds the adapter
	 * when the list is non-empty, otherwise it shows the empty message. A null bean or retcode
	 * also shows the empty message, and the progress dialog closes in every case.
	 */
	public void callbackBcPayList(ApiBcPayHistroyBean bean) {
		
		if(bean != null && bean.getRetcode() != null) {
			Log.d(tag, "[bctop]callbackBcPayList getRetcode : " + bean.getRetcode()  );
			Log.d(tag, "[bctop]callbackBcPayList bean getMsg : " + bean.getMsg());
			if(bean.getRetcode().equals("OK")) {
				
				Log.d(tag, "[bctop]bean.BcPayHisList.size() : " + bean.BcPayHisList.size());
				// The reply's list object is kept by reference, so the adapter shows that same
				// list.
				bcPayHistory.BcPayHisList = bean.BcPayHisList;
				
				if(!bcPayHistory.BcPayHisList.isEmpty()){
					
					setupHistoryAdapter();
					tvEmptyMessage.setVisibility(View.GONE);
				} else {
					tvEmptyMessage.setVisibility(View.VISIBLE);
				}
			} 
		} else {
			tvEmptyMessage.setVisibility(View.VISIBLE);
			Log.d(tag, "callbackApiNewMembPointBean bean is null");
		}
		DialogUtil.closeProgress();
	}
	
	/**
	 * Closes the progress dialog and shows the server-error alert.
	 */
	public void errorApiBcPayList() {
		DialogUtil.closeProgress();
		DialogUtil.alert(context, R.string.memb_notice_server_error);
	}
	
    /**
     * Membership id sent with both point requests and looked up in MembDbAdapter by
     * openMembershipDetail.
     */
    private final String membId = "bctop";
	
	/**
	 * Wires the point tab: the list with its header and adapter, the count and empty texts, and
	 * the error layout with its retry link, all hidden at first.
	 */
	private void initBcTopViews() {
		Log.d(tag, " SetBCTopViews call! ~~~");
		bcTopLayout = (LinearLayout) rootView.findViewById(R.id.mobile_card_detail_layout_bctop);
		bcTopListView = (ListView) rootView.findViewById(R.id.mobile_card_detail_listview_bctop);
		bcTopAdapter = new UsePointHistoryAdapter(this);
		
		final LinearLayout bctopHeader = (LinearLayout) inflater.inflate(R.layout.card_mobile_bc_pay_bctop_header, null);
		// The header is added before setAdapter, the order ListView requires on versions before
		// API 19.
		bcTopListView.addHeaderView(bctopHeader);
		
		bcTopListView.setAdapter(bcTopAdapter);
        
        tvBcTopCount = (TextView) rootView.findViewById(R.id.mobile_card_detail_tv_bctop_count);
        tvBcTopEmpty = (TextView) rootView.findViewById(R.id.mobile_card_detail_tv_bctop_empty);
        bcTopLayout.setVisibility(View.GONE);
        
        bcTopEmptyLayout = (LinearLayout) rootView.findViewById(R.id.mobile_card_detail_layout_bctop_error);
        tvRetry = (TextView) rootView.findViewById(R.id.mobile_card_detail_tv_retry);
        // The retry link gets a CardDetailClickListener bound to this fragment.
        tvRetry.setOnClickListener(new CardDetailClickListener(this));
        bcTopEmptyLayout.setVisibility(View.GONE);
        
	}
	
	/**
	 * State 0 hides the point area and shows msg in the shared empty message, and state 1 shows
	 * the point area with only its empty text. State 2 hides the point area, puts msg on the
	 * hidden empty message and shows the error layout. Any other value changes nothing.
	 */
	private void setBcTopState(int flag, String msg) {
		switch (flag) {
		case STATE_EMPTY:
			bcTopLayout.setVisibility(View.GONE);
			tvEmptyMessage.setVisibility(View.VISIBLE);
			tvEmptyMessage.setText(msg);
			bcTopEmptyLayout.setVisibility(View.GONE);
			break;

		case STATE_LOADING:
			bcTopLayout.setVisibility(View.VISIBLE);
			bcTopListView.setVisibility(View.GONE);
			tvBcTopEmpty.setVisibility(View.VISIBLE);
			bcTopEmptyLayout.setVisibility(View.GONE);
			break;
			
		// The message text is set even though the view is hidden, so it shows if a later step
		// makes the empty message visible without setting new text.
		case STATE_ERROR:
			bcTopLayout.setVisibility(View.GONE);
			tvEmptyMessage.setVisibility(View.GONE);
			tvEmptyMessage.setText(msg);
			bcTopEmptyLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * First step of the point tab: it opens the progress dialog and requests the point summary for
	 * membId with the StatisticsManager access string. MlistPointHandler receives the reply, and
	 * callbackApiMlistPoint chains to getBCTopHistory on OK. Offline, it closes the dialog and
	 * shows state 0 with a fixed message.
	 */
	public void loadBCTopPoint() {
		DialogUtil.openProgress(context);
		// The handler is bound to this fragment, which sent the request.
		MlistPointHandler handler = new MlistPointHandler(this, PointBean.class);
		MocaVolleyManager mocRequest = new MocaVolleyManager(context, new Handler(handler));
		StatisticsManager preference = new StatisticsManager(context);
		if (!new CheckNetwork(context).checkNetwork()) {
			DialogUtil.closeProgress();
			setBcTopState(0, "연결에 실패하였습니다. 잠시후 다시 시도하세요.");
		} else {
			try {
				// readEnCustId is used here, whereas getBCTopHistory calls read.
				mocRequest
				.setApiUri("/wallets/mlist_point.php?")
				.appendParam("access_str", preference.getParam())
				.appendParam("memb_id", membId)
				.readEnCustId();
			} catch (Exception e) {
				DialogUtil.closeProgress();
			}
		}
	}
	
	/**
	 * Second step of the point tab, started by callbackApiMlistPoint on OK: it requests the usage
	 * list for membId, with UsePointHandler receiving the reply. The progress dialog opened in
	 * loadBCTopPoint is closed here only on failure; callbackApiUsePoint or errorApiUsePoint
	 * closes it otherwise.
	 */
	public void getBCTopHistory() {
		UsePointHandler handler = new UsePointHandler(this, ApiUseHistroyBean.class);
		MocaVolleyManager mocRequest = new MocaVolleyManager(context, new Handler(handler));
		if (!new CheckNetwork(context).checkNetwork()) {
			DialogUtil.closeProgress();
			setBcTopState(0, "연결에 실패하였습니다. 잠시후 다시 시도하세요.");
		} else {
			try {
				mocRequest.setApiUri("/wallets/mlist_pntuse.php?").appendParam("memb_id", membId).read();
			} catch (Exception e) {
				DialogUtil.closeProgress();
				Log.e(tag, "[getBCTopHistory] Exception " + e);
			}
		}
	}
	
	/**
	 * Handles the point summary. bean must not be null, since every field is logged before any
	 * check. On "OK" it shows the total count and chains to the usage request while keeping the
	 * progress dialog open; on "Fail" or a null retcode it shows the error state with retmsg and
	 * closes the dialog.
	 */
	public void callbackApiMlistPoint(PointBean bean) {
		
		Log.d(tag, "[bctop] getAccum_stamp = " + bean.getAccum_stamp());
		Log.d(tag, "[bctop] getBarchg_day = " + bean.getBarchg_day());
		Log.d(tag, "[bctop] getBig_url = " + bean.getBig_url());
		Log.d(tag, "[bctop] getD_host = " + bean.getD_host());
		Log.d(tag, "[bctop] getD_url = " + bean.getD_url());
		Log.d(tag, "[bctop] getDchg_day = " + bean.getDchg_day());
		Log.d(tag, "[bctop] getDimg_url = " + bean.getDimg_url());
		Log.d(tag, "[bctop] getHost = " + bean.getHost());
		Log.d(tag, "[bctop] getImage_host = " + bean.getImage_host());
		Log.d(tag, "[bctop] getImage_url = " + bean.getImage_url());
		Log.d(tag, "[bctop] getM_host = " + bean.getM_host());
		Log.d(tag, "[bctop] getM_url = " + bean.getM_url());
		Log.d(tag, "[bctop] getMemb_id = " + bean.getMemb_id());
		Log.d(tag, "[bctop] getMycpn_cnt = " + bean.getMycpn_cnt());
		Log.d(tag, "[bctop] getNewYn = " + bean.getNewYn());
		Log.d(tag, "[bctop] getPnt_time = " + bean.getPnt_time());
		Log.d(tag, "[bctop] getRetcode = " + bean.getRetcode());
		Log.d(tag, "[bctop] getRetmsg = " + bean.getRetmsg());
		Log.d(tag, "[bctop] getTotcpn_cnt BC Top Point !!!! = " + bean.getTotcpn_cnt());
		Log.d(tag, "[bctop] getUrl = " + bean.getUrl());
		Log.d(tag, "[bctop] getUsable_stamp = " + bean.getUsable_stamp());
		Log.d(tag, "[bctop] getMy_cpn = " + bean.getMy_cpn());
		
		if (bean.getRetcode() != null) {
			if (bean.getRetcode().equalsIgnoreCase("OK")) {
				// A missing count shows as "0".
				if(bean.getTotcpn_cnt()==null){
					tvBcTopCount.setText("0");
				}else{
					tvBcTopCount.setText(bean.getTotcpn_cnt());
				}
				getBCTopHistory();
			} else if (bean.getRetcode().equalsIgnoreCase("Fail")) {
				setBcTopState(2, bean.getRetmsg());
				DialogUtil.closeProgress();
			} 
		} else {
			setBcTopState(2, bean.getRetmsg());
			DialogUtil.closeProgress();
		}
	}
	
	public void errorApiMlistPoint() {
		Log.d(tag, "[bctop] point error !");
		DialogUtil.closeProgress();
		
	}
	
	/**
	 * Handles the usage list; a null bean changes no view but still closes the progress dialog.
	 */
	public void callbackApiUsePoint(ApiUseHistroyBean bean) {

		Log.d(tag, "[bctop][callbackApiUsePoint] bean = " + bean);
		
		Log.d(tag, "[bctop][callbackApiUsePoint] bean = " + bean);
		if(bean != null) {
			Log.d(tag, "[bctop][callbackApiUsePoint] bean getRetcode = " + bean.getRetcode());
			Log.d(tag, "[bctop][callbackApiUsePoint] bean getCnt = " + bean.getCnt());
			// A list shows only when retcode is "OK", cnt is not "0" and the list is non-empty;
			// for example cnt "3" with three items fills the list, while cnt "0" falls to state 1.
			if(bean.getRetcode() != null && bean.getRetcode().equals("OK") && !bean.getCnt().equals("0")){
				ArrayList useHistroyBeans = bean.getList();
				Log.d(tag, "[bctop][callbackApiUsePoint] useHistroyBeans = " + useHistroyBeans);
				Log.d(tag, "[bctop][callbackApiUsePoint] useHistroyBeans size = " + useHistroyBeans.size());
				if(useHistroyBeans.size() > 0){
					bcTopLayout.setVisibility(View.VISIBLE);
					bcTopListView.setVisibility(View.VISIBLE);
					tvBcTopEmpty.setVisibility(View.GONE);
					
					bcTopAdapter.setUsePointList(useHistroyBeans);
					bcTopAdapter.notifyDataSetChanged();
				}else{
					setBcTopState(1, "");
				}
			}else{
				setBcTopState(1, "");
			}
		}
		DialogUtil.closeProgress();
	}
	
	/**
	 * Closes the progress dialog; the point area keeps whatever state it had.
	 */
	public void errorApiUsePoint() {
		Log.d(tag, "[bctop] history error !");
		DialogUtil.closeProgress();
	}
	
	
	/**
	 * Static entry point that opens the membership detail screen for a given instance.
	 */
	public static void openMembershipDetailFrom(CardMobileCardDetailFragment fragment) {
		fragment.openMembershipDetail();
	}
	
	/**
	 * Reads the membership row for membId and closes the database before building the intent, then
	 * opens MocaActivity with FLAG 18 and the membership's id and name.
	 */
	private void openMembershipDetail() {
		MembDbAdapter membAdapter = new MembDbAdapter(context);
		membAdapter.open();
		MembListBean membBean = membAdapter.getMembershipInfo(membId);
		membAdapter.close();
		Log.d(tag, "[bctop][moveToMembershipDeatil]membBean.getMemb_id() = " + membBean.getMemb_id());
		Log.d(tag, "[bctop][moveToMembershipDeatil]membBean.getName() = " + membBean.getName());
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 18);
		// The detail URL is built from the membership id, the screen width and
		// AES256Cipher.getAesMsg of CUST_ID.
		intent.putExtra("URL", Url.getUrlMembAddBeforeDetail(membBean.getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
		intent.putExtra("ID", membBean.getMemb_id());
		intent.putExtra("TITLE", membBean.getName());
		startActivity(intent);
	}
	
	
	/**
	 * Inner class so it can read tabState and the web views of the enclosing fragment.
	 */
	public class MocaMobilepayWebChromeClient extends WebChromeClient {
		
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true marks console messages as handled once they are logged.
			Log.d(tag, "[MocaMobilepayWebChromeClient][onConsoleMessage] " + consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() );
			 return true;
		}

		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			
			// Only a fully loaded page can show the web area.
			if( newProgress == 100 ) {
				// the web area is shown only on the benefits and shop tabs
				if( tabState == 0 || tabState == 1 ) {
					webLayout.setVisibility(View.VISIBLE);
					webView.setVisibility(View.VISIBLE);
				} else {
					webLayout.setVisibility(View.GONE);
					webView.setVisibility(View.GONE);
				}
			} else {
				// Hiding during loading keeps partly loaded pages out of view.
				webLayout.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
			}
			
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * Replaces the default alert with a MocaDialog whose confirm button gets a
		 * JsConfirmCallback holding result. Returning true tells WebView the alert is handled
		 * here, so the page waits until result is confirmed or cancelled, which is left to that
		 * callback.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			 // Uses the WebView's own context, which shadows the fragment's context field inside
			 // this method.
			 final Context context = view.getContext();
			 
			 final JsConfirmCallback clickListener = new JsConfirmCallback(this, result);
			 
			 MocaDialog dialog = new MocaDialog(context);
			 dialog.setMessage(message);
			 dialog.setActionButton(R.string.confirm, new Handler(clickListener));
			 dialog.show();
			 
			 return true;
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

		}

	}
	
	/**
	 * Inner class so it can reach pageLoadCount, the fragment's context and launchHceWhenReady.
	 */
	public class MocaMobilePayWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(tag,  tag + "shouldOverrideUrlLoading url = " + url );
			
			if(url != null) {
				if (url.startsWith("moca://goto_shop")) {
					
					Uri uri = Uri.parse(url);
					String shop_id  = uri.getQueryParameter("shop_id") ;
					String branch_id = uri.getQueryParameter("branch_id");
					String distance = uri.getQueryParameter("distance");
					String category = uri.getQueryParameter("category");
					
					Intent intent = new Intent(getFragmentContext(CardMobileCardDetailFragment.this) , MocaActivity.class);
					intent.putExtra("FLAG", 100);
					intent.putExtra("BRANCH_CD", branch_id);
					intent.putExtra("DISTANCE", distance);
					intent.putExtra("CATEGORY", category);
					intent.putExtra("ID", shop_id);
					intent.putExtra("BEFORE", "WEB");

					getFragmentContext(CardMobileCardDetailFragment.this).startActivity(intent);
					return true;
					
				} else if (url.startsWith("clip://in_web")) {
					
					String WebUrl = "";
					Uri uri = Uri.parse(url);
					String strUrl  = uri.getQueryParameter("url") ;
					
					// For example, url=a%2Fb decodes to "a/b"; a bad % escape makes URLDecoder
					// throw, and then the raw value is used.
					if (strUrl != null && strUrl.length() > 0) {
						try {
							WebUrl = java.net.URLDecoder.decode(strUrl, "utf-8"); 
						} catch (Exception e) {
							WebUrl = strUrl;
						}
						
						Intent intent = new Intent(getFragmentContext(CardMobileCardDetailFragment.this), MocaActivity.class);		
						intent.putExtra("FLAG", 1010);
						intent.putExtra("ID", "");
						intent.putExtra("TITLE", "이벤트");
						intent.putExtra("URL" ,WebUrl);
						startActivity(intent);
					}
					// A missing or empty url parameter still returns true, so the link is consumed
					// with no navigation.
					return true;
				}
			}
			
			// Any other URL stays in this web view rather than opening a browser.
			view.loadUrl(url);
			return true;
		}


		/**
		 * Sets the static MocaActivity.isErrorWeb and replaces the failed page with the bundled
		 * 404 page, whose finish also counts in pageLoadCount.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			Log.d(tag,  "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
			
			// Static flag, so it stays set for any code that reads MocaActivity.isErrorWeb
			// afterwards.
			MocaActivity.isErrorWeb = true;
			
			MocaConstants.getInstance(getActivity());
			view.loadUrl("file:///android_asset/404.html");
			
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		/**
		 * Opens the progress dialog for every page start; onPageFinished closes it.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {			
			DialogUtil.openProgress(getFragmentContext(CardMobileCardDetailFragment.this));
		}
		
		
		/**
		 * Closes the progress dialog and counts the page.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			DialogUtil.closeProgress();
			Log.d(tag, "============================================================>>>>>>");
			// The count includes every page this view finishes, such as the 404 page and links
			// loaded in shouldOverrideUrlLoading, so which load is the second depends on the pages
			// loaded so far.
			++pageLoadCount;
			
			// on the second finished page, open HCE payment when launched from the widget, 2000 ms
			// later by a post, so this UI thread is not held meanwhile
			if( pageLoadCount == 2 ) {
				Log.d(tag, "============================================================2222");
					view.postDelayed(CardMobileCardDetailFragment.this::launchHceWhenReady, 2000);
			}
		}
	}
	
	/**
	 * Static accessors that let classes outside this one read private state of a given instance.
	 */
	public static Context getFragmentContext(CardMobileCardDetailFragment  instance) {
		return instance.context;
	}
	
	public static TextView getEmptyMessageView(CardMobileCardDetailFragment  instance) {
		return instance.tvEmptyMessage;
	}
	
	public static String getTag(CardMobileCardDetailFragment  instance) {
		return instance.tag;
	}
	
	public static String getCardId(CardMobileCardDetailFragment  instance) {
		return instance.cardId;
	}
	
	public static LayoutInflater getInflater(CardMobileCardDetailFragment instance) {
		return instance.inflater;
	}
	
	public static MocaConstants getConstants(CardMobileCardDetailFragment instance) {
		return instance.constants;
	}
	
	public static ApiBcPayHistroyBean getBcPayHistoryBean(CardMobileCardDetailFragment instance) {
		return instance.bcPayHistory;
	}
	
	public static Handler getHistoryHandler(CardMobileCardDetailFragment instance) {
		return instance.historyHandler;
	}
	
	/**
	 * Builds the benefits query to match the prefix chosen in showTab. For example, at version
	 * 50042 or above with card id "C1" it returns "longitude=..&latitude=..&card_id=C1"; at 50041
	 * it returns just "C1", which follows the "card_id=" ending of the older prefix.
	 */
	public String getWebviewParams(GlobalApps app) {
		
		String params;
		
		if ( Func.getCurrentAppVersion(context) >= 50042) {
			params = "longitude=" + app.longitude + "&latitude=" + app.latitude + "&card_id=" + cardId;
		} else {
			params = cardId;
		}
		
		return params;
	}
	
	/**
	 * Shows the shop and month tabs for cards where Func.getBcPayTokenYn is true; it never hides
	 * them, so otherwise they stay as the layout or an earlier call left them.
	 */
	private void showBcPayButtons() {
		if ( Func.getBcPayTokenYn(context, cardId) ) {
			if( layoutShop.getVisibility() == View.GONE ) {
				layoutShop.setVisibility(View.VISIBLE);
			}
			
			if( layoutMonth.getVisibility() == View.GONE ) {
				layoutMonth.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public ArrayList<ApiBcPayHistroyBean.UsePaymentList> BcPayCopareHisList;

}
