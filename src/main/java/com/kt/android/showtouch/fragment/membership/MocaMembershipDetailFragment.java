/*
 * Shows the detail screen for one membership card and the tabs beneath it: recommended gifts,
 * coupons, info, history, notice and mileage. onCreate reads the membership id and type from the
 * hosting activity's intent and loads that membership's row from the local database. onCreateView
 * then inflates the layout, and initViews wires the views, picks the first tab and calls
 * setLayout, which starts the point request. Network replies arrive through handler and listener
 * objects that hold this fragment and call back into public methods such as callbackApiMlistPoint,
 * callbackApiUsePoint, callbackApiCpnMysave and callbackRecomGift. Those callbacks share the
 * fields currentState, isCouponList, isCouponDetailShown and couponBean, and onResume reads
 * currentState to replay the active tab. A static shared instance is handed out by newInstance and
 * kept until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.ItemListHistoryAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.MainMultiBarcodeListAdapterBean;
import com.kt.android.showtouch.adapter.bean.MocaSearchGiftListBean;
import com.kt.android.showtouch.adapter_new.CouponAllListAdapter;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.ApiRecomGiftBean;
import com.kt.android.showtouch.api.bean.ApiUseHistroyBean;
import com.kt.android.showtouch.api.bean.NewMembPointBean;
import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMembListBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.api.handler.MlistPointHandler;
import com.kt.android.showtouch.api.handler.NewMembPointHandler;
import com.kt.android.showtouch.api.handler.RecomGiftHandler;
import com.kt.android.showtouch.api.handler.UsePointHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembNewYnDbColumn;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.manager.StatisticsManager;
import com.kt.android.showtouch.new_bean.CouponAllBean;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BitmapCache;
import unnamed.CloseProgressCallback;
import unnamed.CloseProgressHandler;
import unnamed.CouponGridItemClickListener;
import unnamed.MembershipDetailCouponClickListener;
import unnamed.CouponMessageHandler;
import unnamed.CouponUsedHandler;
import unnamed.CpnIdLogCallback;
import unnamed.CpnListErrorListener;
import unnamed.CpnListResponseListener;
import unnamed.DetailCouponHandler;
import unnamed.DismissProgressCallback;
import unnamed.JsResultConfirmCallback;
import unnamed.OpenMocaActivityCallback;
import unnamed.ProgressDismissHandler;
import unnamed.StampViewUpdateHandler;
import unnamed.StartMocaActivityCallback;

/**
 * Acts as the click listener for every tab and button, and as the delete and close listener for
 * the two barcode popups it opens.
 */
