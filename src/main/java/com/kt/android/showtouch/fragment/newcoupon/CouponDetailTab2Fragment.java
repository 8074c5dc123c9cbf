/*
 * Shows the branch details of one brand coupon: category, phone, address and benefit text, plus a
 * stamp page in a WebView when branch_info.info_url is set. The coupon arrives serialized in the
 * arguments bundle, and onCreateView reads it back from there. The call button dials directly or
 * offers a choice between two numbers. The location button opens a map screen. When
 * CouponDetailActivity.fragment reports indoor map support, it starts a GPS location check
 * instead. If GPS is off, waitingForGps tells onResume to start that check after the user returns
 * from turning it on.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.new_bean.BrandCouponBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.GpsInfo;
import com.kt.android.showtouch.web.ClipStampWebViewClient;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CouponPhoneCallHandler;
import unnamed.CouponDetailTab2Handler;
import unnamed.CouponKailosLocationHandler;

/**
 * The fragment handles clicks of the call and location buttons itself.
 */
public class CouponDetailTab2Fragment extends Fragment implements View.OnClickListener{
    private static final String TAG = CouponDetailTab2Fragment.class.getSimpleName();
    BrandCouponBean brandCoupon;
    static CouponDetailTab2Fragment instance = null;
    GlobalApps globalApps;

    TextView categoryView = null;
    TextView telView = null;
    TextView addressView = null;
    TextView benefitView = null;
    private Button callButton;
    private LinearLayout phoneLayout;

    Button locationButton;

    LinearLayout noStampLayout;
    WebView stampWebView;
    public Context context;

    private String phoneNum = "";
    /**
     * Set when GPS had to be switched on first; onResume and onDestroy clear it.
     */
    private boolean waitingForGps = false;

    private Handler phoneCallHandler = new CouponPhoneCallHandler(this);
    public static String getLogTag(){
        return TAG;
    }

    public CouponDetailTab2Fragment(){}

