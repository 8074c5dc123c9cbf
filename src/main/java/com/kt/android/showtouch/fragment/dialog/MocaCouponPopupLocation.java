/*
 * Shows a region picker as an expandable list filled from the server, with a GPS button and an
 * optional recent-area box. onCreate builds the views, opens a progress indicator, creates the
 * adapter for listType, attaches group, child, collapse, expand and item-button listener classes
 * that receive this dialog, creates a Volley queue and calls LoadData. LoadData posts the
 * area-list request, the GPS button starts GpsInfo with a result listener, and refreshMyLocation
 * sends the app's stored coordinates to a geo lookup. Responses and errors go to the listener
 * objects passed with each request, and checkDoubleClick provides a 500 ms click guard.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CouponLocationListAdapter;
import com.kt.android.showtouch.new_bean.GpsLocationBean;
import com.kt.android.showtouch.new_bean.LocationBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.GpsInfo;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.LocationDataHandler;
import unnamed.GpsPayloadResponseListener;
import unnamed.LocationErrorListener;
import unnamed.LocationGroupClickListener;
import unnamed.LocationChildClickListener;
import unnamed.LocationGroupCollapseListener;
import unnamed.LocationGroupExpandListener;
import unnamed.LocationButtonClickListener;
import unnamed.AreaListResponseListener;
import unnamed.AreaListErrorListener;
import unnamed.CouponLocationResultListener;

public class MocaCouponPopupLocation extends Dialog implements View.OnClickListener {

    /**
     * Time of the last accepted click; it starts at 0, so the first check always passes.
     */
    private long                   lastClickTime;
    private final String couponLocationTag = MocaCouponPopupLocation.class.getSimpleName();
    /**
     * 위치 선택 다이얼로그 창의 Button
     */
    public Button btn_close = null;
    public ExpandableListView list_menu = null;

    public RequestQueue mRequestQueue = null;

    public CouponLocationListAdapter mAdapter = null;
    public String strLocation = "";

    public int sido_cd = -1;
    public int area_cd = -1;
    public int area_grourp_cd = -1;

    public Context mContext = null;
    boolean hideRecentArea = false;
    public TextView recent_area = null;
    public LinearLayout recent_area_box = null;
    public LocationBean bean = new LocationBean();
    public GpsLocationBean mGpsBean = new GpsLocationBean();
    public ImageView gpsIcon = null;
    public GlobalApps mApps = null;
    private int listType;
    private String recentAreaName;

    public MocaCouponPopupLocation(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
    }

    public MocaCouponPopupLocation(Context context, boolean isHideRecentArea) {
        super(context);
        mContext = context;
        hideRecentArea = isHideRecentArea;
    }

    /**
     * Records only the context; type is not stored, so listType stays 0 and recentAreaName stays
     * null.
     */
    public MocaCouponPopupLocation(Context context, int type) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
    }

    /**
     * The only constructor that sets listType and recentAreaName; like the two-argument form it
     * uses the default dialog theme, and onCreate makes the background transparent.
     */
    public MocaCouponPopupLocation(Context context, boolean isHideRecentArea, String areaName, int type) {
        super(context);
        mContext = context;
        hideRecentArea = isHideRecentArea;
        recentAreaName = areaName;
        listType = type;
    }

    protected MocaCouponPopupLocation(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
    }

    public Handler handler = new LocationDataHandler(this);

    public static String getCouponLocationTag(MocaCouponPopupLocation location) {
        return location.couponLocationTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.popup_coupon_location);

        btn_close = (Button) findViewById(R.id.btn_close);
        list_menu = (ExpandableListView) findViewById(R.id.list_menu);
        recent_area = (TextView) findViewById(R.id.txt_location_select);
        // recentAreaName is null for constructors that do not take it, and TextView shows null as
        // empty text.
        recent_area.setText(recentAreaName);
        recent_area_box = (LinearLayout) findViewById(R.id.recent_area_box);
        // The box is hidden only when hideRecentArea is set; a layout without the box is
        // tolerated.
        if (recent_area_box != null) {
            if (hideRecentArea == true) {
                recent_area_box.setVisibility(View.GONE);
            }
        }

        // 클릭 리스너 등록
        btn_close.setOnClickListener(this);

        gpsIcon = (ImageView) findViewById(R.id.img_loc);
        gpsIcon.setOnClickListener(this);

        // The progress indicator is opened with the application context before any request is
        // queued.
        DialogUtil.openProgress(mContext.getApplicationContext());
        mApps = (GlobalApps) mContext.getApplicationContext();
        mAdapter = new CouponLocationListAdapter(mContext, listType);

        list_menu.setAdapter(mAdapter);

        // listview 그룹 클릭 리스너
        list_menu.setOnGroupClickListener(new LocationGroupClickListener(this));
        list_menu.setOnChildClickListener(new LocationChildClickListener(this));
        list_menu.setOnGroupCollapseListener(new LocationGroupCollapseListener(this));
        list_menu.setOnGroupExpandListener(new LocationGroupExpandListener(this));
        mAdapter.setOnbuttonClickListener(new LocationButtonClickListener(this));

        // Volley.newRequestQueue also starts the queue, so the first onStart must not start it
        // again.
        mRequestQueue = Volley.newRequestQueue(mContext);

        LoadData();
    }

    public void LoadData() {
        // Sent as a POST with no JSON body; the customer id goes in the query string after
        // AES256Cipher.getAesMsg.
        StringBuffer locSb = new StringBuffer(MocaNetworkConstants.WAPP_HOST_HTTP_NEW);
        locSb.append("/nw_moca/area/arealist");
        locSb.append("?cust_id=");
        locSb.append(AES256Cipher.getAesMsg(MocaConstants.getInstance(mContext).CUST_ID));

        Log.d(couponLocationTag, "[LoadData] location:" + locSb.toString());

        JsonObjectRequest locReq = new JsonObjectRequest(Request.Method.POST, locSb.toString(),
         (org.json.JSONObject) null, new AreaListResponseListener(this), new AreaListErrorListener(this));

        mRequestQueue.add(locReq);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.img_loc:
                // Each tap replaces the application-wide GpsInfo with a new one bound to this
                // dialog's result listener, then turns GPS on.
                GlobalApps applicationContext = (GlobalApps) mContext.getApplicationContext();
                applicationContext.gps = new GpsInfo(mContext.getApplicationContext(), false);
                applicationContext.gps.setListener(new CouponLocationResultListener(this));
                applicationContext.TurnOnGPS(mContext, true);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only a queue that onStop stopped, so the queue already running after onCreate
        // is not started twice.
        if (mQueueStopped) {
            mRequestQueue.start();
            mQueueStopped = false;
        }
    }

    @Override
    protected void onStop() {
        // Stopping pauses dispatch; queued requests are kept while the dialog is stopped.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mQueueStopped = true;
        }
        super.onStop();
    }

    /**
     * Set only by onStop and cleared by onStart.
     */
    private boolean mQueueStopped = false;

    public static void refreshMyLocation(MocaCouponPopupLocation location) {
        location.requestMyLocation();
    }

    /**
     * Reads mApps, which onCreate sets, so it must not run before the dialog is created. With a
     * null body Volley sends a GET, and the latitude and longitude become path segments.
     */
    private void requestMyLocation() {
        StringBuffer locSb = new StringBuffer();
        locSb.append(MocaNetworkConstants.WAPP_HOST_HTTP_NEW);
        locSb.append("/nw_moca/geo/myloc/lat/");
        locSb.append(mApps.latitude);
        locSb.append("/lng/");
        locSb.append(mApps.longitude);

        Log.d(couponLocationTag, "LocationParam : " + locSb.toString());

        JsonObjectRequest mReq = new JsonObjectRequest(locSb.toString(), null, new GpsPayloadResponseListener(this),
         new LocationErrorListener(this));

        mRequestQueue.add(mReq);
    }

    /**
     * Clicks no more than this many milliseconds after the last accepted click count as double
     * clicks.
     */
    private final long THRESHOLD_MILLIS = 500;

    /**
     * Static wrapper around checkDoubleClick; every caller holding this dialog shares the same
     * lastClickTime.
     */
    public static boolean isDoubleClick(MocaCouponPopupLocation l) {
        return l.checkDoubleClick();
    }

    /**
     * Example: after a click accepted at t, a click at t+300 counts as double and lastClickTime
     * stays t, so a click at t+600 passes again; a gap of exactly 500 still counts as double.
     */
    private boolean checkDoubleClick() {
        boolean isDoubleCheck = false;
        long now = System.currentTimeMillis();

        Log.d(couponLocationTag, "[dev][isDoubleCheck] now --> " + now);
        Log.d(couponLocationTag, "[dev][isDoubleCheck] lastClickMillis --> " + lastClickTime);
        Log.d(couponLocationTag, "[dev][isDoubleCheck] now - lastClickMillis --> " + (now - lastClickTime));
        Log.d(couponLocationTag, "[dev][isDoubleCheck] THRESHOLD_MILLIS --> " + THRESHOLD_MILLIS);

        if ((now - lastClickTime) > THRESHOLD_MILLIS) {
            Log.d(couponLocationTag, "[dev][isDoubleCheck] isDoubleCheck --> " + false);
            // 이건 더블클릭이 아닐때...
            isDoubleCheck = false;
            lastClickTime = now;
        } else {
            Log.d(couponLocationTag, "[dev][isDoubleCheck] isDoubleCheck --> " + true);
            // 더블클릭일때는 lastClickMillis 를 초기화 안함
            isDoubleCheck = true;
        }

        return isDoubleCheck;
    }
}
