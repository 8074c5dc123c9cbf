/*
 * Shows one coupon's detail screen and lets the user save, use or delete it. The coupon id comes
 * from the arguments, and the content comes from GlobalApps.cpn_item when it is set, otherwise
 * from GlobalApps.my_cpn. That content fills the images, texts and web page, and a title change is
 * broadcast. A save asks the server; an OK reply writes USIM data, updates the coupon database and
 * appends to GlobalApps.sync_bean. A delete sends a request and drops the sync_bean entry at once;
 * an OK reply then clears the coupon from USIM, database and bookmarks. onCreate must set context
 * and constants before onCreateView runs initViews, which looks up views before loadArguments
 * fills them.
 */
package com.kt.android.showtouch.fragment.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.HashMap;

import unnamed.CouponDetailHandler;
import unnamed.CouponDetailImageCache;
import unnamed.CouponDetailActivityCallback;
import unnamed.CouponDetailProgressCallback;
import unnamed.CouponDetailFinishCallback;
import unnamed.CouponDetailAlertCallback;

public class MocaCouponDetailFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Log tag shared by every log call in this class.
     */
    private final String tag = "MocaCouponDetailFragment";

    private View rootView;
    private Context context;

    private ImageView couponImage;
    /**
     * Built in initViews on requestQueue and handed to the barcode popup, so the popup loads
     * through the same queue.
     */
    ImageLoader imageLoader;
    /**
     * Created per inflated view in initViews and stopped in onDestroyView.
     */
    RequestQueue requestQueue;
    private RelativeLayout imageLayout;
    private TextView useNameText;
    private TextView nameText;
    private TextView periodText;
    private ImageView barcodeImage;
    private Button barcodeButton;
    private WebView webView;
    private MocaConstants constants;

    private String imgHost;
    private String imgUrl;
    private String chgDay;
    private String barcode;
    private String useName;

    private String cpnId;
    private String membId;
    private String membName;
    /**
     * Coupon id taken from sync_bean in DeleteCoupon before that entry is removed, so
     * callBackApiDeleteMy still knows which coupon to delete locally.
     */
    String cpnIdToDelete = "";

    RelativeLayout webLayout = null;
    LinearLayout partLayout = null;
    Button useButton = null;

    /**
     * Set only on the first newInstance call; every newInstance call returns a separate new
     * fragment, and only that one gets the arguments.
     */
    public static MocaCouponDetailFragment fragment = null;

    /**
     * Position of this coupon in GlobalApps.sync_bean.getMy_cpn(), set by the use button before
     * the use dialog opens.
     */
    public int selectedIndex = 0;

    /**
     * Given this fragment and passed to CouponUseDialog.
     */
    private Handler handler = new CouponDetailHandler(this);

    public com.kt.android.showtouch.GlobalApps mApps;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier inflation is taken out of its parent before a new one is
        // inflated, so the old view is not left attached.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
            initViews();
        } catch (InflateException e) {
            // On a failed inflate rootView keeps its previous value, which may be null, and
            // initViews is skipped.
            Log.e(tag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }

    public static MocaCouponDetailFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new MocaCouponDetailFragment();
        }
        MocaCouponDetailFragment newFragment = new MocaCouponDetailFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    public static MocaCouponDetailFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaCouponDetailFragment();
        }
        return new MocaCouponDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize variables
        context = getActivity();
        // context and constants are read later by initViews, loadCpnInfo and the request methods,
        // so they must be set here before the view is created.
        constants = MocaConstants.getInstance(context);
        // screen brightness to maximum
        ScreenBrightnessManager brightnessManager = new ScreenBrightnessManager(context);
        brightnessManager.setMaximumBrightness();

        mApps = (com.kt.android.showtouch.GlobalApps) getActivity().getApplicationContext();


    }

    @Override
    public void onDestroyView() {
        // Stopping the queue halts pending image requests once the views they would fill are gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();
    }

    private void initViews() {
        // A new queue each time the view is inflated; the image loader below works through it with
        // a cache that gets this fragment.
        requestQueue = Volley.newRequestQueue(getActivity());
        imageLoader = new ImageLoader(requestQueue, new CouponDetailImageCache(this));
        couponImage = (ImageView) rootView.findViewById(R.id.coupon_image);
        imageLayout = (RelativeLayout) rootView.findViewById(R.id.image_layout);
        useNameText = (TextView) rootView.findViewById(R.id.use_name_text);
        nameText = (TextView) rootView.findViewById(R.id.name_text);
        periodText = (TextView) rootView.findViewById(R.id.period_text);
        barcodeImage = (ImageView) rootView.findViewById(R.id.barcode_image);
        // Long press on the barcode copies the barcode number; see onLongClick.
        barcodeImage.setOnLongClickListener(this);
        barcodeButton = (Button) rootView.findViewById(R.id.barcode_button);
        barcodeButton.setOnClickListener(this);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.setWebViewClient(new MocaWebViewClient(webView, getActivity()));
        webLayout = (RelativeLayout) rootView.findViewById(R.id.web_layout);
        partLayout = (LinearLayout) rootView.findViewById(R.id.part_layout);

        useButton = (Button) rootView.findViewById(R.id.use_button);
        useButton.setOnClickListener(this);
        rootView.findViewById(R.id.download_button).setOnClickListener(this);

        // Runs last because loadCpnInfo writes into the views found above.
        loadArguments();
    }

    public void onClick(View view) {
        // Buttons share this one listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.barcode_button:
                // cpn_item takes priority; my_cpn is used only when cpn_item is null. The popup
                // needs a non-empty id, url and name, and it gets host and url joined into one
                // string.
                if(GlobalApps.cpn_item != null){
                    if (GlobalApps.cpn_item.cpn_id != null && GlobalApps.cpn_item.cpn_id.length() > 0) {
                        if( GlobalApps.cpn_item.m_url != null && GlobalApps.cpn_item.m_url.length() > 0) {
                            if( GlobalApps.cpn_item.m_url != null && GlobalApps.cpn_item.m_url.length() > 0) {
                                if( GlobalApps.cpn_item.name != null && GlobalApps.cpn_item.name.length() > 0) {
                                    if(periodText != null)
                                        goBarcodePop( GlobalApps.cpn_item.cpn_id, GlobalApps.cpn_item.m_host+ GlobalApps.cpn_item.m_url, GlobalApps.cpn_item.name, periodText.getText().toString());
                                }
                            }
                        }
                    }
                }else if(GlobalApps.my_cpn != null){
                    if( GlobalApps.my_cpn.checkCpnIDHostUrlName() ) {
                        if(periodText != null)
                            goBarcodePop( GlobalApps.my_cpn.getCpn_id(), GlobalApps.my_cpn.getM_host() + GlobalApps.my_cpn.getM_url(), GlobalApps.my_cpn.getName(), periodText.getText().toString());
                    }
                }
                break;
            case R.id.download_button:
                downloadCpn();
                break;
            case R.id.use_button:
                int m_idx = 0;
                // Finds this coupon in the synced list. If the network is off, an alert is shown
                // and the break ends the for loop, not the switch. If the id matches several
                // entries while online, a dialog opens for each one and selectedIndex ends at the
                // last match.
                for (SyncMyCpnBean bean : GlobalApps.sync_bean.getMy_cpn()) {
                    if (bean.getCpn_id().equals(cpnId)) {
                        selectedIndex = m_idx;
                        if (Func.isNetworkOn(getActivity())) {
                            new CouponUseDialog(getActivity(), handler).show();
                        } else {
                            DialogUtil.alert(getActivity(), R.string.msg_common_error02);
                            break;
                        }
                    }
                    m_idx++;
                }
                break;
        }

    }

    /**
     * The popup shares this fragment's imageLoader and is shown in the child fragment manager with
     * the tag "dialog".
     */
    public void goBarcodePop(String _id, String url, String name, String period){
        MocaPopupBarcode dialogFragment = MocaPopupBarcode.newInstance(imageLoader, url, name, period, _id);
        dialogFragment.show(getChildFragmentManager(), "dialog");
    }


    private void loadArguments() {
        Log.d(tag, "loadArgments");
        try {
            Bundle args = getArguments();
            if (args != null) {
                String strCpnId = "";
                // Bundle.getString with a default value exists only from API 12 (HONEYCOMB_MR1),
                // so older versions read the value and map a missing one to "" by hand. Either way
                // cpnId is never null after this.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                    strCpnId = args.getString("ID");
                    if (strCpnId == null) {
                        strCpnId = "";
                    }
                } else {
                    strCpnId = args.getString("ID", "");
                }
                cpnId = strCpnId;

                Log.d(tag, "[loadArgments] mStrCpnId : " + cpnId);
                // With no arguments, or on an exception, cpnId stays as before and nothing is
                // loaded.
                loadCpnInfo(strCpnId);
            } else {
                Log.d(tag, "[laodArguments] Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(tag, "[laodArguments] Exception " + e);
        }
        // Sent even when loading failed. It passes the key "btn080" with a query of the encrypted
        // customer id and the current cpnId, which may still be null here.
        Func.BackOffice(getActivity(), "btn080", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&cpn_id=" + cpnId);
    }

    /**
     * Two branches fill the same views from cpn_item or my_cpn. Each one builds the memo page URL,
     * picks the web or part layout, loads both images with a timestamp from chg_day, sets the
     * texts and broadcasts the title. If both are null, nothing is shown.
     */
    private void loadCpnInfo(String cpnId) {
        if (GlobalApps.cpn_item != null) {
            // memo 확인하여 variable 이 있는 경우.
            String memo = GlobalApps.cpn_item.memo;
            // Location goes onto the query string with the right separator. For example, a memo
            // "page?a=1" becomes "page?a=1&longitude=..&latitude=..", and "page" becomes
            // "page?longitude=..". cust_id is then appended with "&".
            if (memo != null && memo.contains("?")) {
                memo += "&longitude=" + ((GlobalApps) context.getApplicationContext()).longitude +
                        "&latitude=" + ((GlobalApps) context.getApplicationContext()).latitude;
            } else if (memo != null) {
                memo += "?longitude=" + ((GlobalApps) context.getApplicationContext()).longitude +
                        "&latitude=" + ((GlobalApps) context.getApplicationContext()).latitude;
            }
            if (memo != null) {
                memo += "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);
                Log.d(tag, "[getCpnInfo1] memo : " + memo);
                webView.loadUrl(memo);
            }

            String m_host = GlobalApps.cpn_item.m_host;
            String m_url = GlobalApps.cpn_item.m_url;
            String chg_day = GlobalApps.cpn_item.chg_day;
            // The barcode image and barcode number come from GlobalApps.my_cpn even in this
            // branch, so my_cpn must be non-null here too.
            String img_host = GlobalApps.my_cpn.getImg_host();
            String img_url = GlobalApps.my_cpn.getImg_url();
            // part_v "N" shows the part layout and hides the web page; any other value shows the
            // web page.
            if(GlobalApps.cpn_item.part_v.equals("N")) {
                webLayout.setVisibility(View.GONE);
                partLayout.setVisibility(View.VISIBLE);
            }else{
                webLayout.setVisibility(View.VISIBLE);
                partLayout.setVisibility(View.GONE);
            }
            Log.d(tag, "memo1 : " + GlobalApps.cpn_item.m_host + GlobalApps.cpn_item.m_url);

            // Used if chg_day cannot be parsed; the value goes to the image loader together with
            // host and url.
            long init_time = constants.INIT_TIME;
            try {
                init_time = Func.getTimeMillisecond(chg_day);
            } catch (ParseException e) {
                Log.e(tag, ""+e.getMessage());
            }

            /* image loader */
            MocaVolleyImageLoader volleyImageLoader = new MocaVolleyImageLoader(getActivity());
            volleyImageLoader.loadImage(m_host, m_url, init_time, couponImage, 0, 0);
            volleyImageLoader.loadImage(img_host, img_url, init_time, barcodeImage, 0, 0);

            useNameText.setText(GlobalApps.cpn_item.use_name);
            nameText.setText(GlobalApps.cpn_item.name);

            this.imgHost = img_host;
            this.imgUrl = img_url;
            this.chgDay = chg_day;
            this.useName = GlobalApps.cpn_item.use_name;
            this.barcode = GlobalApps.my_cpn.getBarcode();

            // Shown as "start~end", and this text is passed to the barcode popup as the period.
            periodText.setText(GlobalApps.cpn_item.val_sday + "~" + GlobalApps.cpn_item.val_eday);

            Intent intent = new Intent("CHANGE_TITLE");
            intent.putExtra("TITLE", GlobalApps.cpn_item.use_name);
            intent.putExtra("COUPON", true);
            // A local broadcast, so only receivers registered in this app process get the new
            // title and the coupon flag.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }else  if (GlobalApps.my_cpn != null) {

            String memo = GlobalApps.my_cpn.getMemo();

            // This branch appends cust_id with "&" and adds no location, unlike the cpn_item
            // branch.
            memo += "&cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID);
            Log.d(tag, "[getCpnInfo2] memo : " + memo);
            webView.loadUrl(memo);

            String m_host = GlobalApps.my_cpn.getM_host();
            String m_url =  GlobalApps.my_cpn.getM_url();
            String chg_day =  GlobalApps.my_cpn.getChg_day();
            String img_host =  GlobalApps.my_cpn.getImg_host();
            String img_url =  GlobalApps.my_cpn.getImg_url();
            // Same layout rule as the first branch: "N" shows the part layout.
            if( GlobalApps.my_cpn.getPart_v().equals("N")) {
                webLayout.setVisibility(View.GONE);
                partLayout.setVisibility(View.VISIBLE);
            }else{
                webLayout.setVisibility(View.VISIBLE);
                partLayout.setVisibility(View.GONE);
            }
            Log.d(tag, "memo2 : " +  GlobalApps.my_cpn.getM_host() +  GlobalApps.my_cpn.getM_url());

            long init_time = constants.INIT_TIME;
            try {
                init_time = Func.getTimeMillisecond(chg_day);
            } catch (ParseException e) {
                Log.e(tag, ""+e.getMessage());
            }

            /* image loader */
            MocaVolleyImageLoader volleyImageLoader = new MocaVolleyImageLoader(getActivity());
            volleyImageLoader.loadImage(m_host, m_url, init_time, couponImage, 0, 0);
            volleyImageLoader.loadImage(img_host, img_url, init_time, barcodeImage, 0, 0);

            useNameText.setText( GlobalApps.my_cpn.getUse_name());
            nameText.setText( GlobalApps.my_cpn.getName());

            this.imgHost = img_host;
            this.imgUrl = img_url;
            this.chgDay = chg_day;
            this.useName =  GlobalApps.my_cpn.getUse_name();
            this.barcode =  GlobalApps.my_cpn.getBarcode();
            periodText.setText( GlobalApps.my_cpn.getVal_sday() + "~" + GlobalApps.my_cpn.getVal_eday());

            Intent intent = new Intent("CHANGE_TITLE");
            intent.putExtra( "TITLE",  GlobalApps.my_cpn.getUse_name());
            intent.putExtra("COUPON", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
    /**
     * Looks up a member linked to this coupon. If one is found, a confirm dialog names that
     * member, and its result goes to CouponDetailActivityCallback. If none is found, the save
     * request is sent directly.
     */
    private void downloadCpn() {
        Log.d(tag, "cpnDownApiStart");
        // DB 에서 memb_id 체크함.
        MembDbAdapter membDbAdapter = null;
        //noinspection TryFinallyCanBeTryWithResources
        try {
            membDbAdapter = new MembDbAdapter(getActivity());
            membDbAdapter.open();

            // init member name and id
            membId = null;
            membName = null;

            // The stored value is split at the first comma into id and name. If it has no comma,
            // temps[1] throws, so membId keeps the first part and membName stays null. If the
            // lookup itself fails, both stay null.
            String temp = membDbAdapter.getMymemb(cpnId);
            String[] temps = temp.split(",");
            membId = temps[0];
            membName = temps[1];
        } catch (Exception e) {
            Log.e(tag, "[cpnDownApiStart] Exception " + e);
        } finally {
            membDbAdapter.close();
        }
        Log.d(tag, "memb_id : " + membId);
        // A non-null membId decides the confirm path, even when the name could not be read.
        if (membId != null) {
            String message = membName + " " + getResources().getString(R.string.msg_coupon_download03) + "\n" + getResources().getString(R.string.msg_coupon_download02);
            DialogUtil.confirm(getActivity(), message, new Handler(new CouponDetailActivityCallback(this)));
        } else {
            requestCpnMysave();
        }
    }

    private void requestCpnMysave() {
        // The response handler is built with this fragment and ApiCpnMysaveBean.class.
        CpnMysaveHandler handler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));
        Log.d(tag, "cpn_id :" + cpnId);
        Log.d(tag, "memb_id :" + membId);
        try {
            // Only cpn_id is sent; membId is logged but not part of the request.
            manager.clearParams()
                    .setApiUri("/app_nw/cpn_mysave.php?")
                    .appendParam("cpn_id", cpnId)
                    .read();
        } catch (Exception e) {
            Log.e(tag, "cpnDownLoad fail");
        }
    }

    /**
     * On "OK", finds the returned coupon in the reply's list and stops at the first match. A
     * usim_str longer than 10 characters is written to the USIM before the database save. If no
     * entry matches, nothing is saved and no message appears. Any other retcode shows retmsg, or a
     * generic error when retmsg is empty.
     */
    public void callbackApiCpnMysave(ApiCpnMysaveBean api) {
        DialogUtil.closeProgress();
        if (api.getRetcode() != null && api.getRetcode().equals("OK")) {
            String cpnId = api.getCpn_id();
            for (SyncMyCpnBean bean : api.getMy_cpn()) {
                if (bean.getCpn_id().equals(cpnId)) {
                    if(bean.getUsim_str().length() > 10) {
                        Log.d(tag, "Usim_str : " + bean.getUsim_str());
                        UsimManager.writeCoupon(bean.getUsim_str());
                    }
                    saveCpnToDb(bean);
                    break;
                }
            }
        } else {
            String message;
            if (api.getRetmsg() != null && api.getRetmsg().length() > 0) {
                message = api.getRetmsg();
            } else {
                message = getString(R.string.msg_common_error01);
            }
            showMessage(message);
        }
    }

    /**
     * Closes the progress dialog and shows the generic error.
     */
    public void errorApiCpnMysave() {
        DialogUtil.closeProgress();
        showMessage(getString(R.string.msg_common_error01));
    }

    private void showMessage(String msg) {
        Log.d(tag, "msg : " + msg);
        // The alert's confirm goes to CouponDetailProgressCallback with this fragment.
        DialogUtil.alert(getActivity(), "", msg, new Handler(new CouponDetailProgressCallback(this)));
    }
    /**
     * Marks the stored coupon as the user's own (my_yn "Y") and copies the barcode, dates, image
     * and USIM fields from the reply. A toast reports success or failure, and the adapter is
     * closed in every case.
     */
    private void saveCpnToDb(SyncMyCpnBean bean) {
        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());
        try {
            Log.d(tag, "쿠폰리스트 업데이트 ");
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("my_yn", "Y");
            dataMap.put("barcode", bean.getBarcode());
            dataMap.put("my_sday", bean.getSday());
            dataMap.put("my_eday", bean.getEday());
            dataMap.put("img_host", bean.getImg_host());
            dataMap.put("img_url", bean.getImg_url());
            dataMap.put("barchg_day", bean.getBarchg_day());
            dataMap.put("usim_str", bean.getUsim_str());

            // The in-memory list is updated after the database, so it gets the coupon only if
            // the database update succeeds.
            cpnDbAdapter.open();
            // shiftSeq on table "TbCpn" runs before the row update, inside the same try.
            cpnDbAdapter.shiftSeq("TbCpn");
            cpnDbAdapter.updateQuery(dataMap, bean.getCpn_id());
            GlobalApps.sync_bean.addMy_cpn(bean);
            Toast.makeText(getActivity(), getResources().getString(R.string.msg_coupon_success01), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(tag, "updateCoupon fail");
            Toast.makeText(getActivity(), getResources().getString(R.string.msg_common_error01), Toast.LENGTH_SHORT).show();
        } finally {
            cpnDbAdapter.close();
        }
    }

    /**
     * Returning false leaves the long press unconsumed. Only the barcode image is handled; the
     * switch has no other case.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.barcode_image:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(barcode);
                MocaDialog mocaDialog = new MocaDialog(context);
                mocaDialog.setMessage(R.string.msg_common_clipboard)
                        .setActionButton(R.string.btn_label_confirm)
                        .show();
        }
        return false;
    }

    /**
     * Logs key "btn081" with the coupon id, opens a progress dialog and asks the server to delete
     * the coupon at selectedIndex with an empty barcode. The sync_bean entry is removed right
     * after the request is queued, before any reply arrives, so the index must be read first.
     */
    public void DeleteCoupon(int selectedIndex) {
        Func.BackOffice(getActivity(), "btn081", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&cpn_id_list=" + cpnId);

        DialogUtil.openProgress(getActivity());
        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);

        MocaVolleyManager manager = new MocaVolleyManager(getActivity(), new Handler(handler));
        // An index outside the list throws here, before the request or the removal runs.
        cpnIdToDelete = GlobalApps.sync_bean.getMy_cpn().get(selectedIndex).getCpn_id();

            try {
                manager.setApiUri("/wallets/cpn_mydelete.php").clearParams()
                        .appendParam("cpn_id", cpnIdToDelete)
                        .appendParam("barcode", "")
                        .readEnCustId();
            } catch (Exception e) {
                Log.e(tag, "[DeleteCoupon] Exception " + e);
            }
            // Runs even when building the request threw an exception.
            GlobalApps.sync_bean.removeMy_cpn(selectedIndex);
    }

    /**
     * Removes the coupon from the USIM only when the stored row has usim_mode "Y" and the device
     * flag USIM_YN is "Y". It first refreshes UsimStateInfo.couponList from the card, then deletes
     * the first record whose coupon id matches. The database row is removed afterward.
     */
    protected void deleteMyCpn(String cpnId) {
        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(getActivity());
        try {
            cpnDbAdapter.open();
            CpnListBean bean = cpnDbAdapter.getById(cpnId);
            if(bean != null && bean.getUsim_mode() != null && bean.getUsim_mode().equals("Y") && "Y".equals(constants.USIM_YN)) {
                UsimManager.getUsimCoupon();
                UsimStateInfo.couponList = UsimManager.usim.getCouponList();
                if (UsimStateInfo.couponList != null && UsimStateInfo.couponList.size() > 0) {
                    for (int i = 0; i < UsimStateInfo.couponList.size(); i++) {
                        Coupon cpn = UsimStateInfo.couponList.get(i);
                        Log.d(tag, "getCouponRecNum: " + cpn.getCouponRecNum());
                        if (cpnId.equals(cpn.getCouponId())) {
                            UsimManager.deleteCoupon(cpn.getCouponRecNum());
                            break;
                        }
                    }
                }
            }

            // An exception earlier in the try skips this delete, but the bookmark removal and the
            // dialog below still run.
            cpnDbAdapter.delMyCpn(cpnId);
        } catch (Exception e) {
            Log.e(tag, "" + e.getMessage(), e);
        } finally {
            cpnDbAdapter.close();
        }
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
        // A bookmark is removed only if one exists, and the toast appears only then.
        if(bookmarkManager.isCpnBookmark(cpnId)) {
            bookmarkManager.removeCpnBookmark(cpnId);
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_unbookmark), Toast.LENGTH_SHORT).show();
        }

        // The confirm button of the dialog below goes to CouponDetailFinishCallback with this
        // fragment.
        Handler loginHandler = new Handler(new CouponDetailFinishCallback(this));

        new MocaDialog(getActivity())
                .setMessage(R.string.msg_coupon_delete)
                .setActionButton(R.string.btn_label_confirm, loginHandler)
                .show();


    }

    /**
     * Only an "OK" reply triggers the local delete of cpnIdToDelete. A null reply shows the
     * generic error, and a non-OK reply shows its retmsg, with confirm routed to
     * CouponDetailAlertCallback. The sync_bean entry was already removed in DeleteCoupon either
     * way.
     */
    public void callBackApiDeleteMy(ApiResultBean api) {
        DialogUtil.closeProgress();
        String retCode = "";
        if (api != null && api.getRetcode() != null && "OK".equals(api.getRetcode())) {
            retCode = api.getRetcode();
            Log.d(tag, "retCode : " + retCode);
            deleteMyCpn(cpnIdToDelete);
        } else {
            Handler loginHandler = new Handler(new CouponDetailAlertCallback(this));
            new MocaDialog(getActivity())
                    .setMessage(api != null ? api.getRetmsg() : getString(R.string.msg_common_error01))
                    .setActionButton(R.string.btn_label_confirm, loginHandler)
                    .show();
        }
    }

    /**
     * Request failure closes the progress dialog and shows the no-network message. The local
     * coupon is not deleted, though its sync_bean entry is already gone.
     */
    public void errorApiDeleteMy() {
        DialogUtil.closeProgress();
        new MocaDialog(getActivity())
                .setMessage(R.string.msg_coupon_update_no_network)
                .setActionButton(R.string.btn_label_confirm)
                .show();
    }


    /**
     * Static read access to the membId set by downloadCpn, taking the fragment as an argument.
     */
    public static String getMembId(MocaCouponDetailFragment instance) {
        return instance.membId;
    }

}