    public CouponDetailTab2Fragment(BrandCouponBean brandCoupon
    ){
        this.brandCoupon = brandCoupon;
    }


    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }


    public static CouponDetailTab2Fragment newInstance(BrandCouponBean brandCoupon) {
        CouponDetailTab2Fragment f = new CouponDetailTab2Fragment(brandCoupon);
        Bundle b = new Bundle();
        // The coupon travels in the arguments bundle as well as in the field, so the bean must be
        // Serializable; onCreateView uses the bundle copy.
        b.putSerializable("brandCoupon", brandCoupon);
        f.setArguments(b);
        return f;
    }

    Handler stampHandler = new CouponDetailTab2Handler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // The bundle value replaces whatever the constructor stored in the field.
        brandCoupon = (BrandCouponBean) getArguments().getSerializable("brandCoupon");
        View view = inflater.inflate(R.layout.fragment_coupon_detail_tab2, container, false);
        categoryView = (TextView)view.findViewById(R.id.coup_detail_category);
        telView = (TextView)view.findViewById(R.id.coup_detail_tel);
        addressView= (TextView)view.findViewById(R.id.coup_detail_address);
        benefitView = (TextView)view.findViewById(R.id.emptytxt);
        callButton = (Button) view.findViewById(R.id.coup_detail_call);
        callButton.setOnClickListener(this);
        phoneLayout = (LinearLayout) view.findViewById(R.id.couponAddress);
        locationButton = (Button) view.findViewById(R.id.coup_detail_location);
        locationButton.setOnClickListener(this);
        noStampLayout = (LinearLayout)view.findViewById(R.id.noStampLayout);
        stampWebView = (WebView)view.findViewById(R.id.coup_detail_stamp);
        globalApps = (GlobalApps) context.getApplicationContext();

        String header = "";
        String body = "";
        String stampUrl = "";
        // Text after the first '?' becomes the POST body and text before it the URL, e.g.
        // "base?x=1" posts "x=1" to "base". Without '?' the body is empty.
        if(brandCoupon.branch_info.info_url != null && !brandCoupon.branch_info.info_url.equals("")){
            stampUrl = brandCoupon.branch_info.info_url;
            int queryIndex = stampUrl.indexOf("?");
            header = queryIndex >= 0 ? stampUrl.substring(queryIndex + 1) : "";

            body = queryIndex >= 0 ? stampUrl.substring(0, queryIndex) : stampUrl;

            stampWebView.setVisibility(View.VISIBLE);
            noStampLayout.setVisibility(View.GONE);
            Func.setStampWebViewSetting(context, stampWebView, stampHandler); //셋팅
            Func.getStampInfo(context);
            // Cookies are cleared before the stamp cookie is set and the page is posted, so the
            // post goes out after all earlier cookies were removed.
            CookieManager.getInstance().removeAllCookie();
            // The cookie value is the full stamp URL with mphon_no and the phone number appended.
            Func.setStampCookie(context, stampUrl + "&mphon_no=" + MocaConstants.getInstance(context).PHONE_NO);
            // header.getBytes encodes the posted body with the platform default charset.
            stampWebView.postUrl(body, header.getBytes());
        }
        else
        {
            stampWebView.setVisibility(View.GONE);
            noStampLayout.setVisibility(View.VISIBLE);
        }


        String category = "";
        if(brandCoupon.branch_info.category_nm != null && brandCoupon.branch_info.category_nm.length() != 0){
            category = brandCoupon.branch_info.category_nm;
        }
        String tel = "";
        if(brandCoupon.branch_info.tel_no != null && brandCoupon.branch_info.tel_no.length() != 0){
            // phoneNum keeps the raw value for dialing, while the displayed text replaces each ';'
            // with ', ', so "A;B" shows as "A, B".
            phoneNum = brandCoupon.branch_info.tel_no;

            Log.d(TAG, "values " + " mPhoneNum" + phoneNum);

            tel = phoneNum.replaceAll("\\;", "\\, ");

            Log.d(TAG, "values " + " tel" + tel);
        }else{
            // phoneNum is emptied, which makes hideButtonsIfNoPhone hide the call button and phone
            // row; the label shows a fixed Korean notice.
            tel = "등록된 번호가 없습니다.";
            phoneNum = "";
        }
        String address = "";
        if(brandCoupon.branch_info.address != null && brandCoupon.branch_info.address.length() != 0){
            address = brandCoupon.branch_info.address;
        }else{
            // A missing address shows a fixed Korean notice instead of an empty label.
            address = "등록된 주소가 없습니다";
        }

        String benefit = "";
        if(brandCoupon.branch_info.benefit_desc != null && brandCoupon.branch_info.benefit_desc.length() != 0){
            benefit = brandCoupon.branch_info.benefit_desc;
        }
        categoryView.setText(category);
        telView.setText(tel);
        addressView.setText(address);
        benefitView.setText("" + benefit);
        hideButtonsIfNoPhone(phoneNum);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coup_detail_call: {

                // getPhoneNumLists splits the raw number string. Two entries open a chooser dialog
                // that reports through phoneCallHandler, one non-blank entry dials directly, and
                // any other count does nothing.
                ArrayList<String> phones = Func.getPhoneNumLists(phoneNum);

                if (phones.size() == 2) {
                    PhoneCallDialog dialog = new PhoneCallDialog(getActivity(), phoneCallHandler, phones);
                    dialog.show();
                } else if(phones.size() == 1 && phones.get(0).trim().length() > 0){
                    Func.openTel(getActivity(), phones.get(0));
                }
                break;
            }
            case R.id.coup_detail_location: {
                // Without a network, only an alert is shown.
                if(!globalApps.isNetWork()){
                    DialogUtil.alert(getActivity(), getString(R.string.alert_mobile_disconn));
                } else {
                    //indoor 맵권한이 있다면
                    Log.d(TAG, "[kailos] getIsKailosMap = " + CouponDetailActivity.fragment.getIsKailosMap());
                    // Reads the indoor-map flag from the static fragment field of
                    // CouponDetailActivity, which must be set when this button is pressed.
                    if (CouponDetailActivity.fragment.getIsKailosMap()) {
                        checkLocationService();
                    } else { //없다면
                        showMap();
                    }
                }

                break;
            }
        }
    }

    //지도 화면으로 이동
    public static void invokeShowMap(CouponDetailTab2Fragment fragment) {
        fragment.showMap();
    }

    /**
     * poi is expected as "POINT(a b)". Stripping the wrapper and splitting on a space sends a as
     * LAT and b as LON, so "POINT(1.5 2.5)" gives LAT "1.5" and LON "2.5". A null poi opens
     * nothing, and the map screen is opened with FLAG 102.
     */
    private void showMap() {
        if (brandCoupon.branch_info.poi != null) {
            String LocPoi = brandCoupon.branch_info.poi.replace("POINT(", "").replace(")", "");

            String[] LoadPoi = LocPoi.split(" ");
            //지도화면으로 이동
            Intent i = new Intent(getActivity(), MocaActivity.class);
            i.putExtra("TITLE","지도 보기");
            i.putExtra("SHOPNAME", brandCoupon.branch_info.shop_nm);
            i.putExtra("JIJUM", brandCoupon.branch_info.branch_nm);
            i.putExtra("LAT", LoadPoi[0]);
            i.putExtra("LON", LoadPoi[1]);
            i.putExtra("ADDRESS", brandCoupon.branch_info.address);
            i.putExtra("PHONE", brandCoupon.branch_info.tel_no);
            i.putExtra("FLAG", 102);
            startActivity(i);
        }
    }

    @Override
    public void onDestroy() {
        //로딩창 제어 취소
        ClipStampWebViewClient.stampLoading = false;
        // Clears the shared stampLoading flag and any pending GPS wait so that neither outlives
        // the fragment.
        waitingForGps = false;
        super.onDestroy();
    }

    private void hideButtonsIfNoPhone(String phoneNum) {
        // A number made only of whitespace counts as missing. Buttons are only ever hidden here,
        // never shown again.
        boolean phoneFlag = phoneNum.trim().length() > 0;

        if(phoneFlag == false) {
            callButton.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(waitingForGps) {
            // The flag is cleared before the check starts so later resumes do not repeat it; the
            // GPS state is not checked again here.
            waitingForGps = false;
            startLocationCheck();
        }
    }


    private void startLocationCheck() {
        // Enables Wi-Fi scanning through the shared ClipKailosConstant flag and opens a progress
        // dialog. It then asks GpsInfo for a location using the application's global context, and
        // the result goes to a handler built with this fragment.
        ClipKailosConstant.AVAILABLE_WIFI_SCAN = true;

        DialogUtil.openProgress(context);

        GpsInfo _gpsInfo = new GpsInfo(GlobalApps.mGlobalContext, false);
        _gpsInfo.getLocation(GlobalApps.mGlobalContext, new CouponKailosLocationHandler(this));
    }

    public void checkLocationService() {
        Log.d(TAG, "[kailos][checkLocationService]isGPSEnable = " + GlobalApps.getInstance().isGPSEnable());
        // With GPS on, the check starts at once. Otherwise the fragment asks for GPS to be turned
        // on and defers the check to onResume through waitingForGps.
        if(GlobalApps.getInstance().isGPSEnable()){
            startLocationCheck();
        }else{
            waitingForGps = true;
            globalApps.TurnOnGPS(context, true);
        }
    }
}