public class MocaMembershipDetailFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, MocaPopupBarcode.DeleteCouponListener,
        MocaPopupBarcodeMembership.DialogCloseListener {

    /**
     * Log tag used by most log calls in this class.
     */
    private final String tag = "MocaMembershipDetailFragment";
    /**
     * Shared instance returned by both newInstance overloads. It survives between screens until
     * resetInstance clears it, so a reused instance keeps its earlier field values, rootView
     * included.
     */
    public static MocaMembershipDetailFragment fragment;


    private RelativeLayout barcodeLayout;
    private RelativeLayout recommendLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout infoLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout mileageLayout;

    private TextView recommendLabel;
    private TextView couponLabel;
    private TextView infoLabel;
    private TextView historyLabel;
    private TextView noticeLabel;
    private TextView mileageLabel;
    private TextView noticeDot;

    private TextView couponCountText;

    private WebView webView;
    private TextView emptyText;
    private ListView listView;
    private ItemListHistoryAdapter historyAdapter;

    private MembDbAdapter membDbAdapter;

    private Context context;

    private String membershipId;
    private String membershipType;
    private MocaConstants constants;
    private MembListBean membershipBean;


    public RequestQueue mRequestQueue;
    private ImageLoader imageLoader;
    private RelativeLayout cardBackground;

    private TextView pointTitleView;
    private TextView pointUnitView;
    private TextView pointValueView;

    private TextView pointDateView;

    private NetworkImageView logoImage;
    private NetworkImageView barcodeImage;
    private Button barcodeButton;

    private RelativeLayout couponDetailLayout;
    private TextView couponNameText;

    private Button listButton;
    private ImageView couponImage;
    private Button couponShareButton;
    private String couponId;
    private String couponTitle;

    /**
     * True while the coupon tab owns the list. callbackApiMlistPoint rebuilds the coupon list
     * after a point refresh only when this is set.
     */
    private boolean isCouponList = false;

    /**
     * Kept across onCreateView calls so that a reused instance can detach its old view from its
     * previous parent.
     */
    private View rootView;
    private ArrayList<Object> cpnList;


    LinearLayout noCardLayout = null;
    public GlobalApps mApps;

    /**
     * Time of the last accepted click, in milliseconds. onClick ignores any click that arrives
     * within 500 ms of it. onCreate also sets it, so clicks in the first half second after
     * creation are dropped.
     */
    public long lasttime = 0;
    /**
     * Its cpn_list is the source of rows for ReLoadCoupon, of the selection in goCoupon and of the
     * count in updateCouponCountView.
     */
    public CouponAllBean couponBean = new CouponAllBean();

    private Button headerButton = null;


    /**
     * These flags are read only when buildController runs, so changing them later does not affect
     * a controller that already exists.
     */
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;


    LinearLayout ixdeDorLayout = null;
    ToggleButton stampTab = null;
    ToggleButton couponTab = null;
    ToggleButton brandTab = null;
    ToggleButton zoneTab = null;

    private CouponAllListAdapter couponAdapter = null;
    /**
     * Holds one of the state constants below. onResume uses it to replay the tab, DialogClose to
     * decide whether to rebuild coupons, callbackApiUsePoint to decide whether to show the empty
     * hint, and the web chrome client to decide whether to reveal the WebView.
     */
    int currentState = 0;
    
    /**
     * Tab identifiers, 0 to 5, used as the case labels in onResume. Because they are compile-time
     * constants, they can appear in a switch.
     */
    private final int stateRecommend = 0;
    private final int stateCoupon = 1;
    private final int stateInfo = 2;
    private final int stateHistory = 3;
    private final int stateNotice = 4;
    private final int stateMileage = 5;
    
    /**
     * Set by showCouponDetail and cleared by every tab switch and by the list button. While it is
     * set, checkMembershipBeforeDownload does not start a save.
     */
    private boolean isCouponDetailShown = false;
    /**
     * LruCache without a sizeOf override counts entries, so at most 100 bitmaps are held.
     * cacheKeys records keys so that callbackApiMlistPoint can evict every entry whose key
     * contains a changed barcode URL. Both are handed out through static getters.
     */
    private LruCache<String, Bitmap> imageCache = new LruCache(100);
    private ArrayList<String> cacheKeys = new ArrayList<String>();
    /**
     * Creates the shared instance only once and then replaces its arguments on every call. Two
     * calls therefore return the same object, carrying the second bundle.
     */
    public static MocaMembershipDetailFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new MocaMembershipDetailFragment();
        }

        fragment.setArguments(bundle);
        Log.d("", "jdoe MocaMembershipDetailFragment");
        return fragment;
    }

    /**
     * Returns the shared instance without touching its arguments, creating it on first use.
     */
    public static MocaMembershipDetailFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipDetailFragment();
        }

        return fragment;
    }

    /**
     * 인스턴스를 리셋함
     */
    public static void resetInstance() {
        // After this runs, the next newInstance call builds a fresh fragment with empty fields.
        if (fragment != null) {
            fragment = null;
        }
    }

    /**
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is used as the context for the whole lifetime. The request queue made here
        // is stopped in onDestroy, and the ImageLoader uses it together with a BitmapCache built
        // around this fragment.
        super.onCreate(savedInstanceState);
        context = getActivity();
        lasttime = System.currentTimeMillis();
        mApps = (GlobalApps)context.getApplicationContext();

        constants = MocaConstants.getInstance(context);

        // The membership ID and TYPE come from the hosting activity's intent, not from the
        // fragment arguments. The notice tab reads ID from the intent again.
        Intent i = ((Activity) context).getIntent();
        mRequestQueue = Volley.newRequestQueue(getActivity());
        mApps.isAccessWidgetDetail = true;
        imageLoader = new ImageLoader(mRequestQueue, new BitmapCache(this));

        membDbAdapter = new MembDbAdapter(context);
        // The database is opened only for this single lookup and is closed straight after it.
        membDbAdapter.open();
        membershipId = i.getStringExtra("ID");
        membershipType  = i.getStringExtra("TYPE");
        Log.d("MocaMembershipDetailFragment", "type : " + membershipType);

        Log.d(tag, " >>>>>>>>>> mApps.isAcessWidget : " + mApps.isAccessWidget);
        Log.d(tag, " >>>>>>>>>> mStrType : " + membershipType);
        // Later code in initViews and in the callbacks dereferences this bean without checking it,
        // so a membership row must exist for the id in the intent.
        membershipBean = membDbAdapter.getMembershipInfo(membershipId);
        membDbAdapter.close();
        Log.d("", "jdoe mId : " + membershipId);
        Log.d("", "jdoe getBar_url : " + (membershipBean.getBar_url() != null ? membershipBean.getBar_url() : ""));
        // Raises the screen to full brightness each time the fragment is created.
        ScreenBrightnessManager brightMgr = new ScreenBrightnessManager(context);
        brightMgr.setMaximumBrightness();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused instance may still have its old root attached to a previous container. It is
        // removed there before a new root is inflated into this field.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {

            rootView = inflater.inflate(R.layout.moca_membarship_detail_fragment, container, false);
            // Publishes the synced "bckock" membership, or null when the user has none. The stamp,
            // coupon, brand and zone toggles read it in onClick before loading their URLs.
            GlobalApps.bccock = getBCKOCK();
            initViews();
        } catch (InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }


    /**
     * Opens the progress dialog and queues a Volley GET for this membership's coupon list.
     * CpnListResponseListener and CpnListErrorListener, each given this fragment, receive the
     * reply.
     */
    public void LoadCpnList() {
        DialogUtil.openProgress(getActivity());

        // Example with id "abc": the URL is the host, then
        // "/nw_moca/coupon/list/membership/abc?cust_id=", then the encrypted customer id.
        String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/list/membership/" + membershipId + "?cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) ;

        Log.d("MocaMembershipDetailFragment", "param:" + param);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(param, null, new CpnListResponseListener(this), new CpnListErrorListener(this));
        mRequestQueue.add(jsObjRequest);
    }


    /**
     * Needs rootView to be inflated and membershipBean to be loaded. It starts the coupon request
     * before finding any views, so the reply can arrive while setup is still running on the main
     * thread only after this method returns.
     */
    private void initViews() {
        Log.d(tag, "[hanacard]mStrId = " + membershipId);


        LoadCpnList();


        noCardLayout = (LinearLayout)rootView.findViewById(R.id.nocard_layout);
        ixdeDorLayout = (LinearLayout)rootView.findViewById(R.id.ixdedor_layout);
        stampTab = (ToggleButton) rootView.findViewById(R.id.stamp_tab);
        couponTab = (ToggleButton) rootView.findViewById(R.id.coupon_tab);
        brandTab = (ToggleButton) rootView.findViewById(R.id.brand_tab);
        zoneTab = (ToggleButton) rootView.findViewById(R.id.zone_tab);
        stampTab.setOnClickListener(this);
        couponTab.setOnClickListener(this);
        brandTab.setOnClickListener(this);
        zoneTab.setOnClickListener(this);
        // Only the "bckock" id shows the strip of four toggles. Every other id shows the no-card
        // layout instead.
        if(membershipId.equals("bckock"))
        {
            noCardLayout.setVisibility(View.GONE);
            ixdeDorLayout.setVisibility(View.VISIBLE);
        }else
        {
            noCardLayout.setVisibility(View.VISIBLE);
            ixdeDorLayout.setVisibility(View.GONE);
        }

        couponCountText = (TextView) rootView.findViewById(R.id.bottom_text_coupon_gcnt);


        cardBackground = (RelativeLayout) rootView.findViewById(R.id.card_img);


        Log.d(tag, "jdoe membBean.getCard_color : " + membershipBean.getCard_color());

        // A background is built only when the layout did not supply one. Color.parseColor accepts
        // forms such as "#RRGGBB" or "#AARRGGBB". For an empty, missing or unparseable card_color
        // the grey 0xff666666 stays, for example when the value is "zzz".
        if (cardBackground.getBackground() == null) {
            GradientDrawable shape = new GradientDrawable();

            if (membershipBean.getCard_color() != null && membershipBean.getCard_color().length() > 0) {
                int color = 0xff666666;  // default color

                try {
                    color = Color.parseColor(membershipBean.getCard_color());
                } catch (Exception e) {
                }
                shape.setColor(color);
            } else {
                shape.setColor(0xff666666); // default color
            }
            // Corners use a 10 dp radius and the outline a 1 dp stroke. The stroke colour
            // #26000000 is black with an alpha of 0x26.
            shape.setCornerRadius(CommonUtil.convertDipsToPixels(context, 10));
            shape.setStroke(CommonUtil.convertDipsToPixels(context, 1), Color.parseColor("#26000000"));

            // setBackground exists from API 16. Older devices fall back to the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                cardBackground.setBackground(shape);
            } else {
                cardBackground.setBackgroundDrawable(shape);
            }
        }

        barcodeLayout = (RelativeLayout) rootView.findViewById(R.id.membership_top_bar_layout);
        barcodeLayout.setOnClickListener(this);
        pointTitleView = (TextView) rootView.findViewById(R.id.point_title);
        pointUnitView = (TextView) rootView.findViewById(R.id.point_unit);
        pointValueView = (TextView) rootView.findViewById(R.id.point_value);

        pointDateView = (TextView) rootView.findViewById(R.id.membership_point_date);

        Log.d("", " jdoe membBean.membBean.getUsepoint()() : " + membershipBean.getUsepoint());
        Log.d("", " jdoe membBean.getPnt_time() : " + membershipBean.getPnt_time());


        long membTime = 0;
        logoImage = (NetworkImageView) rootView.findViewById(R.id.membership_top_logo_image);

        // When chg_day cannot be parsed, the time falls back to the INIT_TIME constant.
        try {
            membTime = Func.getTimeMillisecond(membershipBean.getChg_day());
        } catch (ParseException e) {
            membTime = constants.INIT_TIME;
        }

        Log.d("", " jdoe membBean.getLogo_host() : " + membershipBean.getLogo_host());

        // Takes the logo from the first synced membership whose id matches, joining logo2_host and
        // logo2_url. When no entry matches, no logo is set. GlobalApps.sync_bean must already be
        // filled.
        for(SyncMembListBean bean : GlobalApps.sync_bean.getMemb_list())
        {
            if(bean.getMemb_id().equals(membershipId))
            {
                logoImage.setImageUrl(concatUrl(bean.logo2_host, bean.logo2_url), imageLoader);
                break;
            }
        }


        PointBean bean = null;
        // With a null bean, logPointBean logs the barcode fields stored for the membership.
        logPointBean(bean);

        barcodeImage = (NetworkImageView) rootView.findViewById(R.id.barcode_image);
        // Shows the barcode stored locally first. callbackApiMlistPoint swaps it for the server
        // image when the server's barchg_day differs from the stored one.
        barcodeImage.setImageUrl(concatUrl(membershipBean.getBar_host(), membershipBean.getBar_url()), imageLoader);

        barcodeButton = (Button) rootView.findViewById(R.id.barcode_button);
        barcodeButton.setOnClickListener(this);

        recommendLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_recommend);

        couponLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_coupon);

        infoLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_info);

        historyLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_history);

        noticeLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_notice);

        mileageLayout = (RelativeLayout) rootView
                .findViewById(R.id.relativeLayout_mileage);


        recommendLabel = (TextView) rootView.findViewById(R.id.button_tab_recommend);
        couponLabel = (TextView) rootView.findViewById(R.id.button_tab_coupon);
        infoLabel = (TextView) rootView.findViewById(R.id.button_tab_info);
        historyLabel = (TextView) rootView.findViewById(R.id.button_tab_history);
        noticeLabel = (TextView) rootView.findViewById(R.id.button_tab_notice);
        mileageLabel = (TextView) rootView.findViewById(R.id.button_tab_mileage);
        noticeDot = (TextView) rootView.findViewById(R.id.button_tab_dot);
        
        headerButton = (Button)rootView.findViewById(R.id.header);
        emptyText = (TextView) rootView.findViewById(R.id.list_empty_text);

        recommendLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        mileageLayout.setOnClickListener(this);

        webView = (WebView) rootView.findViewById(R.id.membership_webView);
        // The chrome client hides the WebView while a page is loading and reveals it at 100 %
        // unless the history tab is active. Caching is off, so each tab switch fetches the page
        // again.
        webView.setWebViewClient(new MocaWebViewClient(webView, getActivity()));
        webView.setWebChromeClient(new MocaMembershipWebChromeClient(this));
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // On API 11 and above, the WebView is drawn with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            Func.WebViewSettingAfterLollipop(webView);

        listView = (ListView) rootView.findViewById(R.id.membership_listView);
        historyContainer = (LinearLayout) rootView.findViewById(R.id.membership_listView_container);
        webView.setVisibility(View.VISIBLE);

        // Coupon Detail
        couponDetailLayout = (RelativeLayout) rootView.findViewById(R.id.couponDetailLayout);
        couponNameText = (TextView) rootView.findViewById(R.id.coupon_detail_text);
        listButton = (Button) rootView.findViewById(R.id.list_button);
        couponImage = (ImageView) rootView.findViewById(R.id.coupon_detail_image);
        couponShareButton = (Button) rootView.findViewById(R.id.coupon_share_button);
        listButton.setOnClickListener(this);
        couponShareButton.setOnClickListener(this);
        
        
        // The recommend tab appears only when recom_gift_yn is exactly "Y". A null value hides it.
        if (membershipBean.getRecom_gift_yn() != null && membershipBean.getRecom_gift_yn().equals("Y")) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }


        // Chooses the first tab. For the POINT type, pnt_type "5" asks the server for a point page
        // and opens it as another screen, while other point types open history. Otherwise a
        // recommend flag of "Y" opens recommendations, locally stored coupons open the coupon tab,
        // and with none of these the info page is loaded.
        if (membershipType != null && membershipType.equals("POINT")) {
            //대표이미지 포인트 처리
            if(membershipBean.getPnt_type().equals("5"))
            {
                // This branch leaves currentState at its default of 0, which is stateRecommend, so
                // onResume replays the recommend tab.
                getNewMembPoint();
            }else {
                currentState = stateHistory;
                isCouponList = false;
                Log.d("", "jdoe relativeLayout_history");

                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(true, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);

                webView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.empty_history_list_hint));
                emptyText.setVisibility(View.GONE);

                this.getHistory();
            }
        } else if (membershipBean.getRecom_gift_yn() != null && membershipBean.getRecom_gift_yn().equals("Y")) {
            currentState = stateRecommend;
            recommendLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            setTabSelected(true, recommendLayout, recommendLabel, null);
            setTabSelected(false, couponLayout, couponLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);

            loadRecomGift();
        }

        else {

            CpnDbAdapter cpnAdapter = new CpnDbAdapter(context);

            cpnList = new ArrayList<Object>();

            cpnAdapter.open();
            ArrayList<CpnListBean> coupons = cpnAdapter.getByMembId(membershipBean.getMemb_id());
            cpnAdapter.close();

            // Only the tab and isCouponList are set here. The list itself is drawn when
            // callbackApiMlistPoint or onResume calls showCouponList.
            if (coupons.size() > 0) {
                currentState = stateCoupon;
                //쿠폰리스트
                recommendLayout.setVisibility(View.GONE);

                isCouponList = true;
                emptyText.setText(getString(R.string.empty_coupon_list_hint));
                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(true, couponLayout, couponLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
            } else {
                couponDetailLayout.setVisibility(View.GONE);
                isCouponDetailShown = false;
                currentState = stateInfo;
                isCouponList = false;
                Log.d("", "jdoe relativeLayout_info");
                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(true, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);


                // The parameter is appended with "&", so noti_url is expected to carry a query
                // string already.
                webView.loadUrl(membershipBean.getNoti_url() + "&gps=y");
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        }


        // Runs after the first tab is chosen and re-highlights the coupon tab for point types "2"
        // and "3" without changing currentState. The highlight can therefore differ from the state
        // that onResume later replays. Type "2" shows the mileage tab, type "3" turns the history
        // label into the stamp hint, and any other type hides mileage.
        if (membershipBean.getPnt_type().equals("2")) {
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(true, couponLayout, couponLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);
            mileageLayout.setVisibility(View.VISIBLE);
            mileageLabel.setVisibility(View.VISIBLE);
            mileageLabel.setText(getString(R.string.membership_mileage_hint));
            pointTitleView.setText(getString(R.string.membership_mileage_title));
        } else if (membershipBean.getPnt_type().equals("3")) {
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(true, couponLayout, couponLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);
            historyLabel.setText(getString(R.string.membership_stamp_hint));
            mileageLayout.setVisibility(View.GONE);
            mileageLabel.setVisibility(View.GONE);
            pointTitleView.setText(getString(R.string.membership_mileage_title));
        } else {
            mileageLayout.setVisibility(View.GONE);
            mileageLabel.setVisibility(View.GONE);
            mileageLabel.setText(getString(R.string.membership_stamp_hint));
        }

        // Runs last because it needs the views found above and may start the point request.
        setLayout();
    }

    /**
     * Searches the synced list of the user's memberships for the id "bckock" and returns the first
     * match, or null when the list has none.
     */
    public SyncMyMembBean getBCKOCK()
    {
        for (SyncMyMembBean bean : GlobalApps.sync_bean.getMy_member()) {
            if (bean.getMemb_id().equals("bckock")) {
                return bean;
            }
        }

        return null;

    }

    /**
     * Sets the header and decides per id whether a point request is made. The "bckock" id selects
     * the stamp toggle and posts StampViewUpdateHandler after 500 ms, without a point request. The
     * next two ids show a header text and request points. The id "2b_lcare" only greys and
     * retitles the point views and hides the edit button, "2b_hanatour" hides mileage, and every
     * other id requests points.
     */
    private void setLayout() {
        Log.d(tag, "[setLayout] mStrId:" + membershipId);
        // 수정 버튼
        ((MocaActivity) getActivity()).setHeaderEditButtonVisibility(true);
        // 멤버쉽별 수정버튼 설정
        if(membershipId.equals("bckock"))
        {
            // 바코드 보여주고
            barcodeLayout.setVisibility(View.VISIBLE);
            // The header text and the barcode visibility set below apply only to this id.
            headerButton.setVisibility(View.VISIBLE);
            headerButton.setText("BC\uce74\ub4dc \uc4f0\uba74 \uc2a4\ud0ec\ud504\uac00 \ucf55! \ucf55!");
            barcodeImage.setVisibility(View.GONE);
            barcodeButton.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);


            stampTab.setChecked(true);
            couponTab.setChecked(false);
            brandTab.setChecked(false);
            zoneTab.setChecked(false);

            // The message goes to StampViewUpdateHandler after half a second rather than straight
            // away.
            new StampViewUpdateHandler(this).sendEmptyMessageDelayed(0, 500);
        }else if(membershipId.equals("bctop")|| membershipId.equals("hanacard"))
        {
            // The header text depends on which of the two ids matched. The first uses an inline
            // literal and the second a string resource.
            String strHeader = "";
            if (membershipId.equals("bctop"))
                strHeader = "\ud3ec\uc778\ud2b8\uc758 \uc911\uc2ec BC\uce74\ub4dc TOP\ud3ec\uc778\ud2b8";
            else if (membershipId.equals("hanacard")) {
                strHeader = getResources().getString(R.string.membership_hanacard_header);
            }
            // 바코드 보여주고
            barcodeLayout.setVisibility(View.VISIBLE);
            headerButton.setVisibility(View.VISIBLE);
            headerButton.setText(strHeader);
            barcodeImage.setVisibility(View.GONE);
            barcodeButton.setVisibility(View.GONE);

            // 다른사업자는  API 처리후 포인트처리 하도록
            loadApiMlistPoint();
        }
        else if(membershipId.equals("2b_lcare"))
        {
            // 색상과 제목(가용포인트) 변경
            pointUnitView.setTextColor(0xff999999);
            // The four point views are set to the fixed grey 0xff999999, which replaces any card
            // font colour.
            pointTitleView.setTextColor(0xff999999);
            pointValueView.setTextColor(0xff999999);
            pointDateView.setTextColor(0xff999999);

            pointTitleView.setText("\uac00\uc6a9\ud3ec\uc778\ud2b8");
            historyLabel.setText(getString(R.string.membership_history_title_display));
            ((MocaActivity) getActivity()).setHeaderEditButtonVisibility(false);
        } else if(membershipId.equals("2b_hanatour"))
        {
            mileageLayout.setVisibility(View.GONE);
        }
        else{
            loadApiMlistPoint();
        }

    }

    /**
     * 드래그 정렬 리스트용 컨트롤러 생성
     * @param dslv
     * @return
     */
    public DragSortController buildController(DragSortListView dslv) {
        // Builds a controller whose remove and sort switches copy the current values of
        // removeEnabled and sortEnabled. Tapping the view with id click_remove on a row removes
        // that row.
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        return controller;
    }

    /**
     * A selected tab gets the "on" background with bold #FF8AC5C3 text. An unselected tab gets the
     * plain background with normal #FF999999 text. Callers set all tabs on each switch so that
     * exactly one looks active.
     */
    private void setTabSelected(boolean isSelected, RelativeLayout view, TextView textView, View arrow) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.background_bottom_function_bg_on);
            textView.setTextColor(Color.parseColor("#FF8AC5C3"));
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            view.setBackgroundResource(R.drawable.background_bottom_function_bg);
            textView.setTextColor(Color.parseColor("#FF999999"));
            textView.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Shows the membership barcode popup as a child dialog. This fragment is registered for its
     * dismissal, so DialogClose runs when it closes.
     */
    public void goBarcodePopMembership(String memb_id) {
        DialogFragment fragment;
        fragment = MocaPopupBarcodeMembership.newInstance(imageLoader, memb_id);
        ((MocaPopupBarcodeMembership) fragment).setOnDismiss(this);
        fragment.show(getChildFragmentManager(), "dialog");
    }


    @Override
    public void onClick(View view) {
        // Debounce example: with lasttime at 10,000, a click at 10,300 is ignored, while a click
        // at 10,600 is handled and moves lasttime to 10,600.
        if (System.currentTimeMillis() - lasttime < 500)
            return;
        lasttime = System.currentTimeMillis();
        // Every accepted click hides the list and the history container first, so each branch
        // below has to show again whatever it needs.
        listView.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);

        if (view == barcodeButton) {
            // 팝업
            Log.d("", "jdoe button_detail");

            // The barcode button does nothing for the "bckock" id.
            if(membershipId.equals("bckock"))
            {
                ;
            }
            else{
                goBarcodePopMembership(membershipId);
            }
        } else if (view == recommendLayout) {
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;

            isCouponList = false;
            Log.d("", "jdoe relativeLayout_recommend");

            currentState = stateRecommend;
            setTabSelected(true, recommendLayout, recommendLabel, null);
            setTabSelected(false, couponLayout, couponLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);


            webView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            // The request is sent before the empty-text hint is set. callbackRecomGift decides
            // later whether the hint or the list is shown.
            loadRecomGift();

            emptyText.setVisibility(View.GONE);
            emptyText.setText(getString(R.string.empty_recomm_list_hint));
        } else if (view == couponLayout) {
            webView.setVisibility(View.GONE);
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;
            currentState = stateCoupon;

            Log.d("", "jdoe relativeLayout_coupon");

            isCouponList = true;
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(true, couponLayout, couponLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);

            listView.setVisibility(View.GONE);
            emptyText.setText(getString(R.string.empty_coupon_list_hint));
            emptyText.setVisibility(View.GONE);
            // Builds a fresh adapter from couponBean each time the coupon tab is opened.
            showCouponList();
        }  else if (view == mileageLayout) {
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;
            currentState = stateMileage;

            Log.d("", "jdoe relativeLayout_mileage");

            isCouponList = false;
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(false, couponLayout, couponLabel, null);
            setTabSelected(true, mileageLayout, mileageLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);

            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            // The mileage page URL is built from the encrypted customer id and the membership id.
            // The chrome client reveals the WebView once loading finishes.
            webView.loadUrl(MocaNetworkConstants.Url.getMileage(AES256Cipher.getAesMsg(constants.CUST_ID), membershipId));
        }  else if (view == infoLayout) {
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;
            currentState = stateInfo;

            isCouponList = false;
            Log.d("", "jdoe relativeLayout_info");
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(false, couponLayout, couponLabel, null);
            setTabSelected(true, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(false, noticeLayout, noticeLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);

            webView.loadUrl(membershipBean.getNoti_url() + "&gps=y");
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else if (view == historyLayout) {
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;

            // Type "5" does not switch tabs. It requests the external point page, and currentState
            // and the highlight stay as they were.
            if(membershipBean.getPnt_type().equals("5")) {
                getNewMembPoint();
            }
            else {
                currentState = stateHistory;
                isCouponList = false;
                Log.d("", "jdoe relativeLayout_history");

                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(true, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);


                webView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.empty_history_list_hint));
                emptyText.setVisibility(View.GONE);

                this.getHistory();
            }
        } else if (view == noticeLayout) {
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;
            currentState = stateNotice;

            isCouponList = false;
            Log.d("", "jdoe relativeLayout_notice");
            setTabSelected(false, recommendLayout, recommendLabel, null);
            setTabSelected(false, couponLayout, couponLabel, null);
            setTabSelected(false, infoLayout, infoLabel, null);
            setTabSelected(false, historyLayout, historyLabel, null);
            setTabSelected(true, noticeLayout, noticeLabel, null);
            setTabSelected(false, mileageLayout, mileageLabel, null);


            // Uses the ID extra of the activity's intent, which is the value onCreate stored in
            // membershipId.
            webView.loadUrl(MocaNetworkConstants.Url.MEMBERSHIP_NOTI + "?"
                    + "memb_id=" + getActivity().getIntent().getStringExtra("ID"));
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else if (view == barcodeLayout) {

            // 팝업
            if(membershipId.equals("bckock"))
            {
                ;
            }
            else
                goBarcodePopMembership(membershipId);

        } else if (view == listButton) {
            // Closes the coupon detail overlay and brings the list back.
            couponDetailLayout.setVisibility(View.GONE);
            isCouponDetailShown = false;
            listView.setFocusable(true);
            listView.setVisibility(View.VISIBLE);
        } else if(view == couponShareButton) {
            // Sharing opens MocaActivity with FLAG 42 and the couponId and couponTitle that
            // showCouponDetail last stored. For "bckock" it does nothing.
            if(isBCkock(membershipId))
            {
                ;
            }else {
                Intent intent = new Intent(getActivity(), MocaActivity.class);
                intent.putExtra("FLAG", 42);
                intent.putExtra("ID", couponId);
                intent.putExtra("TITLE", couponTitle);
                intent.putExtra("TYPE", "COUPON");
                startActivity(intent);
            }

        }
        else if(view.getId() == R.id.stamp_tab)
        {
            // The four toggles behave like a radio group: each click checks one and unchecks the
            // other three. A URL is loaded only when the "bckock" membership exists and its
            // matching check method accepts the URL.
            stampTab.setChecked(true);
            couponTab.setChecked(false);
            brandTab.setChecked(false);
            zoneTab.setChecked(false);

            if( webView != null && GlobalApps.bccock!=null && GlobalApps.bccock.checkStampViewUrl()) {
                webView.loadUrl(GlobalApps.bccock.getStamp_view_url());
            }
        }else if(view.getId() == R.id.coupon_tab)
        {
            stampTab.setChecked(false);
            couponTab.setChecked(true);
            brandTab.setChecked(false);
            zoneTab.setChecked(false);

            if( webView != null && GlobalApps.bccock!=null && GlobalApps.bccock.checkCouponViewUrl()) {
                webView.loadUrl(GlobalApps.bccock.getCoupon_view_url());
            }
        }else if(view.getId() == R.id.brand_tab)
        {
            stampTab.setChecked(false);
            couponTab.setChecked(false);
            brandTab.setChecked(true);
            zoneTab.setChecked(false);

            if( webView != null && GlobalApps.bccock!=null && GlobalApps.bccock.checkBrandViewUrl()) {
                webView.loadUrl(GlobalApps.bccock.getBrand_view_url());
            }
        }else if(view.getId() == R.id.zone_tab)
        {
            stampTab.setChecked(false);
            couponTab.setChecked(false);
            brandTab.setChecked(false);
            zoneTab.setChecked(true);

            if( webView != null && GlobalApps.bccock!=null && GlobalApps.bccock.checkZoneViewUrl()) {
                webView.loadUrl(GlobalApps.bccock.getZone_view_url());
            }
        }
    }

    /**
     * Adds thousands separators to a whole number, for example "1234567" becomes "1,234,567". An
     * empty string returns "", and text that Long.parseLong cannot read throws
     * NumberFormatException.
     */
    public String makeStringComma(String str) {
        if (str.length() == 0)
            return "";
        long value = Long.parseLong(str);
        DecimalFormat format = new DecimalFormat("###,###");
        return format.format(value);
    }







    /**
     * Wraps the history list and is shown only when the history reply holds entries.
     */
    private LinearLayout historyContainer;

    /**
     * 포인트 사용내역 정보 요청
     */
    public void getHistory() {
        // UsePointHandler is built with this fragment and the reply bean class, and
        // MocaVolleyManager delivers the reply to it through a Handler.
        UsePointHandler handler = new UsePointHandler(this, ApiUseHistroyBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));

        if(new CheckNetwork(context).checkNetwork()){
            // A message is queued to ProgressDismissHandler 5000 ms later, before the progress
            // dialog opens. It is queued whether or not the reply arrives first.
            new ProgressDismissHandler(this).sendEmptyMessageDelayed(0, 5000);

            try {
                DialogUtil.openProgress(context);
                manager.setApiUri("/wallets/mlist_pntuse.php?").appendParam("memb_id", membershipBean.getMemb_id()).read();
            } catch (Exception e) {
                DialogUtil.closeProgress();
                listView.setVisibility(View.GONE);
            }
        }
        // 네트워크 연결이 없을 때
        else{
            listView.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 포인트 사용내역 정보 콜백
     *
     * @param bean
     */
    public void callbackApiUsePoint(ApiUseHistroyBean bean) {
        // Closes the progress dialog before looking at the result, so it closes for every reply,
        // including a null one.
        DialogUtil.closeProgress();

        if(bean != null) {
            //포인트 사용내역 정보가 없는 경우
            if (bean.getCnt().equals("0")){
                listView.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);

                if(!isBCkock(membershipId)&&currentState ==stateHistory) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }else{
                historyContainer.setVisibility(View.VISIBLE);
                ArrayList<ApiUseHistroyBean.UsePointList> points;
                points = bean.getList();
                // The list becomes visible only for retcode "OK" with a non-empty points list. Any
                // other reply still installs an adapter over the returned points but keeps the
                // list hidden.
                if (bean.getRetcode() != null && bean.getRetcode().equals("OK") && !bean.getCnt().equals("0")) {
                    historyAdapter = new ItemListHistoryAdapter(context, points, "memb");
                    listView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();
                    //포인트 사용내역 리스트 처리.
                    if (points.size() == 0 ) {

                        Log.d(tag,"size 0");
                        listView.setVisibility(View.GONE);

                    }else {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
                //응답이 정상이 아닌 경우
                else
                {
                    historyAdapter = new ItemListHistoryAdapter(context, points, "memb");
                    listView.setAdapter(historyAdapter);
                    historyAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.GONE);
                    Log.d(tag, "null ");
                }
                // Removes the coupon item-click listener that showCouponList may have set, so
                // history rows do not react to taps.
                listView.setOnItemClickListener(null);
            }
        }else{
            listView.setOnItemClickListener(null);
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * 포인트 사용내역 정보 에러 콜백
     *
     */
    public void errorApiDataSync() {
        Log.d(tag," >>>> errorApiDataSync()");
        DialogUtil.closeProgress();
        listView.setVisibility(View.GONE);
        // The alert is built on the application context, and its Handler runs
        // CloseProgressCallback with this fragment.
        String strErrorMsg = mApps.getResources().getString(R.string.diaog_sync_sorry);
        DialogUtil.alert(mApps.getApplicationContext() , "", strErrorMsg, new Handler(new CloseProgressCallback(this)));
    }




    /**
     * 포인트 정보 요청
     */
    public void loadApiMlistPoint() {
        // No progress dialog is opened for this request. A failure while building it is only
        // logged, and then no callback runs.
        MlistPointHandler handler = new MlistPointHandler(this, PointBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));
        StatisticsManager sm = new StatisticsManager(context);

        CheckNetwork cn = new CheckNetwork(context);
        if(cn.checkNetwork()){
            try {
                // Sends the statistics access string with the membership id. callbackApiMlistPoint
                // clears that string after a successful reply.
                manager.setApiUri("/wallets/mlist_point.php?").appendParam("access_str", sm.getParam())
                        .appendParam("memb_id", membershipBean.getMemb_id()).readEnCustId();
            } catch (Exception e) {
                Log.e(tag, "loadApiMlistPoint fail");
            }
        }

    }
    /**
     * 포인트 정보 콜백
     *
     */
    public void callbackApiMlistPoint(PointBean bean) {
        // On a reply with retcode "OK", it updates the notice dot, the point text and the barcode
        // image, stores the point and time, rebuilds coupons when needed and asks the widget to
        // refresh. For any other reply or a null bean, it shows the locally stored point instead.
        Log.d(tag,"callbackApiPoint: " + bean );
        String mStrPoint = "";
        if (bean != null && bean.getRetcode() != null && "OK".equals(bean.getRetcode())) {
            StatisticsManager sm = new StatisticsManager(context);
            // The statistics parameters are cleared once the server has accepted them.
            sm.clearParam();
            Log.d(tag, "point : " + bean.getTotcpn_cnt());
            //소식 NEW 표시 보유상태 업데이트
            Log.d(tag, "newYN : " + bean.getNewYn());

            MembNewYnDbAdapter adapter = new MembNewYnDbAdapter(context);


            PointBean p = bean;
            logPointBean(p);

            // The notice dot is decided in three steps. Only the last step sets the final value,
            // except when an exception cuts the sequence short.
            String showNotice = "";
            try {

                adapter.open();
                String time = adapter.getNewYn(membershipBean.getMemb_id()).getNewYn();
                showNotice = adapter.getNewYn(membershipBean.getMemb_id()).getNoticeYn();
                Log.d(tag, "get time : " + time);
                Log.d(tag, "get db notice : " + showNotice);


                // First guess: "Y" when no notice flag is stored and the server sent a non-empty
                // newYn. Otherwise "N".
                if(showNotice == null && !bean.getNewYn().equals("")){
                    showNotice = "Y";
                }else{
                    showNotice = "N";
                }


                // With no stored row and a first guess of "Y", a row is inserted and NEW_YN is
                // then overwritten with "135", the three digits joined as text. This makes the
                // comparison below see a change. For example, a server value "7" then differs from
                // "135", so the dot is shown and "7" is stored.
                if(time == null && !showNotice.equals("N") )
                {
                    Log.d(tag, "time is null");
                    adapter.execSQL(MembNewYnDbColumn.TbMembNewYn.insertSql(bean.getNewYn(), "Y", membershipBean.getMemb_id()));
                    adapter.updateMembNewYn("NEW_YN", String.valueOf(1) + String.valueOf(3) + String.valueOf(5), membershipBean.getMemb_id());
                    time = adapter.getNewYn(membershipBean.getMemb_id()).getNewYn();
                    showNotice = "Y";
                }else{
                    if(bean.getNewYn().equals(""))
                    {
                        showNotice = "N";
                    }
                }

                Log.d(tag, "time : " + time);
                // Final rule: the dot shows only when the server value is non-empty and differs
                // from the stored NEW_YN. The new value is then saved, so a second reply carrying
                // the same "7" hides the dot.
                if(!bean.getNewYn().equals("") && !bean.getNewYn().equals(time) )
                {
                    adapter.updateMembNewYn("NEW_YN", bean.getNewYn(), membershipBean.getMemb_id());
                    adapter.updateMembNewYn("NOTICE_YN", "Y", membershipBean.getMemb_id());
                    showNotice = "Y";
                }else{
                    showNotice = "N";
                }

            }catch(Exception e){
                // An exception, for example when getNewYn returns no row, skips the remaining
                // steps. The dot then follows whatever showNotice held at that moment.
                Log.e(tag, "[callbackApiMlistPoint] Exception " + e);
            }finally{
                // The database is closed and the dot is updated even when an exception was thrown.
                adapter.close();
                Log.d(tag, "notice : " + showNotice);
                if(showNotice != null && showNotice.equals("Y")) {
                    noticeDot.setVisibility(View.VISIBLE);
                }
                else{
                    noticeDot.setVisibility(View.GONE);
                }
                }

            mStrPoint = bean.getTotcpn_cnt();
            Log.d(tag, "mStrPoint : " + mStrPoint);

            // Without a point value, the method returns early, which also skips the barcode
            // refresh, the database update, the coupon rebuild and the widget broadcast.
            if (mStrPoint == null) {
                return;
            }

            try {

                // Point types "1" and "4" show the use-point header and unit. Type "5" only
                // relabels history. Any other type shows the point header with an empty unit.
                if (membershipBean != null && membershipBean.getPnt_type() != null
                        && (membershipBean.getPnt_type().equals("1")
                        || membershipBean.getPnt_type().equals("4"))) {
                    String pointHeader = getResources().getString(R.string.membership_use_point_header);
                    String pointUnit = getResources().getString(R.string.membership_use_point_unit);

                    setPointInfo(pointHeader, pointUnit, Func.toMoneyType(mStrPoint));
                } else if (membershipBean != null && membershipBean.getPnt_type() != null && membershipBean.getPnt_type().equals("5"))
                {
                    historyLabel.setText(getString(R.string.membership_history_title_display));
                }else {
                    String pointHeader = getResources().getString(R.string.membership_point_header);
                    setPointInfo(pointHeader, "", Func.toMoneyType(mStrPoint));
                }
            }catch (Exception e){
                Log.e(tag, "[callbackApiMlistPoint] Exception " + e);
            }

            // Re-reads the stored barchg_day so that it can be compared with the server's value.
            MembDbAdapter pntChgAdapter = new MembDbAdapter(context);
            pntChgAdapter.open();
            MembListBean membBean = pntChgAdapter.getMembershipInfo(membershipBean.getMemb_id());
            String barchg_day = membBean.getBarchg_day();
            pntChgAdapter.close();

            // The barcode is refreshed only when the server sent a url, a host and barchg_day, and
            // the date parses. When barchg_day differs from the stored one, every cache key
            // containing the new host plus url is evicted, the image is reloaded and the host and
            // url are saved locally.
            if (bean != null && bean.getUrl() != null && bean.getHost() != null && bean.getBarchg_day() != null ) {
                Log.d(tag, "[showMemberShipInfo]barchg_day : " + barchg_day);
                Log.d(tag, "[showMemberShipInfo]bean.getBarchg_day() : " + bean.getBarchg_day());
                long membTime = constants.INIT_TIME;

                try {
                    Func.getTimeMillisecond(bean.getBarchg_day());
                    Log.d(tag, "[showMemberShipInfo]bean.getBarchg_day() : " + bean.getBarchg_day());
                    Log.d(tag, "[showMemberShipInfo]barchg_day : " + barchg_day);
                    if(!bean.getBarchg_day().equals(barchg_day)) {

                        for(int i = 0; i < cacheKeys.size(); i++) {
                            // Host and url come from getImageHost and getImageUrl, which prefer
                            // image_host and image_url when these are not blank.
                            if (cacheKeys.get(i).contains(concatUrl(getImageHost(bean), getImageUrl(bean)))) {
                                Log.d(tag, "[showMemberShipInfo]mCacheKeyArray.get(i) : " + cacheKeys.get(i));
                                Log.d(tag, "[showMemberShipInfo]isCached = " + (imageCache.get(cacheKeys.get(i)) != null));

                                imageCache.remove(cacheKeys.get(i));
                                Log.d(tag, "[showMemberShipInfo]isCached = " + (imageCache.get(cacheKeys.get(i)) != null));
                            }
                        }

                        barcodeImage.setImageUrl(concatUrl(getImageHost(bean), getImageUrl(bean)), imageLoader);
                        saveBarcodeInfo(bean);

                    }
                }catch(Exception e){
                    Log.e(tag, "[callbackApiMlistPoint] Exception " + e);
                }

            }

            // Preloads the large image with the parsed barchg_day as its cache time. Any exception
            // here is ignored.
            if (bean != null && bean.getBig_url() != null && bean.getHost() != null && bean.getBarchg_day() != null ) {
                long membTime = constants.INIT_TIME;
                try {
                    membTime = Func.getTimeMillisecond(bean.getBarchg_day());
                    MocaVolleyImageLoader imgLoad = new MocaVolleyImageLoader(getActivity());

                    if(bean.getDchg_day() != barchg_day) {
                        imgLoad.loadImage(bean.getImage_host(), bean.getImage_url(), membTime, 0, 0);
                    }
                }catch (Exception e){
                }
            }

            // Type "5" shows no point or date on the card and stores nothing.
            if(!membershipBean.getPnt_type().equals("5"))
            {

                String mStrDate = bean.getPnt_time();
                if (mStrDate != null && mStrDate.length() > 0) {

                    pointDateView.setText(mStrDate);
                    try
                    {
                        // The date and title use the card's font colour. When the colour is
                        // missing or cannot be parsed, they fall back to 0xffdddddd.
                        pointTitleView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
                        pointDateView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
                    } catch (Exception e)
                    {
                        pointTitleView.setTextColor(0xffdddddd);
                        pointDateView.setTextColor(0xffdddddd);
                    }
                }

                MembDbAdapter pntAdapter = new MembDbAdapter(context);
                pntAdapter.open();
                // Integer.parseInt requires the point to be a plain integer that fits an int,
                // without separators.
                pntAdapter.updatePoint(membershipBean.getMemb_id(), Integer.parseInt(mStrPoint));
                pntAdapter.updatePntTime(membershipBean.getMemb_id(), mStrDate);
                pntAdapter.close();
            }

            Log.d(tag,"isShowCpnList");
            // The coupon list is rebuilt only when the coupon tab had set isCouponList.
            if(isCouponList) showCouponList();

            // 위젯 업데이트 요청
            if(getActivity() != null){
                // The broadcast carries a permission string, so only receivers that hold that
                // permission get the widget update request.
                Intent i = new Intent("com.kt.android.showtouch.receiver.UPDATE_WIDGET");
                getActivity().sendBroadcast(i, "com.kt.android.showtouch.MOCA_BROADCAST");
            }

        } else {
            mStrPoint = "";

            String type;
            // The unit letter is "P" for point types "1" and "4" and "M" for every other type.
            if (membershipBean.getPnt_type().equals("1")
                    || membershipBean.getPnt_type().equals("4"))
                type = "P";
            else
                type = "M";

            if(!membershipBean.getPnt_type().equals("5")) {
                String pointHeader = getResources().getString(R.string.membership_use_point_header);
                // Shows the point last saved for this membership, together with its refresh time.
                String point = Func.toMoneyType(membershipBean.getSavepoint());
                setPointInfo(pointHeader, type, point);

                String mStrDate = membershipBean.getRefreshTime();
                if (mStrDate != null && mStrDate.length() > 0)
                {

                    pointDateView.setText(mStrDate);

                    try {
                        pointDateView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
                        pointTitleView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
                    } catch (Exception e) {
                        pointDateView.setTextColor(0xffdddddd); //default color
                        pointTitleView.setTextColor(0xffdddddd);
                    }
                }
                // The server message is shown as a toast only when a bean arrived. A null reply
                // shows no toast.
                if (bean != null) {
                    Toast.makeText(context, bean.getRetmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 포인트 정보 에러 콜백
     *
     */
    public void errorApiMlistPoint() {
        Log.d(tag,"errorApiMlistPoint()");
        // Closes the progress dialog even though loadApiMlistPoint never opened one.
        DialogUtil.closeProgress();
        DialogUtil.alert(context, R.string.server_communication_error);
    }

    /**
     * 포인트 정보 화면에 표시
     *
     */
    public void setPointInfo(String pointHeader, String pointUnit, String point) {
        // For "bckock", only the title changes: the point is placed between two fixed text parts,
        // and the header and unit are ignored.
        if (membershipId.equals("bckock")) {

            pointTitleView.setText("\uc801\ub9bd \uc2a4\ud0ec\ud504 : " + point+"\uac1c");

        } else {

            // The header goes into pointTitleView, the amount into pointUnitView and the unit into
            // pointValueView. Both of the last two use the card font colour, with 0xffdddddd as
            // the fallback.
            pointTitleView.setText(pointHeader);
            try {
                pointValueView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
                pointUnitView.setTextColor(Color.parseColor(membershipBean.getFont_color()));
            } catch (Exception e) {
                pointValueView.setTextColor(0xffdddddd);
                pointUnitView.setTextColor(0xffdddddd);
            }
            pointUnitView.setText(point);
            Log.d(tag,"unitType : "+pointHeader);
            Log.d(tag,"unit : "+pointUnit);
            Log.d(tag,"value : "+point);
            try {
                //단위
                pointValueView.setText(pointUnit);
            }catch (Exception e){
                Log.e(tag, "[setPointInfo] Exception " + e);
            }
        }
    }

    /**
     * Creates a new adapter on each call, fills it through ReLoadCoupon, sets the coupon
     * item-click listener and then sets the count badge and visibility in updateCouponCountView.
     */
    private void showCouponList() {

        isCouponList = true;

        couponAdapter = new CouponAllListAdapter(getActivity(), imageLoader);
        listView.setAdapter(couponAdapter);
        couponAdapter.setOnClickListener(new MembershipDetailCouponClickListener(this));
        ReLoadCoupon();

        listView.setOnItemClickListener(itemClickListener);
        couponAdapter.notifyDataSetChanged();

        updateCouponCountView();
    }


    /**
     * Static entry point so that helper classes outside this one can start the private download
     * confirmation.
     */
    public static void downloadCoupon(MocaMembershipDetailFragment fragment, String id){
        fragment.confirmCouponDownload(id);
    }

    /**
     * getMymemb returns text of the form "memb_id,name". For example "abc,Card" yields the id
     * "abc" and the prompt "Card" followed by the two alert strings. Any failure, such as no row
     * or fewer than two parts, leaves memb_id null, and the coupon is then saved straight away.
     */
    private void confirmCouponDownload(final String id){
        MembDbAdapter db = null;
        String name = null;
        String memb_id = null;

        try {
            db = new MembDbAdapter(getActivity());
            db.open();
            String value = null;

            value = db.getMymemb(id);
            String[] arrays = value.split(",");

            memb_id = arrays[0];
            name = arrays[1];

        } catch (Exception e) {}
        finally{
            db.close();
        }

        if(memb_id != null) {
            String message = name + " " + getResources().getString(R.string.coupon_download_first_alert)
                    + "\n" + getResources().getString(R.string.coupon_download_alert);

            // The confirm dialog's Handler runs StartMocaActivityCallback with this fragment and
            // the membership id.
            DialogUtil.confirm(getActivity(), message, new Handler(new StartMocaActivityCallback(MocaMembershipDetailFragment.this, memb_id)));
        }else{
            saveCoupon(id);
        }
    }


    /**
     * Requests that the coupon be saved to the user's coupons. Exceptions are swallowed, and
     * callbackApiCpnMysave or errorApiCpnMysave receive the reply through CpnMysaveHandler.
     */
    private void saveCoupon(String cpn_id){

        CpnMysaveHandler handler = new CpnMysaveHandler(MocaMembershipDetailFragment.this, ApiCpnMysaveBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(getActivity(), new Handler(handler));
        try {
            manager.clearParams().setApiUri("/app_nw/cpn_mysave.php?").appendParam("cpn_id", cpn_id).read();
        } catch (Exception e) {}
    }

    /***
     * 쿠폰 다운로드
     * @param bean
     */
    public void callbackApiCpnMysave(ApiCpnMysaveBean bean){
        // On "OK", it looks up the downloaded coupon id in the returned list. At the first match
        // it writes a USIM string longer than 10 characters to the USIM, stores the coupon as the
        // user's own and redraws the list. Any other retcode shows the server message, or a
        // generic apology when the message is empty.
        Log.d(tag, "end call bck here");
        DialogUtil.closeProgress();

        if(bean.getRetcode() != null && bean.getRetcode().equals("OK")) {

            String id = bean.getCpn_id();

            ArrayList<SyncMyCpnBean> list = (ArrayList) bean.getMy_cpn();

            Log.d(tag, "SyncMyCpnBean size:" + list.size());

            for (SyncMyCpnBean cpn : list) {

                if (cpn.getCpn_id().equals(id)) {


                    if(cpn.getUsim_str().length() > 10)
                    {
                        UsimManager.writeCoupon(cpn.getUsim_str());
                    }
                    saveMyCoupon(cpn);

                    // Redrawing here assumes that couponAdapter already exists, which
                    // showCouponList ensures.
                    ReLoadCoupon();

                    break;
                }
            }
            return;
        }

        String strDialogMessage = null;

        if(bean.getRetmsg() != null && bean.getRetmsg().length() > 0) {
            strDialogMessage = bean.getRetmsg();
        } else {
            strDialogMessage = getString(R.string.diaog_sync_sorry);
        }

        showAlertMessage(strDialogMessage);
    }

    public void errorApiCpnMysave(){
        DialogUtil.closeProgress();
        showAlertMessage(getString(R.string.diaog_sync_sorry));
    }

    /**
     * The alert's Handler runs DismissProgressCallback with this fragment.
     */
    private void showAlertMessage(String message) {
        DialogUtil.alert(getActivity(), "", message, new Handler(new DismissProgressCallback(this)));
    }

    // 내 쿠폰으로 저장
    private void saveMyCoupon(SyncMyCpnBean bean) {

        // The coupon is appended to the in-memory GlobalApps list before the database write.
        // ReLoadCoupon therefore marks it as owned even when the write fails. Any exception ends
        // the method silently, and the database is still closed.
        CpnDbAdapter db = new CpnDbAdapter(getActivity());

        try {
            HashMap<String, String> map = new HashMap<String, String>();
            //db에 my_yn 값 추가
            map.put("my_yn", "Y");
            map.put("barcode", bean.getBarcode());
            map.put("my_sday", bean.getSday());
            map.put("my_eday", bean.getEday());
            map.put("img_host", bean.getImg_host());
            map.put("img_url", bean.getImg_url());
            map.put("barchg_day", bean.getBarchg_day());
            map.put("usim_str", bean.getUsim_str());


            Log.d(tag, "id:" + bean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

            GlobalApps.sync_bean.addMy_cpn(bean);

            Log.d(tag, "id:" + bean.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());

            db.open();
            // The sequence is shifted before the row is updated, in that order.
            db.shiftSeq("TbCpn");
            db.updateQuery(map, bean.getCpn_id());

            Toast.makeText(getActivity(), getResources().getString(R.string.mini_coupon_message), Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            return;
        }finally {
            db.close();
        }
    }


    @Override
    public void onDelete(String id) {
        // Passes the deleted id to CouponUsedHandler by sending it an empty message.
        new CouponUsedHandler(this, id).sendEmptyMessage(0);
    }
    /**
     * 쿠폰리스트에 보이기
     * ReLoadCoupon
     */
    public void ReLoadCoupon() {

        // Rebuilds all adapter rows from couponBean.cpn_list. Each date must have at least 8
        // characters and is split 4-2-2, so "12345678" becomes "1234.56.78". Status is 2 when the
        // user already owns the coupon id and 1 otherwise. couponAdapter must already exist.
        Log.d(tag, "cpn_size" + GlobalApps.sync_bean.getMy_cpn().size());
        couponAdapter.mItems.clear();
        for(int i=0;i<couponBean.cpn_list.size();i++) {
            Cpn_list cpn = couponBean.cpn_list.get(i);
            String sday = cpn.val_sday.substring(0, 4)+"."+cpn.val_sday.substring(4, 6)+"."+cpn.val_sday.substring(6, 8);
            String eday = cpn.val_eday.substring(0, 4)+"."+cpn.val_eday.substring(4, 6)+"."+cpn.val_eday.substring(6, 8);
            ArrayList<SyncMyCpnBean> list = GlobalApps.sync_bean.getMy_cpn();
            int status = 1;
            for (SyncMyCpnBean c : list) {

                if (c.getCpn_id().equals(cpn.cpn_id)) {
                    // 내 쿠폰으로 보유 중
                    status = 2;
                    break;
                }
            }

            // The image address is m_host and m_url joined directly, with no separator.
            couponAdapter.addItem(new CouponAllListData(cpn.cpn_id,
                    cpn.m_host+cpn.m_url,
                    "barcode", cpn.use_name, "", cpn.name, sday + "~" + eday,
                    status));
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the chosen coupon and the user's owned copy, or null, in static GlobalApps fields
     * before starting the next screen. The customer id "NEW" opens FLAG 1. Otherwise an owned
     * coupon opens FLAG 21 and an unowned one FLAG 22. Errors such as a bad position are only
     * logged.
     */
    public void goCoupon(int position){
        try {
            GlobalApps mApps = (GlobalApps) getActivity().getApplicationContext();
            GlobalApps.cpn_item = couponBean.cpn_list.get(position);
            GlobalApps.my_cpn = null;
            for (SyncMyCpnBean cpn : GlobalApps.sync_bean.getMy_cpn()) {
                if (cpn.getCpn_id().equals(GlobalApps.cpn_item.cpn_id)) {
                    GlobalApps.my_cpn = cpn;
                    break;
                }
            }

            String user_id = AES256Cipher.getAesMsg(constants.CUST_ID);
            if (!user_id.equals("NEW")) {
                if (GlobalApps.my_cpn == null) {
                    Intent i = new Intent(getActivity(), MocaActivity.class);
                    i.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                    i.putExtra("TITLE", GlobalApps.cpn_item.use_name);
                    i.putExtra("FLAG", 22);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), MocaActivity.class);
                    i.putExtra("ID", GlobalApps.cpn_item.cpn_id);
                    i.putExtra("TITLE", GlobalApps.cpn_item.use_name);
                    i.putExtra("FLAG", 21);
                    startActivity(i);
                }
            } else {
                Intent i = new Intent(getActivity(), MocaActivity.class);
                i.putExtra("FLAG", 1);
                getActivity().startActivity(i);
            }
        }catch (Exception e)
        {
            Log.d(tag, "e:"+e.toString());

        }

    }
    /**
     * Shows the coupon barcode popup as a child dialog and registers this fragment so that
     * onDelete is called.
     */
    public void goBarcodePop(String id, String host, String barcode, String memo_flag) {
        DialogFragment fragment;
        fragment = MocaPopupBarcode.newInstance(imageLoader, host, barcode, memo_flag, id);
        ((MocaPopupBarcode) fragment).setOnDeleteCouponHandler(this);
        fragment.show(getChildFragmentManager(), "dialog");
    }
    /**
     * Requests the recommended gifts. callbackRecomGift or errorApiRecomGift receive the reply
     * through RecomGiftHandler.
     */
    private void loadRecomGift() {
        RecomGiftHandler handler = new RecomGiftHandler(this, ApiRecomGiftBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));

        try {
            manager.clearParams().setApiUri("/wallets/memb_recom_gift.php").read();
        } catch (Exception e) {
            Log.e(tag, "recom fail");
        }
    }

    /**
     * Only a retcode of "OK" changes visibility. An empty gift list shows the empty hint, a
     * non-empty one is converted and shown in the list. Any other retcode just closes the progress
     * dialog.
     */
    public void callbackRecomGift(ApiRecomGiftBean bean) {
        DialogUtil.closeProgress();
        if (bean.getRetcode() != null
                && bean.getRetcode().equals("OK")) {

            if (bean.getMemb_gift_list().size() == 0) {
                Log.d(tag, "NoItem");
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                Log.d(tag, "gift_list : " + bean.getMemb_gift_list().size());
                //추천기프트
                convertGiftList(bean.getMemb_gift_list());
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies each gift entry, in order, into a MocaSearchGiftListBean held in a list local to this
     * method.
     */
    private void convertGiftList(ArrayList<ApiRecomGiftBean.memb_gift_list> gift) {
        ArrayList<MocaSearchGiftListBean> tabList = new ArrayList<MocaSearchGiftListBean>();
        MocaSearchGiftListBean item = null;
        for (int i = 0; i < gift.size(); i++) {
            item = new MocaSearchGiftListBean();
            item.setTb_id(gift.get(i).getTb_id());
            item.setGift_name(gift.get(i).getGift_name());
            item.setGift_store(gift.get(i).getGift_store());
            item.setGift_amount(gift.get(i).getGift_amount());
            item.setGift_save(gift.get(i).getGift_save());
            item.setHost(gift.get(i).getHost());
            item.setGift_url(gift.get(i).getGift_url());
            item.setChg_day(gift.get(i).getChg_day());
            item.setSday(gift.get(i).getSday());
            item.setEday(gift.get(i).getEday());
            tabList.add(item);
        }
    }

    public void errorApiRecomGift() {
        DialogUtil.closeProgress();
        DialogUtil.alert(getActivity(), R.string.server_communication_error);
    }
    /**
     * Set by checkMembershipBeforeDownload and read by outside helpers through getSelectedMembId.
     */
    private String selectedMembId = null;

    public static String getSelectedMembId(MocaMembershipDetailFragment fragment) {
        return fragment.selectedMembId;
    }
    public static void downloadCouponForMembership(MocaMembershipDetailFragment fragment, String id, String membId){

        fragment.checkMembershipBeforeDownload(id, membId);
    }

    /**
     * Looks up the membership by the first argument. When my_yn is "N", the user is asked to join
     * first through OpenMocaActivityCallback. Otherwise, including a failed lookup where myYn
     * stays null, the coupon is saved unless the coupon detail overlay is open.
     */
    private void checkMembershipBeforeDownload(String id, String memb_id){

        MembDbAdapter db = null;
        String name = null;
        String myYn = null;

        try {
            db = new MembDbAdapter(context);
            db.open();

            MembListBean member = db.getMembershipInfo(id);
            name = member.getName();
            myYn = member.getMy_yn();
            selectedMembId = member.getMemb_id();

        } catch (Exception e) {
            Log.e(tag, "cpnDownApiStart fail");
        }
        finally{
            db.close();
        }

        if(myYn != null && myYn.equals("N")){
            String message = name + " " + getResources().getString(R.string.coupon_download_first_alert)
                    + "\n" + getResources().getString(R.string.coupon_download_alert);

            DialogUtil.confirm(getActivity(), message, new Handler(new OpenMocaActivityCallback(MocaMembershipDetailFragment.this)));
        }else{
            if(!isCouponDetailShown){
                saveCouponForMembership(id, memb_id);
            }
        }
    }
    /**
     * Sends the second comma-separated part as memb_id, so "a,b" sends "b". Input without a comma
     * makes split[1] throw inside the inner try, which is logged, and no request is sent.
     */
    private void saveCouponForMembership(String id, String memb_id){

        CpnMysaveHandler handler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));

        try {
            String split[] = memb_id.split(",");
            try {
                manager.setApiUri("/app_nw/cpn_mysave.php?")
                        .clearParams().appendParam("memb_id", split[1])
                        .appendParam("cpn_id", id).read();
            } catch (Exception e) {
                Log.e(tag, "loadApiSetSms fail");
            }

        } catch (Exception e) {
            Log.e(tag, "cpnDownApiStart fail");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stopping the queue cancels pending Volley callbacks into this fragment.
            mRequestQueue.stop();
        }

        // 비교 결과는 사용하지 않음
        if (!membershipId.equals("olleh") && !membershipId.equals("spc") && !membershipId.equals("cjone")
                && !membershipId.equals("lotte") && !membershipId.equals("gscaltex") && !membershipId.equals("2b_cu")
                && !membershipId.equals("ixdedor") && !membershipId.equals("my_asia")
                && !membershipId.equals("megabox") && !membershipId.equals("caffebene")) {
            membershipId.equals("2b_kair");
        }
        // Asks the shared main membership fragment to refresh when this screen goes away.
        MocaMainMembershipFragment.newInstance().refresh();
        Log.d(tag,"onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(tag, "onDestroyView");

    }

    @Override
    public void onResume() {
        // Replays the active tab on every resume. On first display it runs after initViews, so the
        // first tab's request is sent again. For the history state with type "5", every resume
        // requests the point page again.
        super.onResume();
        Log.d(tag, "onResume flag : " + currentState);
        switch (currentState) {
            case stateInfo:
                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(true, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);

                webView.loadUrl(membershipBean.getNoti_url() + "&gps=y");
                webView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;

            case stateNotice:
                isCouponList = false;
                Log.d("", "jdoe relativeLayout_notice");
                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(true, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);


                webView.loadUrl(MocaNetworkConstants.Url.MEMBERSHIP_NOTI + "?"
                        + "memb_id=" + getActivity().getIntent().getStringExtra("ID"));
                webView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                break;

            // Rebuilds the coupon list from couponBean.
            case stateCoupon:
                showCouponList();
                break;

            case stateHistory:
                isCouponList = false;

                if(membershipBean.getPnt_type().equals("5")) {
                    getNewMembPoint();
                }
                else {
                    Log.d("", "jdoe relativeLayout_history");
                    setTabSelected(false, recommendLayout, recommendLabel, null);
                    setTabSelected(false, couponLayout, couponLabel, null);
                    setTabSelected(false, infoLayout, infoLabel, null);
                    setTabSelected(true, historyLayout, historyLabel, null);
                    setTabSelected(false, noticeLayout, noticeLabel, null);
                    setTabSelected(false, mileageLayout, mileageLabel, null);

                    webView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    historyContainer.setVisibility(View.GONE);
                    emptyText.setText(getString(R.string.empty_history_list_hint));
                    emptyText.setVisibility(View.GONE);
                    this.getHistory();
                }
                break;

            case stateMileage:
                isCouponList = false;
                setTabSelected(false, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(true, mileageLayout, mileageLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);

                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                webView.loadUrl(MocaNetworkConstants.Url.getMileage(AES256Cipher.getAesMsg(constants.CUST_ID), membershipId));
                webView.setVisibility(View.VISIBLE);
                break;

            case stateRecommend:
                setTabSelected(true, recommendLayout, recommendLabel, null);
                setTabSelected(false, couponLayout, couponLabel, null);
                setTabSelected(false, infoLayout, infoLabel, null);
                setTabSelected(false, historyLayout, historyLabel, null);
                setTabSelected(false, noticeLayout, noticeLabel, null);
                setTabSelected(false, mileageLayout, mileageLabel, null);


                webView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);

                loadRecomGift();

                emptyText.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.empty_recomm_list_hint));
                break;
        }

        // onCreate sets isAccessWidgetDetail. It is cleared on the first resume when the screen
        // was reached through the widget.
        if(mApps.isAccessWidget&&mApps.isAccessWidgetDetail){
            mApps.isAccessWidgetDetail = false;
        }
    }


    /**
     * Uses this fragment for the reply and queues a delayed message 5000 ms later. Without a
     * network nothing is requested.
     */
    public void getNewMembPoint() {
        NewMembPointHandler handler = new NewMembPointHandler(this, NewMembPointBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(getActivity(), new Handler(handler));

        CheckNetwork cn = new CheckNetwork(getActivity());
        if(cn.checkNetwork()){
            new CloseProgressHandler(this).sendEmptyMessageDelayed(0, 5000);

            try {
                DialogUtil.openProgress(getActivity());
                // Sends the membership id and the encrypted customer id.
                // callbackApiNewMembPointBean receives the reply through NewMembPointHandler.
                manager.setApiUri("/wallets/NewMembPoint.php").appendParam("memb_id", membershipId)
                        .appendParam("user_id", com.rcm.android.util.AES256Cipher.getAesMsg(constants.CUST_ID)).read();
            } catch (Exception e) {
                DialogUtil.closeProgress();
                Log.e(tag, "getNewMembPoint fail");
            }
        }
    }

    /**
     * Opens MocaActivity with FLAG 18, the membership name and the returned URL only when
     * point_url is present and retcode is "OK". The progress dialog is closed in every case.
     */
    public void callbackApiNewMembPointBean(NewMembPointBean bean) {
        if(bean != null && bean.getPoint_url() != null && bean.getRetcode() != null) {
            Log.d(tag, "callbackApiNewMembPointBean getPoint_url : " + bean.getPoint_url());
            Log.d(tag, "callbackApiNewMembPointBean getRetcode : " + bean.getRetcode());
            if(bean.getRetcode().equals("OK")) {
                Intent i = new Intent(getActivity(), MocaActivity.class);
                i.putExtra("TITLE", membershipBean.getName());
                i.putExtra("URL", bean.getPoint_url());
                i.putExtra("FLAG", 18);
                startActivity(i);
            }
        }
        else{
            Log.d(tag, "callbackApiNewMembPointBean bean is null");
        }
        DialogUtil.closeProgress();
    }
    public void errorApiNewMembPointBean() {
        DialogUtil.closeProgress();
        DialogUtil.alert(context, R.string.server_communication_error);
    }

    /**
     * Static entry point so that helper classes can open the private coupon detail overlay.
     */
    public static void showCouponDetailFor(MocaMembershipDetailFragment fragment, String id){
        fragment.showCouponDetail(id);
    }

    /**
     * Shows the overlay and loads the coupon row by id. It stores the id and name for the share
     * button, then loads the image using chg_day as the cache time, or INIT_TIME when chg_day does
     * not parse.
     */
    private void showCouponDetail(String cpnId){

        couponDetailLayout.setVisibility(View.VISIBLE);
        isCouponDetailShown = true;
        CpnDbAdapter cdbAdapter = new CpnDbAdapter(getActivity());
        cdbAdapter.open();
        CpnListBean cpnBean = cdbAdapter.getById(cpnId);
        cdbAdapter.close();

        couponNameText.setText(cpnBean.getName());
        couponId = cpnId;
        couponTitle = cpnBean.getName();
        long membTime = 0;

        try {
            membTime = Func.getTimeMillisecond(cpnBean.getChg_day());
        } catch (ParseException e){
            Log.e(tag, "" + e.getMessage());
            membTime = constants.INIT_TIME;
        }
        MocaVolleyImageLoader imgLoad = new MocaVolleyImageLoader(context);
        imgLoad.loadImage(cpnBean.getImg_host(), cpnBean.getImg_url(), membTime, couponImage, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(tag, "position : " + position);

        // Each adapter item is cast to BasicListAdapterBean. A My value of Y opens the
        // owned-coupon screen with FLAG 21, and anything else opens FLAG 22.
        BasicListAdapterBean bean = (BasicListAdapterBean)parent.getAdapter().getItem(position);

        if(bean != null && bean.getMy() != null && bean.getMy().equals(MainMultiBarcodeListAdapterBean.My.Y)) {
            Intent i = new Intent(getActivity(), MocaActivity.class);
            i.putExtra("ID", bean.getId());
            i.putExtra("TITLE", bean.getTitle());
            i.putExtra("FLAG", 21);
            startActivity(i);
        }
        else {
            Intent i = new Intent(getActivity(), MocaActivity.class);
            i.putExtra("ID", bean.getId());
            i.putExtra("TITLE", bean.getTitle());
            i.putExtra("FLAG", 22);
            startActivity(i);
        }


    }
    /**
     * Created together with the fragment. showCouponList installs it on the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CouponGridItemClickListener(this);

    private void updateCouponCountView() {
        Log.d(tag, "[msmith]setCouponCountView IN!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");


        // With coupons, the badge shows the count, for example 3 coupons show "3", and the list is
        // visible. Without coupons, the badge is hidden and the empty hint shows. The WebView is
        // hidden in both cases.
        if (couponBean.cpn_list.size() >0) {
            Log.d(tag, "listVisible");
            couponCountText.setVisibility(View.VISIBLE);
            couponCountText.setText(String.valueOf(couponBean.cpn_list.size()));
            webView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        } else {
            Log.d(tag, "no item Visible");
            couponCountText.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    @Override
    public void DialogClose(DialogInterface dialog) {
        Log.d(tag, "DialogClose");


        // Redraws coupons after a barcode popup closes only while the coupon tab is current.
        if(currentState ==stateCoupon)
            showCouponList();
    }
    /*************************************************************
     * get
     **************************************************************/


    private String getImageHost(PointBean bean)
    {
        // Prefers image_host when it is non-blank after trimming. For example, "  " falls back to
        // host.
        String testBarcodeHost = null;
        if(bean.getImage_host()!=null&&bean.getImage_host().trim().length()>0)
            testBarcodeHost = bean.getImage_host();
        else
            testBarcodeHost = bean.getHost();

        Log.d(tag, "[showMemberShipInfo]getBarcodeHostString Host  = " + testBarcodeHost);

        return testBarcodeHost;
    }
    private String getImageUrl(PointBean bean)
    {
        String testBarcodeUrl = null;

        // Same rule for the URL: image_url when non-blank, otherwise url.
        if(bean.getImage_url()!=null&&bean.getImage_url().trim().length()>0)
            testBarcodeUrl = bean.getImage_url();
        else
            testBarcodeUrl = bean.getUrl();

        Log.d(tag, "[showMemberShipInfo]getBarcodeUrlString url  = " + testBarcodeUrl);

        return testBarcodeUrl;
    }



    /*************************************************************
     * save
     **************************************************************/

    private void saveBarcodeInfo(PointBean bean) {
        // Saves the reply's barcode host and url into this membership's row, so the next onCreate
        // shows the new barcode.
        MembDbAdapter mMembDbAdapter = new MembDbAdapter(context);
        mMembDbAdapter.open();
        mMembDbAdapter.updateBarcodeHostAndUrl(membershipBean.getMemb_id(), bean);
        mMembDbAdapter.close();
    }

    /*************************************************************
     * log
     **************************************************************/

    private void logPointBean(PointBean bean)
    {
        // With a bean, it logs the server image fields. With null, it logs the barcode fields
        // stored for the membership, and logs nothing when that is also missing.
        if(bean != null) {
            Log.d(tag, "[showMemberShipInfo]PointBean.getMemb_id  = " + bean.getMemb_id());
            Log.d(tag, "[showMemberShipInfo]PointBean.getHost  = " + bean.getHost());
            Log.d(tag, "[showMemberShipInfo]PointBean.getBig_url  = " + bean.getBig_url());
            Log.d(tag, "[showMemberShipInfo]PointBean.getUrl  = " + bean.getUrl());
            Log.d(tag, "[showMemberShipInfo]PointBean.getD_host  = " + bean.getD_host());
            Log.d(tag, "[showMemberShipInfo]PointBean.getD_url  = " + bean.getD_url());
            Log.d(tag, "[showMemberShipInfo]PointBean.getDimg_url  = " + bean.getDimg_url());
            Log.d(tag, "[showMemberShipInfo]PointBean.getImage_host  = " + bean.getImage_host());
            Log.d(tag, "[showMemberShipInfo]PointBean.getImage_url  = " + bean.getImage_url());
            Log.d(tag, "[showMemberShipInfo]PointBean.getM_host  = " + bean.getM_host());
            Log.d(tag, "[showMemberShipInfo]PointBean.getM_url  = " + bean.getM_url());
        }else{
            if(membershipBean != null) {
                Log.d(tag, "[showMemberShipInfo]membBean.getBar_big_url  = " + membershipBean.getBar_big_url());
                Log.d(tag, "[showMemberShipInfo]membBean.getBar_host  = " + membershipBean.getBar_host());
                Log.d(tag, "[showMemberShipInfo]membBean.getBar_url  = " + membershipBean.getBar_url());
                Log.d(tag, "[showMemberShipInfo]membBean.getImage_host  = " + membershipBean.getImage_host());
                Log.d(tag, "[showMemberShipInfo]membBean.getImage_url  = " + membershipBean.getImage_url());
                Log.d(tag, "[showMemberShipInfo]membBean.getBarcode  = " + membershipBean.getBarcode());
            }
        }


    }




    /*************************************************************
     * common
     **************************************************************/


    private boolean isBCkock(String memb_id)
    {
        // Comparing from the literal side means a null id returns false.
        return "bckock".equals(memb_id);
    }

    private String concatUrl(String host, String url)
    {
        // Joins the two parts with no separator. A null part becomes the text "null" through Java
        // string concatenation.
        return host + url;
    }



    /**
     * Each of these handler objects is built around this fragment when the fragment is
     * constructed.
     */
    Handler.Callback callbackHandler = new CpnIdLogCallback(this);

    Handler.Callback couponDialogCallback = new CouponMessageHandler(this);


    /**
     * Public so that other classes can post messages to DetailCouponHandler.
     */
    public Handler mHandler = new DetailCouponHandler(this);


    /**
     * Static nested client that keeps a reference to the fragment and reaches its private fields
     * through the static getters.
     */
    public static class MocaMembershipWebChromeClient extends WebChromeClient {

        final MocaMembershipDetailFragment fragment;

        public MocaMembershipWebChromeClient(MocaMembershipDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // During loading the WebView is hidden. At 100 % it is shown, except on the history
            // tab, where it would cover the history list.
            if(newProgress == 100){
                if(getCurrentState(this.fragment) != fragment.stateHistory) {
                    getWebView(this.fragment).setVisibility(View.VISIBLE);
                }
            }else{
                getWebView(this.fragment).setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }



        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Shows the page's alert in a MocaDialog. Returning true tells the WebView that the
            // app handles the alert, so the page waits until JsResultConfirmCallback settles the
            // JsResult when the confirm button is pressed.
            Context context = view.getContext();
            Handler.Callback handlerCallback = new JsResultConfirmCallback(this, result);

            MocaDialog dialog = new MocaDialog(context);

            dialog.setMessage(message);
            dialog.setActionButton(R.string.confirm, new Handler(handlerCallback));
            dialog.show();

            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Logs the console message with its source and line. Returning true marks the message
            // as handled.
            Log.d("MocaMembershipDetailFragment", "[MocaMemebershipWebChromeClient][onConsoleMessage] " + consoleMessage.message() + " at "
                    + consoleMessage.sourceId()
                    + ":" + consoleMessage.lineNumber());

            return true;
        }

    }
    /**
     * These static getters let helper classes outside this one read private fields of a given
     * fragment instance.
     */
    public static TextView getPointTitleView(MocaMembershipDetailFragment fragment)
    {
        return fragment.pointTitleView;
    }

    public static TextView getPointUnitView(MocaMembershipDetailFragment fragment)
    {
        return fragment.pointUnitView;
    }

    public static TextView getPointValueView(MocaMembershipDetailFragment fragment)
    {
        return fragment.pointValueView;
    }

    public static TextView getPointDateView(MocaMembershipDetailFragment fragment)
    {
        return fragment.pointDateView;
    }

    public static WebView getWebView(MocaMembershipDetailFragment fragment)
    {
        return fragment.webView;
    }

    public static CouponAllListAdapter getCouponAdapter(MocaMembershipDetailFragment fragment)
    {
        return fragment.couponAdapter;
    }

    private static int getCurrentState(MocaMembershipDetailFragment fragment)
    {
        return fragment.currentState;
    }

    public static boolean isCardDetailShown(MocaMembershipDetailFragment fragment)
    {
        return fragment.isCouponDetailShown;
    }

    public static TextView getCouponCountView(MocaMembershipDetailFragment fragment)
    {
        return fragment.couponCountText;
    }

    public static LruCache getImageCache(MocaMembershipDetailFragment fragment)
    {
        return fragment.imageCache;
    }

    public static ArrayList getCacheKeys(MocaMembershipDetailFragment fragment)
    {
        return fragment.cacheKeys;
    }
}
